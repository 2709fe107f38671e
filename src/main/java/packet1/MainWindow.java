/*
 * Runs a Swing front end for a serial oscilloscope. Each control change is sent to the device
 * through CommandsSender, and a 100 ms timer asks for a block of samples, draws it and fills the
 * readouts. The constructor reads the port, the scales and the trace style from ConfigFile, and
 * writes defaults when the file is absent. It builds a 500-sample graph and a 5000-sample graph
 * that share one place on screen, each with its own MeasureLine. Connect opens a port, replaces
 * sender and resends every current choice, while shown_graph and shown_line, switched by SendMode,
 * decide which graph Tick fills and which marker SendSync reads.
 */
package packet1;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.Timer;

import jssc.SerialPort;

/**
 * Main window: starts the program and joins the views, the measuring lines, the device commands,
 * the scales and the settings file. Samples are 12-bit, 2048 is the centre line.
 */
public class MainWindow extends JFrame {

    /**
     * These labels are both the combo items and the keys that TimeAndVoltageMultiplier and
     * CommandsSender look up, and a saved label is reselected only when it equals one of them
     * exactly.
     */
    static final String[] VOLTAGES = {"10mV", "20mV", "50mV", "100mV", "200mV", "500mV",
        "1V", "2V", "5V", "10V", "20V"};
    static final String[] TIMES = {"1uS", "2uS", "5uS", "10uS", "20uS", "50uS", "100uS",
        "200uS", "500uS", "1mS", "2mS", "5mS", "10mS", "20mS", "50mS", "100mS", "200mS", "500mS"};

    ConfigFile config = new ConfigFile();
    CommandsSender sender;
    SerialPort serial_port;
    TimeAndVoltageMultiplier multiplier = new TimeAndVoltageMultiplier();
    /**
     * The size sets how many samples Tick reads per block, at two bytes each: 1000 bytes for the
     * scope and 10000 for the logger.
     */
    ScopeGraph scope_graph = new ScopeGraph(500);
    LoggerGraph logger_graph = new LoggerGraph(5000);
    MeasureLine scope_line = new MeasureLine();
    MeasureLine logger_line = new MeasureLine();
    Graph shown_graph = scope_graph;
    MeasureLine shown_line = scope_line;
    JTextField port_field = new JTextField();
    JButton connect_button = new JButton("Connect");
    JComboBox<String> voltage_box = new JComboBox<>(VOLTAGES);
    JComboBox<String> time_box = new JComboBox<>(TIMES);
    JRadioButton ac_button = new JRadioButton("AC");
    JRadioButton dc_button = new JRadioButton("DC", true);
    JRadioButton gnd_button = new JRadioButton("GND");
    JRadioButton none_button = new JRadioButton("None", true);
    JRadioButton auto_button = new JRadioButton("Auto");
    JRadioButton level_button = new JRadioButton("Level");
    JCheckBox edge_box = new JCheckBox("Rising edge", true);
    JSlider zero_slider = new JSlider(0, 255, 128);
    JRadioButton scope_button = new JRadioButton("Scope", true);
    JRadioButton logger_button = new JRadioButton("Logger");
    /**
     * An extent of 500 over a range of 5000 lets the value run from 0 to 4500, a 500-sample window
     * across the logger record.
     */
    JScrollBar scroll_bar = new JScrollBar(JScrollBar.HORIZONTAL, 0, 500, 0, 5000);
    JLabel readout_label = new JLabel();
    JLabel status_label = new JLabel("Not connected");
    /**
     * The timer fires on the event thread, so Tick's serial reads run there; main starts it only
     * after the window is shown.
     */
    Timer timer = new Timer(100, e -> Tick());

