/*
 * Each test deletes the config file, builds a MainWindow and connects it to a FakePort. Every test
 * therefore starts from the default settings, with the Connect bytes already written. Tick calls
 * the timer's listener directly instead of waiting for the timer. Drag dispatches press, drag and
 * release on the visible graph, so both its MeasureLine and the Level release adapter receive
 * them.
 */
package packet1;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jssc.SerialPort;

/**
 * The window as main joins it, with a fake port in place of the device.
 */
class MainWindowTest {

    MainWindow window;
    FakePort port = new FakePort();

    @BeforeEach
    void Start(){
    new ConfigFile().DeleteFile();
    window = new MainWindow();
    window.Connect(port);
    }

    void Tick(){
    // The listener ignores its event, so null is enough.
    window.timer.getActionListeners()[0].actionPerformed(null);
    }

    void Drag(int x1, int y1, int x2, int y2){
    Graph graph = window.shown_graph;
    graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_PRESSED, 0, 0, x1, y1, 1, false));
    graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_DRAGGED, 0, 0, x2, y2, 1, false));
    graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_RELEASED, 0, 0, x2, y2, 1, false));
    }

    @Test
    void connectSendsTheCurrentChoicesOrShowsTheError(){
    assertEquals("Connected to /dev/fake", window.status_label.getText());
    // The bytes follow Connect's order: voltage, time, coupling, sync, zero level and mode, for
    // 1V, 1mS, DC, None, 128 and Scope.
    assertArrayEquals(new int[]{0xAA, 0xAB, 0x38, 0xAC, 0xAD, 0x1D, 0xBE, 0xBF, 0xCE, 0xCF,
        0xDA, 0xDB, 128, 0xDF, 0xEA}, port.Take());
    // The failed open leaves the exception text in the status label.
    window.Connect(new SerialPort("/dev/no_such_port"));
    assertTrue(window.status_label.getText().contains("Port not found"));
    }

    @Test
    void tickShowsTheBlockWithItsReadoutsAtTwoScales(){
    int[] square = new int[500];
    // The square wave switches every 25 samples, giving 10 periods in 500 samples, 2400 counts
    // peak to peak and a half amplitude of 2248.
    for(int k = 0; k < 500; k++) square[k] = (k / 25) % 2 == 0 ? 1048 : 3448;
    port.block = FakePort.Samples(square);
    // line 2 is dragged from x = 50 to sample 30
    Drag(50, 300, 55, 300);
    String[] labels = {"1V", "500mV"};
    // The factors are 10/4095 and 5/4095, volts per count for each label.
    float[] factors = {0.002442002f, 0.001221001f};
    for(int i = 0; i < 2; i++){
    window.voltage_box.setSelectedItem(labels[i]);
    Tick();
    Graph graph = window.scope_graph;
    float vm = factors[i];
    assertEquals(MainWindow.Format(2400 * vm, "V"), graph.upp);
    assertEquals(MainWindow.Format(200 * vm, "V"), graph.udc);
    // At 1mS each sample is 20 µs, so 500 samples span 10000 µs.
    assertEquals(MainWindow.Format(10 * 1e6f / (500 * 20), "Hz"), graph.f);
    assertTrue(window.readout_label.getText().contains("Upp= " + graph.upp));
    assertEquals(MainWindow.Format(0, "uS"), graph.t1);
    assertEquals(MainWindow.Format(30 * 20, "uS"), graph.t2);
    assertEquals(MainWindow.Format(-1000 * vm, "V"), graph.u1);
    assertEquals(MainWindow.Format(1400 * vm, "V"), graph.u2);
    assertEquals(MainWindow.Format(600, "uS"), graph.dt);
    assertEquals(MainWindow.Format(2400 * vm, "V"), graph.du);
    assertEquals(MainWindow.Format(1e6f / 600, "Hz"), graph.fdt);
    }
    }

    @Test
    void badBlockOrTimeoutIsDroppedAndPurged(){
    int[] values = new int[500];
    Arrays.fill(values, 3000);
    port.block = FakePort.Samples(values);
    // The first block is good. The second has 4096 at index 7 and is dropped, and the third times
    // out; each failure purges once, and the buffer keeps the first block.
    Tick();
    values[7] = 4096;
    port.block = FakePort.Samples(values);
    Tick();
    port.block = null;
    Tick();
    assertEquals(3000, window.scope_graph.getBufferValue(7));
    assertEquals(2, port.purges);
    }

    @Test
    void secondWindowGetsBackTheSettings(){
    window.voltage_box.setSelectedItem("500mV");
    window.time_box.setSelectedItem("2mS");
    window.config.setProperty("graph_color", "#FF0000");
    window.config.setProperty("line_width", "3");
    // The second window reads the file the first one wrote; the port was saved by Connect in
    // Start.
    MainWindow second = new MainWindow();
    assertEquals("/dev/fake", second.port_field.getText());
    assertEquals("500mV", second.voltage_box.getSelectedItem());
    assertEquals("2mS", second.time_box.getSelectedItem());
    // the empty trace lies on y = 385; three pixels wide it covers y = 384 too
    BufferedImage image = new BufferedImage(550, 410, BufferedImage.TYPE_INT_RGB);
    second.scope_graph.paint(image.getGraphics());
    assertEquals(0xFF0000, image.getRGB(100, 384) & 0xFFFFFF);
    }

    @Test
    void scaleCombosSendTheirCodes(){
    // Clears the bytes sent by Connect.
    port.Take();
    window.voltage_box.setSelectedItem("10mV");
    window.voltage_box.setSelectedItem("20V");
    window.time_box.setSelectedItem("1uS");
    window.time_box.setSelectedItem("500mS");
    // Each selection sends a two-byte header and one code for the first and last label of each
    // list.
    assertArrayEquals(new int[]{0xAA, 0xAB, 0x32, 0xAA, 0xAB, 0x3C, 0xAC, 0xAD, 0x14, 0xAC, 0xAD, 0x25},
        port.Take());
    }

    @Test
    void couplingButtonsSendTheirCommands(){
    port.Take();
    window.ac_button.doClick();
    window.gnd_button.doClick();
    window.dc_button.doClick();
    assertArrayEquals(new int[]{0xBA, 0xBB, 0xBC, 0xBD, 0xBE, 0xBF}, port.Take());
    }

    @Test
    void syncSendsItsModeLevelAndEdge(){
    port.Take();
    window.auto_button.doClick();
    window.edge_box.doClick();
    // the marker starts at y = 205: (385 - 205) * 255 / 360 = 127
    window.level_button.doClick();
    // The press at y = 205 grabs the marker, and the release sends (385 - 25) * 255 / 360 = 255.
    Drag(300, 205, 300, 25);
    assertEquals("Level falling", window.scope_graph.trigger);
    window.none_button.doClick();
    assertEquals("", window.scope_graph.trigger);
    // Auto is sent with 0x10, then again with 0x20 once the edge box is cleared, and Level and the
    // drag each send a level.
    assertArrayEquals(new int[]{0xCA, 0xCB, 0x10, 0xCA, 0xCB, 0x20, 0xCC, 0xCD, 127, 0x20,
        0xCC, 0xCD, 255, 0x20, 0xCE, 0xCF}, port.Take());
    }

    @Test
    void zeroSliderSendsItsValue(){
    port.Take();
    window.zero_slider.setValue(200);
    assertArrayEquals(new int[]{0xDA, 0xDB, 200}, port.Take());
    }

    @Test
    void modeSwitchSendsAndShowsTheOtherView(){
    port.Take();
    window.logger_button.doClick();
    // Logger mode sends its two bytes and swaps the visible graph.
    assertArrayEquals(new int[]{0xDC, 0xDE}, port.Take());
    assertTrue(window.logger_graph.isVisible());
    assertFalse(window.scope_graph.isVisible());
    int[] record = new int[5000];
    // The first 4000 samples stay 0 and the last 1000 are 3000, so all ten 1000-byte reads must
    // land in place.
    Arrays.fill(record, 4000, 5000, 3000);
    port.block = FakePort.Samples(record);
    Tick();
    assertEquals(0, window.logger_graph.getBufferValue(3999));
    assertEquals(3000, window.logger_graph.getBufferValue(4999));
    }

    @Test
    void scrollBarScrollsTheLoggerRecord(){
    window.logger_button.doClick();
    // The logger is shown, so the bar's listener scrolls it.
    window.scroll_bar.setValue(1000);
    assertEquals(1000, window.logger_graph.getScroll());
    }
}
