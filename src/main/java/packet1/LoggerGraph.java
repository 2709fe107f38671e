/*
 * Plot panel whose Draw shows grid, centre lines, trace, first cursor and trigger marker;
 * setMeasureLine must be called before the first paint.
 */
package packet1;

public class LoggerGraph extends Graph {
    
   private MeasureLine Line;
    
    public LoggerGraph (int size){
        
       super.setGraphSize(size);
    }
    
    @Override
    public void Draw(){ 

    this.DrawGrid ();
    this.DrawMainLines ();
    this.drawGraph (gr2d);
    this.Line.drawLine1 (gr2d);
    this.Line.drawTrigger (gr2d);
    }
    
    public void setMeasureLine (MeasureLine obj){

    this.Line = obj;
    }
}
