/*
 * Drives MeasureLine's handlers directly with events on a plain JPanel. It checks that a press
 * grabs a line or the marker only within a small zone, that lines stay within 25 to 525 and the
 * marker within 25 to 385, and that a drag without a press moves nothing.
 */
package packet1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class MeasureLineTest {

    MeasureLine line = new MeasureLine();
    JPanel panel = new JPanel();

    void Drag(int x1, int y1, int x2, int y2){
    line.mousePressed(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, x1, y1, 1, false));
    line.mouseDragged(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, x2, y2, 1, false));
    line.mouseReleased(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, x2, y2, 1, false));
    }

    @Test
    void pressGrabsOnlyWithinTheTouchZoneAndDragIsClampedToTheField(){
    // line 1 stands at 25, line 2 at 50, the trigger marker at 205
    Drag(70, 300, 200, 300);
    assertEquals(25, line.getPositionLine1());
    assertEquals(50, line.getPositionLine2());
    Drag(69, 300, 600, 300);
    assertEquals(525, line.getPositionLine2());
    // y = 224 is 19 px below the marker at 205, so the marker is grabbed and clamped at 385.
    Drag(300, 224, 300, 500);
    assertEquals(385, line.getTriggerPosition());
    Drag(300, 385, 300, 0);
    assertEquals(25, line.getTriggerPosition());
    // After the release a lone drag event finds nothing held.
    line.mouseDragged(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, 300, 300, 1, false));
    assertEquals(25, line.getTriggerPosition());
    assertEquals(525, line.getPositionLine2());
    }

    @Test
    void coincidentLinesDragOnlyLineOne(){
    line.setPositionLine1(100);
    line.setPositionLine2(100);
    Drag(100, 300, 200, 300);
    assertEquals(200, line.getPositionLine1());
    assertEquals(100, line.getPositionLine2());
    }

    @Test
    void drawTriggerKeepsTheMarkerInTheField(){
    line.setTriggerPosition(450);
    // Drawing pulls an out-of-range marker back to 385.
    line.drawTrigger(new BufferedImage(550, 410, BufferedImage.TYPE_INT_RGB).createGraphics());
    assertEquals(385, line.getTriggerPosition());
    }
}