    public MainWindow(){

    super("Oscilloscope");
    String port = config.getProperty("port");
    String voltage = config.getProperty("voltage");
    String time = config.getProperty("time");
    String graph_color = config.getProperty("graph_color");
    String line_width = config.getProperty("line_width");
    // Defaults are stored only when the file was missing, and the assignments inside the calls
    // also update the locals used below.
    if(config.isExists() == false){
        config.setProperty("port", port = "/dev/ttyUSB0");
        config.setProperty("voltage", voltage = "1V");
        config.setProperty("time", time = "1mS");
    }
    // An unopened port makes every command print "Not connected to COM!" until Connect.
    sender = new CommandsSender(serial_port = new SerialPort(port));

    // With no layout manager, each component is placed by setBounds, chained on the component that
    // add returns.
    setLayout(null);
    scope_graph.setMeasureLine(scope_line);
    logger_graph.setMeasureLine(logger_line);
    Join(scope_graph, scope_line, graph_color, line_width);
    Join(logger_graph, logger_line, graph_color, line_width);
    // Both graphs sit at the same bounds, so only one is visible at a time, and SendMode swaps
    // them.
    logger_graph.setVisible(false);

    port_field.setText(port);
    voltage_box.setSelectedItem(voltage);
    time_box.setSelectedItem(time);
    // Each call makes one exclusive group laid out in a row from x = 560, 75 px apart.
    Group(80, ac_button, dc_button, gnd_button);
    Group(115, none_button, auto_button, level_button);
    Group(235, scope_button, logger_button);
    zero_slider.setBorder(BorderFactory.createTitledBorder("Zero level"));
    add(port_field).setBounds(560, 10, 120, 25);
    add(connect_button).setBounds(685, 10, 100, 25);
    add(voltage_box).setBounds(560, 45, 110, 25);
    add(time_box).setBounds(675, 45, 110, 25);
    add(edge_box).setBounds(560, 145, 200, 25);
    add(zero_slider).setBounds(560, 175, 225, 50);
    add(scroll_bar).setBounds(25, 412, 500, 17);
    add(readout_label).setBounds(25, 435, 760, 20);
    add(status_label).setBounds(25, 460, 760, 20);

    // Each press builds a new SerialPort from the field's text rather than reusing the one made at
    // startup.
    connect_button.addActionListener(e -> Connect(new SerialPort(port_field.getText())));
    voltage_box.addActionListener(e -> SendVoltage());
    time_box.addActionListener(e -> SendTime());
    ac_button.addActionListener(e -> SendInput());
    dc_button.addActionListener(e -> SendInput());
    gnd_button.addActionListener(e -> SendInput());
    none_button.addActionListener(e -> SendSync());
    auto_button.addActionListener(e -> SendSync());
    level_button.addActionListener(e -> SendSync());
    edge_box.addActionListener(e -> SendSync());
    // The slider sends on every change event, so dragging it sends a stream of values within 0 to
    // 255.
    zero_slider.addChangeListener(e -> sender.SetZeroLevel(zero_slider.getValue()));
    scope_button.addActionListener(e -> SendMode());
    logger_button.addActionListener(e -> SendMode());
    // Only the shown graph scrolls; SendMode hands the bar's value to the graph it brings up.
    scroll_bar.addAdjustmentListener(e -> shown_graph.setScroll(scroll_bar.getValue()));

    setDefaultCloseOperation(EXIT_ON_CLOSE);
    setSize(800, 520);
    }

    /**
     * Joins a graph to its MeasureLine for mouse handling, paints it black and applies the stored
     * colour and width. The release adapter reads shown_line, which is the visible graph's line.
     * Color.decode takes a form such as "#FF0000", and a non-numeric width makes the constructor
     * throw NumberFormatException.
     */
    private void Join(Graph graph, MeasureLine line, String graph_color, String line_width){
    graph.addMouseListener(line);
    graph.addMouseMotionListener(line);
    // In Level the marker's new height is sent when the mouse is released.
    graph.addMouseListener(new MouseAdapter(){
        @Override
        public void mouseReleased(MouseEvent me){
        if(level_button.isSelected()) SendSync();
        }
    });
    graph.setBackground(Color.BLACK);
    if(graph_color != null) graph.setGraphColor(Color.decode(graph_color));
    if(line_width != null) graph.setLineWidth(Integer.parseInt(line_width));
    add(graph).setBounds(0, 0, 550, 410);
    }

    private void Group(int y, JRadioButton... buttons){
    ButtonGroup group = new ButtonGroup();
    for(int i = 0; i < buttons.length; i++){
    group.add(buttons[i]);
    add(buttons[i]).setBounds(560 + i * 75, y, 75, 25);
    }
    }

    /**
     * openPort throws before any field changes, so on failure the old port and sender stay in use
     * and the status shows the exception text. On success the sends below go through the new
     * sender, so the device matches every control, and the port name is saved.
     */
    void Connect(SerialPort port){
    try{
    port.openPort();
    // A pseudo-terminal answers false here; the port still works.
    port.setParams(SerialPort.BAUDRATE_115200, SerialPort.DATABITS_8, SerialPort.STOPBITS_1,
        SerialPort.PARITY_NONE);
    serial_port = port;
    sender = new CommandsSender(port);
    config.setProperty("port", port.getPortName());
    SendVoltage();
    SendTime();
    SendInput();
    SendSync();
    sender.SetZeroLevel(zero_slider.getValue());
    SendMode();
    status_label.setText("Connected to " + port.getPortName());
    }
    catch (Exception ex){
    status_label.setText(ex.toString());
    }
    }

    /**
     * Sends first and then saves the label, so the stored scale is the last one selected.
     */
    void SendVoltage(){
    sender.SwitchVoltage((String)voltage_box.getSelectedItem());
    config.setProperty("voltage", (String)voltage_box.getSelectedItem());
    }

    void SendTime(){
    sender.SwitchTime((String)time_box.getSelectedItem());
    config.setProperty("time", (String)time_box.getSelectedItem());
    }

    void SendInput(){
    if(ac_button.isSelected()) sender.SwitchInputToAc();
    if(dc_button.isSelected()) sender.SwitchInputToDc();
    if(gnd_button.isSelected()) sender.SwitchInputToGnd();
    }

