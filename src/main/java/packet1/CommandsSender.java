/*
 * Sends control commands to a device over an already opened jssc serial port, one command per
 * method call. Every command starts with a fixed two-byte prefix. Some prefixes are followed by
 * one or two argument bytes, taken from a string label, a boolean edge flag or the low byte of an
 * integer. All methods share one static port set by the constructor and check that it is open
 * before writing. They print any exception to standard output instead of throwing, so callers get
 * no result back.
 */
package packet1;

import jssc.SerialPort;

public class CommandsSender {
   
    /**
     * Static, so every CommandsSender instance writes to the port passed to the most recently
     * constructed one.
     */
    private static SerialPort serialPort;

    public CommandsSender(SerialPort Port){
        
        serialPort = Port ;
    }
    
    public void SwitchVoltage(String voltages){
        // When the port is closed nothing is written and only a message is printed.
        if (serialPort.isOpened()){
         try{
         // The prefix goes out before the label is checked. A label matching none of the cases
         // below therefore sends just these two bytes, and a null label throws
         // NullPointerException after them, which the catch prints.
         serialPort.writeByte((byte)0xAA);
         serialPort.writeByte((byte)0xAB);
         // Each label maps to one code, rising by one per step of the list from 0x32 for 10mV to
         // 0x3C for 20V; labels are compared case-sensitively, so 10mv matches nothing.
         if(voltages.equals("10mV"))   serialPort.writeByte((byte)0x32);
         if(voltages.equals("20mV"))   serialPort.writeByte((byte)0x33);
         if(voltages.equals("50mV"))   serialPort.writeByte((byte)0x34);
         if(voltages.equals("100mV"))  serialPort.writeByte((byte)0x35);
         if(voltages.equals("200mV"))  serialPort.writeByte((byte)0x36);
         if(voltages.equals("500mV"))  serialPort.writeByte((byte)0x37);
         if(voltages.equals("1V"))     serialPort.writeByte((byte)0x38);
         if(voltages.equals("2V"))     serialPort.writeByte((byte)0x39);
         if(voltages.equals("5V"))     serialPort.writeByte((byte)0x3A);
         if(voltages.equals("10V"))    serialPort.writeByte((byte)0x3B);
         if(voltages.equals("20V"))    serialPort.writeByte((byte)0x3C);
         }
         catch (Exception ex){
         System.out.println(ex);
         }
        }
        else System.out.println("Not connected to COM!");
    }
    
    public void SwitchTime(String times){
        if (serialPort.isOpened()){
        try{
        serialPort.writeByte((byte)0xAC);
        serialPort.writeByte((byte)0xAD);
        // Same scheme as SwitchVoltage with case-sensitive labels, e.g. 1uS sends 0x14 and 500mS
        // sends 0x25, each next label one higher.
        if(times.equals("1uS")) serialPort.writeByte((byte)0x14);
        if(times.equals("2uS")) serialPort.writeByte((byte)0x15);
        if(times.equals("5uS")) serialPort.writeByte((byte)0x16);
        if(times.equals("10uS")) serialPort.writeByte((byte)0x17);
        if(times.equals("20uS")) serialPort.writeByte((byte)0x18);
        if(times.equals("50uS")) serialPort.writeByte((byte)0x19);
        if(times.equals("100uS")) serialPort.writeByte((byte)0x1A);
        if(times.equals("200uS")) serialPort.writeByte((byte)0x1B);
        if(times.equals("500uS")) serialPort.writeByte((byte)0x1C);
        if(times.equals("1mS")) serialPort.writeByte((byte)0x1D);
        if(times.equals("2mS")) serialPort.writeByte((byte)0x1E);
        if(times.equals("5mS")) serialPort.writeByte((byte)0x1F);
        if(times.equals("10mS")) serialPort.writeByte((byte)0x20);
        if(times.equals("20mS")) serialPort.writeByte((byte)0x21);
        if(times.equals("50mS")) serialPort.writeByte((byte)0x22);
        if(times.equals("100mS")) serialPort.writeByte((byte)0x23);
        if(times.equals("200mS")) serialPort.writeByte((byte)0x24);
        if(times.equals("500mS")) serialPort.writeByte((byte)0x25);
        }
        catch (Exception ex){
        System.out.println(ex);
        }
        }
        else System.out.println("Not connected to COM!");
    }
    
