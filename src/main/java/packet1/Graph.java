/*
 * Swing panel that draws a 12-bit sample trace over a 500 by 360 pixel plot area starting at (25,
 * 25), with a grid, centre lines and measurement text. Samples arrive as big-endian byte pairs:
 * testDrawBuffer checks them, and fillDrawBuffer decodes them into buf and derives min, max,
 * midpoint and a period count. paint keeps the Graphics2D in gr2d and calls Draw, which is empty
 * here and overridden by subclasses. The helpers use gr2d, so they work only inside a paint call,
 * and setGraphSize must run before any buffer method.
 */
package packet1;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class Graph extends JPanel {
    
     private int graph_size;
     private int max_amplitude;
     private int min_amplitude;  
     private int half_amplitude;
     private int max_amplitude_index;
     private int min_amplitude_index;
     private int periods;  
     public String t1,t2,u1,u2,dt,du,udc,upp,f,fdt,trigger;     
     /**
      * Sized to twice the graph size by setGraphSize; only the first graph_size entries are
      * scanned for periods.
      */
     private int[] buf;
     private Color graph_color;
     private int scroll;
     private int line_width;
     Graphics2D gr2d;

    public Graph(){
        
    this.setSize(550, 410); 
    graph_color = Color.GREEN;
    trigger = "";
    periods = 10;
    line_width = 1;
    }
    @Override
    public void paint(Graphics g) { 

    super.paint(g);
    gr2d = (Graphics2D)g;
    this.Draw();
    }
    public void Draw() {
      
    }
    public void drawGraph(Graphics2D gr2d) { 

        int x2 = 0;
        gr2d.setColor(graph_color); 
        gr2d.setStroke(new BasicStroke(line_width));
        int offset = 25;
        int visible_field = 500;
        
        // Draws 500 one-pixel segments with x from 25 to 524, reading samples from index scroll
        // onwards, so scroll + 500 must not exceed graph_size (see setScroll).
        for (int i = offset; i < visible_field + offset; i++){
        int x1 = i;
        x2 = x1 + 1;
        
        if (x2 >= graph_size + offset) x2 = graph_size + offset - 1;
        // scale 12-bit samples (0..4095) onto the 360 px high field
        int y1 = 25 + (360 - (int)(buf[x1 - offset + scroll] * 0.087913));
        // E.g. sample 2048 gives 2048 * 0.087913 = 180, so y = 25 + 180 = 205, the centre line; 0
        // lands on y = 385 and 4095 on y = 26.
        int y2 = 25 + (360 - (int)(buf[x2 - offset + scroll] * 0.087913));
        gr2d.drawLine(x1, y1, x2, y2);
        }
     }
    
    public boolean testDrawBuffer(byte[] bufer){
        
        int i = 0;
        while(i < bufer.length){ 
        // The high byte is not masked, so a set top bit gives a negative value that fails the
        // range test. For example 0x0F,0xFF is 4095 and passes, while 0x10,0x00 is 4096 and fails.
        // Bytes are read in pairs, so the length must be even.
        int value = (bufer[i++]) << 8 | (bufer[i++] & 0xff);

                if(value < 0 || value > 4095){
                return false;    
                }
            }
        return true;    
     }
    
    public void fillDrawBuffer(byte[] bufer){
        
        int j = 0;
        min_amplitude = 4095;
        max_amplitude = 0;
        int current_value;
        int counter = 0;
        int trigger = 0;
        int trigger_last = 0;
        int period1 = 0;
        int period2 = 0;

        int i = 0;
        while(i < bufer.length){
        // Decodes pairs into buf from index 0 without any range check, so bufer may hold at most
        // buf.length * 2 bytes.
        buf[j++] = (bufer[i++]) << 8 | (bufer[i++] & 0xff);
            }

        for(i = 0; i < bufer.length / 2; i++){
        current_value = buf[i];

                // Strict comparisons keep the first index when a maximum or minimum repeats.
                if(current_value > max_amplitude){
                max_amplitude = current_value;
                max_amplitude_index = i;
                }
                if(current_value < min_amplitude){
                min_amplitude = current_value;
                min_amplitude_index = i;
                }  
        }
        
        // Midpoint between the extremes, e.g. min 1000 and max 3000 give 1000 + 1000 = 2000;
        // integer division drops a half.
        half_amplitude = (((max_amplitude - min_amplitude) / 2) + min_amplitude);
        
        for(i = 0; i < graph_size; i++){
        // This local int trigger hides the String field. Samples above the midpoint give 0 and
        // those at or below give 1; since trigger_last starts at 0, a first sample at or below the
        // midpoint already counts as a change.
        if(buf[i] > half_amplitude) trigger = 0;
        else trigger = 1;
                if(trigger != trigger_last){
                 counter++;
                if(counter == 2) period1 = i;
                if(counter == 11) period2 = i;
                trigger_last = trigger;
                }
        }
        // Two changes make one period, e.g. 21 changes give 10 periods.
        periods = counter / 2;
    }    
    
    public void setGraphColor(Color col){
        graph_color = col;
    }
    public void setLineWidth(int pixel){
        line_width = pixel;
    }
    
    public int getBufferValue(int index){
        return buf[index];
    }
    public int getPeriods(){
        return periods;
    }
    public int getMaxAmplitude(){
        return max_amplitude;
    }
    
    public int getMaxAmplitudeIndex(){
        return max_amplitude_index;
    }
    
    public int getMinAmplitude(){
        return min_amplitude;
    }
    
    public int getMinAmplitudeIndex(){
        return min_amplitude_index;
    }
    
    public int getHalfAmplitude(){
        return half_amplitude;
    }

    public void setTriggerLabel(String text){
        trigger = text;
    }
    
    public void setGraphSize(int dots){
        graph_size = dots;
        buf = new int[dots * 2];
    }
        
    public int getGraphSize(){
        return (buf.length / 2);
    }
        
    public int getBufferSize(){
        return buf.length;
    }
    
    public void setScroll(int value){
        // Values at or above graph_size - 500 are ignored. E.g. with 1000 points scroll stays at
        // most 499, so the last drawn index is 998.
        if(value < graph_size - 500) scroll = value;
    }
    
    public int getScroll(){
        return scroll;
    }
    

    /**
     * Ten 50 px columns and ten 36 px rows over the plot area; the column at 275 and the row at
     * 205 are left for DrawMainLines.
     */
    public void DrawGrid(){
        gr2d.setStroke(new BasicStroke(1f));
        
        gr2d.setPaint(Color.getHSBColor(0.666666f ,1f ,1f));
        gr2d.drawLine(23, 24, 23, 386);
        gr2d.setPaint(Color.getHSBColor(0.666666f ,1f ,0.6f)); 
        gr2d.drawLine (75, 25, 75, 385);
        gr2d.drawLine (125, 25, 125, 385);
        gr2d.drawLine (175, 25, 175, 385);
        gr2d.drawLine (225, 25, 225, 385);
        gr2d.drawLine (325, 25, 325, 385);
        gr2d.drawLine (375, 25, 375, 385);
        gr2d.drawLine (425, 25, 425, 385);
        gr2d.drawLine (475, 25, 475, 385);

        gr2d.setPaint(Color.getHSBColor(0.666666f ,1f ,1f));
        gr2d.drawLine(525, 24, 525, 386);
        gr2d.drawLine (24, 24, 525, 24);
        gr2d.setPaint(Color.getHSBColor(0.666666f ,1f ,0.6f)); 

        gr2d.drawLine (25, 61, 525, 61);
        gr2d.drawLine (25, 97, 525, 97);
        gr2d.drawLine (25, 133, 525, 133);
        gr2d.drawLine (25, 169, 525, 169);
        gr2d.drawLine (25, 241, 525, 241);
        gr2d.drawLine (25, 277, 525, 277);
        gr2d.drawLine (25, 313, 525, 313);
        gr2d.drawLine (25, 349, 525, 349);

        gr2d.setPaint(Color.getHSBColor(0.666666f ,1f ,1f));
        gr2d.drawLine (24, 386, 525, 386);  
    }
    
    public void DrawMainLines(){
        gr2d.setPaint(Color.darkGray);
        gr2d.setStroke(new BasicStroke(1f));
        gr2d.drawLine(275, 25, 275, 385); 
        gr2d.drawLine(25, 205, 525, 205); 
    }
    
    public void drawMeasurementText(){
        gr2d.setFont(new Font("Arial", Font.PLAIN, 14));
        gr2d.setColor(Color.CYAN);
        gr2d.drawString("T1= " + t1, 130, 17);
        gr2d.drawString("U1= " + u1, 25, 17);
        gr2d.setColor(Color.MAGENTA);
        gr2d.drawString("T2= " + t2, 335, 17);
        gr2d.drawString("U2= " + u2, 440, 17);
        gr2d.setColor(Color.LIGHT_GRAY);
        gr2d.drawString("\u0394T= " + dt, 40, 400);
        gr2d.setColor(Color.GREEN);
        gr2d.drawString("\u0394U= " + du, 440, 400);
        gr2d.setColor(Color.YELLOW);
        gr2d.drawString("F\u0394T= " + fdt, 230, 400);
        gr2d.setColor(Color.RED);
        gr2d.drawString(trigger, 240, 17);
    }
}