    /**
     * None leaves the label empty, so the graphs show no trigger text, while Auto and Level add
     * the edge word.
     */
    void SendSync(){
    String label = "";
    if(none_button.isSelected()) sender.SwitchSyncToNone();
    if(auto_button.isSelected()){
    sender.SwitchSyncToAuto(edge_box.isSelected());
    label = "Auto";
    }
    if(level_button.isSelected()){
    // Maps the marker's height, y = 25 to 385, onto 255 to 0: y = 205 gives 180 * 255 / 360 = 127,
    // and y = 25 gives 255.
    sender.SwitchSyncToLevel((385 - shown_line.getTriggerPosition()) * 255 / 360, edge_box.isSelected());
    label = "Level";
    }
    if(label.length() > 0) label += edge_box.isSelected() ? " rising" : " falling";
    // Both graphs get the label so that it still holds after a mode switch.
    scope_graph.setTriggerLabel(label);
    logger_graph.setTriggerLabel(label);
    }

    void SendMode(){
    boolean scope = scope_button.isSelected();
    if(scope) sender.SwitchModeToOscilloscope();
    else sender.SwitchModeToLogger();
    shown_graph = scope ? scope_graph : logger_graph;
    shown_line = scope ? scope_line : logger_line;
    scope_graph.setVisible(scope);
    logger_graph.setVisible(!scope);
    // The newly shown graph takes the bar's current value, and a 500-sample scope keeps its scroll
    // at 0.
    shown_graph.setScroll(scroll_bar.getValue());
    }

    /**
     * One timer tick: asks for a block, shows it when it passes testDrawBuffer, and updates the
     * readouts; a bad block or a timeout is dropped and the input purged.
     */
    void Tick(){
    // vm is volts per ADC count and tm is microseconds per sample, both taken from the selected
    // labels; at 1V and 1mS they are 10/4095 and 20.
    float vm = multiplier.getVoltageMultiplier((String)voltage_box.getSelectedItem());
    float tm = multiplier.getTimeMultiplier((String)time_box.getSelectedItem());
    // One graph is used for the whole tick.
    Graph graph = shown_graph;
    // With the port closed no block is read, but the line readouts below are still recomputed from
    // the last buffer.
    if(serial_port.isOpened()){
     try{
     sender.GetAdcResult();
     byte[] block = new byte[graph.getGraphSize() * 2];
     // A Linux tty holds at most 4095 unread bytes, so the block is read in parts of 1000.
     for(int i = 0; i < block.length; i += 1000){
     System.arraycopy(serial_port.readBytes(1000, 2000), 0, block, i, 1000);
     }
     // A sample above 4095 fails the test. Throwing passes control to the purge below, which drops
     // any leftover bytes so the next block is not read out of step.
     if(graph.testDrawBuffer(block) == false) throw new Exception("Bad block dropped");
     graph.fillDrawBuffer(block);
     // Peak-to-peak is counts times vm: a 1048/3448 square gives 2400 counts, which is 5.861 V at
     // 1V.
     graph.upp = Format((graph.getMaxAmplitude() - graph.getMinAmplitude()) * vm, "V");
     // Offset from the 2048 centre line: a half amplitude of 2248 gives 200 counts.
     graph.udc = Format((graph.getHalfAmplitude() - 2048) * vm, "V");
     // The block spans size * tm microseconds, so 10 periods in 500 samples at 20 µs give 10 * 1e6
     // / 10000 = 1000 Hz.
     graph.f = Format(graph.getPeriods() * 1e6f / (graph.getGraphSize() * tm), "Hz");
     readout_label.setText("Upp= " + graph.upp + "     Udc= " + graph.udc + "     F= " + graph.f);
     }
     catch (Exception ex){
     System.out.println(ex);
     try{
     serial_port.purgePort(SerialPort.PURGE_RXCLEAR);
     }
     catch (Exception e){}
     }
    }
    // Line positions are pixels, with the field starting at x = 25, plus the scroll. A line at x =
    // 55 on an unscrolled scope is sample 30, which is 600 µs at 1mS.
    int n1 = shown_line.getPositionLine1() - 25 + graph.getScroll();
    int n2 = shown_line.getPositionLine2() - 25 + graph.getScroll();
    float t1 = n1 * tm;
    float t2 = n2 * tm;
    float u1 = (graph.getBufferValue(n1) - 2048) * vm;
    float u2 = (graph.getBufferValue(n2) - 2048) * vm;
    graph.t1 = Format(t1, "uS");
    graph.t2 = Format(t2, "uS");
    graph.u1 = Format(u1, "V");
    graph.u2 = Format(u2, "V");
    graph.dt = Format(t2 - t1, "uS");
    graph.du = Format(u2 - u1, "V");
    // When the two lines meet, dt is 0 and the float division gives Infinity, which is printed as
    // such.
    graph.fdt = Format(1e6f / Math.abs(t2 - t1), "Hz");
    graph.repaint();
    }

    /**
     * Four significant digits in the default locale: 600 gives "600.0 uS" and 5.8608 gives "5.861
     * V".
     */
    static String Format(float value, String unit){
    return String.format("%.4g %s", value, unit);
    }

    public static void main(String[] args){
    MainWindow window = new MainWindow();
    window.setVisible(true);
    // Until Connect opens a port, each tick only recomputes the measuring-line readouts and
    // redraws.
    window.timer.start();
    }
}
