/*
 * Mouse listener that keeps two vertical cursor positions and one horizontal trigger position in
 * panel pixels, bounded by the plot area x 25..525, y 25..385. A press within 20 px of a line arms
 * it, drags move every armed line to the clamped pointer, and a release disarms all of them. The
 * draw methods clamp the stored positions again and paint the lines onto the given Graphics2D.
 */
package packet1;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

public class MeasureLine extends MouseInputAdapter {
    
    private boolean enable_drag_x1;
    private boolean enable_drag_x2;
    private boolean enable_drag_y;
    private int touch_zone_x;
    private int touch_zone_y;
    private int left_border;
    private int right_border;
    private int up_border;
    private int down_border;
    private int drag_x1 = 25;
    private int drag_x2 = 50;
    private int drag_y = 205;
    
    public MeasureLine(){
        
    touch_zone_x = 20;
    left_border = 25;
    right_border = 525;
    touch_zone_y = 20;
    up_border = 25;
    down_border = 385;
    }
    
    public void drawTrigger(Graphics2D gr){
    if(drag_y < up_border) drag_y = up_border;
    if(drag_y > down_border) drag_y = down_border;
    gr.setStroke(new BasicStroke(1f));
    gr.setColor(Color.GREEN);
    // The marker is a five-sided arrow spanning drag_y - 8 to drag_y + 8 with its tip at (24,
    // drag_y), e.g. drag_y 205 spans 197 to 213.
    gr.drawLine(3, 17 + (drag_y - 25), 16, 17 + (drag_y - 25));
    gr.drawLine(16, 17 + (drag_y - 25), 24, 25 + (drag_y - 25));
    gr.drawLine(3, 17 + (drag_y - 25), 3, 33 + (drag_y - 25));
    gr.drawLine(3, 33 + (drag_y - 25), 16, 33 + (drag_y - 25));
    gr.drawLine(16, 33 + (drag_y - 25), 24, 25 + (drag_y - 25));
    gr.setFont(new Font("Arial", Font.PLAIN, 14));
    gr.drawString("T", 7, 31 + (drag_y - 25));
    gr.setColor(Color.DARK_GRAY);
        // Dashes 5 px long every 8 px across the plot at height drag_y.
        for(int trigger_i = 26; trigger_i<524; trigger_i+=8){
    gr.drawLine(trigger_i, 25 + (drag_y - 25), trigger_i + 5, 25 + (drag_y - 25));
        }
        gr.setStroke(new BasicStroke(1f));
    }
    
    public void drawLine1(Graphics2D gr){
    // setPositionLine1 stores any value, so the position is clamped here and stays clamped after
    // drawing.
    if(drag_x1 < left_border) drag_x1 = left_border;
    if(drag_x1 > right_border) drag_x1 = right_border;
    gr.setColor(Color.CYAN);
    gr.setStroke(new BasicStroke(1f));
    gr.drawLine(drag_x1, up_border, drag_x1, down_border);
    }
    
    public void drawLine2(Graphics2D gr){
    if(drag_x2 < left_border) drag_x2 = left_border;
    if(drag_x2 > right_border) drag_x2 = right_border;
    gr.setColor(Color.MAGENTA);
    gr.setStroke(new BasicStroke(1f));
    gr.drawLine(drag_x2, up_border, drag_x2, down_border);
    }
    
    public void setPositionLine1(int x){
    drag_x1 = x;
    }
    
    public void setPositionLine2(int x){
    drag_x2 = x;
    }
    
    public int getPositionLine1(){
    return drag_x1;
    }
    
    public int getPositionLine2(){
    return drag_x2;
    }
    
    public void setTriggerPosition(int y){
    drag_y = y;
    }
    
    public int getTriggerPosition(){
    return drag_y;
    }
    
    @Override
    public void mousePressed(MouseEvent me) {
    
    int x_click=me.getX();
    int y_click=me.getY();
    // Clamping the click first lets a press outside the plot still grab a line near the border.
    if(x_click >= right_border) x_click = right_border;
    if(x_click <= left_border) x_click = left_border;
    if(y_click >= down_border) y_click = down_border;
    if(y_click <= up_border) y_click = up_border;
    
    // The zones are exclusive, so a press exactly 20 px away arms nothing.
    if(x_click < drag_x1 + touch_zone_x && x_click > drag_x1 - touch_zone_x){
    enable_drag_x1 = true;
    drag_x1 = x_click;
    }
    
    if(x_click < drag_x2 + touch_zone_x && x_click > drag_x2 - touch_zone_x){
    enable_drag_x2 = true;
    drag_x2 = x_click;
    }
    
    if(y_click < drag_y + touch_zone_y && y_click > drag_y - touch_zone_y){
    enable_drag_y = true;
    drag_y = y_click;
    }
    // With drag_x1 at 25 and drag_x2 at 50, a press at 40 is inside both zones and sets both to
    // 40. This check then disarms the second cursor, so only the first follows the drag and the
    // second stays at 40.
    if(drag_x1 == drag_x2) enable_drag_x2 = false;
    }
 
    @Override
    public void mouseDragged(MouseEvent me) {
    int x_drag = me.getX();
    int y_drag = me.getY();
    if(x_drag >= right_border) x_drag = right_border;
    if(x_drag <= left_border) x_drag = left_border;
    if(y_drag >= down_border) y_drag = down_border;
    if(y_drag <= up_border) y_drag = up_border;
        
        if(enable_drag_x1 == true){
        drag_x1 = x_drag;
        }
        if(enable_drag_x2 == true){ 
        drag_x2 = x_drag;
        }
        if(enable_drag_y == true){ 
        drag_y = y_drag;
        }
    }
    
    @Override
    public void mouseReleased(MouseEvent me) { 
    enable_drag_x1 = false;
    enable_drag_x2 = false;
    enable_drag_y = false;

    }
    
}
