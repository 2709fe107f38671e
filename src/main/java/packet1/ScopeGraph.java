/*
 * Plot panel whose Draw adds measurement text and both cursors to the trace and trigger marker;
 * setMeasureLine must precede the first paint.
 */
package packet1;

public class ScopeGraph extends Graph {
    
   private MeasureLine Line;

    public ScopeGraph (int size){
        
       super.setGraphSize(size);
    }
    
    @Override
    public void Draw(){ 

    this.DrawGrid ();
    this.DrawMainLines ();
    this.drawGraph (gr2d);
    this.drawMeasurementText ();
    this.Line.drawLine1 (gr2d);
    this.Line.drawLine2 (gr2d);
    this.Line.drawTrigger (gr2d);
    }
   
     public void setMeasureLine (MeasureLine obj){

    this.Line = obj;
    }
     
}