     /**
      * Sends a two-byte command with no argument; SwitchInputToAc and SwitchInputToGnd have the
      * same shape with their own byte pairs.
      */
     public void SwitchInputToDc(){
         if (serialPort.isOpened()){
         try{
         serialPort.writeByte((byte)0xBE);
         serialPort.writeByte((byte)0xBF);
         }
         catch (Exception ex){
         System.out.println(ex);
         }
         }
         else System.out.println("Not connected to COM!");
    }
     
    /**
     * Two-byte command with no argument; SwitchModeToLogger differs only in its byte pair.
     */
    public void SwitchModeToOscilloscope(){
        if (serialPort.isOpened()){
         try{
         serialPort.writeByte((byte)0xDF);
         serialPort.writeByte((byte)0xEA);
         }
         catch (Exception ex){
         System.out.println(ex);
         }
         }
         else System.out.println("Not connected to COM!");
    }
    
    public void SwitchModeToLogger(){
        if (serialPort.isOpened()){
         try{
         serialPort.writeByte((byte)0xDC);
         serialPort.writeByte((byte)0xDE);
         }
         catch (Exception ex){
         System.out.println(ex);
         }
         }
         else System.out.println("Not connected to COM!");
    }
    
    public void SwitchInputToAc(){
         if (serialPort.isOpened()){
         try{
         serialPort.writeByte((byte)0xBA);
         serialPort.writeByte((byte)0xBB);
         }
         catch (Exception ex){
         System.out.println(ex);
         }
         }
         else System.out.println("Not connected to COM!");
    }
    
    public void SwitchInputToGnd(){
         if (serialPort.isOpened()){
         try{
         serialPort.writeByte((byte)0xBC);
         serialPort.writeByte((byte)0xBD);
         }
         catch (Exception ex){
         System.out.println(ex);
         }
         }
         else System.out.println("Not connected to COM!");
    }
    
    public void SwitchSyncToNone(){
         if (serialPort.isOpened()){
         try{
         serialPort.writeByte((byte)0xCE);
         serialPort.writeByte((byte)0xCF);
         }
         catch (Exception ex){
         System.out.println(ex);
         }
         }
         else System.out.println("Not connected to COM!");
    }
    
    /**
     * Both branches share the prefix and differ only in the third byte: 0x10 when edge is true,
     * 0x20 when false.
     */
    public void SwitchSyncToAuto(boolean edge){
         if (serialPort.isOpened()){
         try{
         if(edge){
         serialPort.writeByte((byte)0xCA);
         serialPort.writeByte((byte)0xCB);
         serialPort.writeByte((byte)0x10);
         }
         else {
         serialPort.writeByte((byte)0xCA);
         serialPort.writeByte((byte)0xCB);
         serialPort.writeByte((byte)0x20);
         }
         }
         catch (Exception ex){
         System.out.println(ex);
         }
         }
         else System.out.println("Not connected to COM!");
    }
    
    /**
     * Sends four bytes: the prefix, level reduced to its low 8 bits, then the same edge byte as
     * SwitchSyncToAuto. For example level 300 goes out as 44 (300 - 256), and -1 as the byte 0xFF.
     */
    public void SwitchSyncToLevel(int level, boolean edge){
         if (serialPort.isOpened()){
         try{
         if(edge){
         serialPort.writeByte((byte)0xCC);
         serialPort.writeByte((byte)0xCD);
         serialPort.writeByte((byte)(level & 0x00FF)); 
         serialPort.writeByte((byte)0x10);
         }
         else {
         serialPort.writeByte((byte)0xCC);
         serialPort.writeByte((byte)0xCD);
         serialPort.writeByte((byte)(level & 0x00FF)); 
         serialPort.writeByte((byte)0x20);
         }
         }
         catch (Exception ex){
         System.out.println(ex);
         }
         }
         else System.out.println("Not connected to COM!");
    }
    
    /**
     * Only the low 8 bits of level are sent, e.g. 257 goes out
     * as 1.
     */
    public void SetZeroLevel(int level){
        if (serialPort.isOpened()){
         try{
         serialPort.writeByte((byte)0xDA);
         serialPort.writeByte((byte)0xDB);
         serialPort.writeByte((byte)(level & 0x00FF)); 
         }
         catch (Exception ex){
         System.out.println(ex);
         }
         }
         else System.out.println("Not connected to COM!");
    }
    
    /**
     * Only sends the two request bytes; nothing here reads a reply from the port. Unlike the other
     * methods it prints nothing when the port is closed.
     */
    public void GetAdcResult(){
        if (serialPort.isOpened()){
         try{
         serialPort.writeByte((byte)0xAE);
         serialPort.writeByte((byte)0xAF);
         }
         catch (Exception ex){
         System.out.println(ex);
         }
         }
    }
}
