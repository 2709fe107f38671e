package packet1;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import jssc.SerialPort;
import jssc.SerialPortTimeoutException;

/**
 * A jssc port for the tests: records what is written and answers readBytes with the next part of
 * the test's block, or with a timeout when there is none.
 */
class FakePort extends SerialPort {

    boolean opened;
    ByteArrayOutputStream written = new ByteArrayOutputStream();
    byte[] block;
    int read;
    int purges;

    FakePort(){
    super("/dev/fake");
    }

    @Override public boolean openPort(){ return opened = true; }
    @Override public boolean isOpened(){ return opened; }
    /**
     * Answers false as a pseudo-terminal does; Connect ignores the result.
     */
    @Override public boolean setParams(int baud, int bits, int stop, int parity){ return false; }
    @Override public boolean writeByte(byte value){ written.write(value); return true; }
    @Override public boolean purgePort(int flags){ purges++; return true; }

    @Override
    public byte[] readBytes(int count, int timeout) throws SerialPortTimeoutException {
    // With no block the port behaves like a silent device: every read times out.
    if(block == null) throw new SerialPortTimeoutException(this, "readBytes", timeout);
    // Reads wrap around the block, so a 1000-byte block answers every part of every tick. The
    // block length should be a multiple of count, since copyOfRange pads a short tail with zeros.
    int from = read % block.length;
    read += count;
    return Arrays.copyOfRange(block, from, from + count);
    }

    /** Samples as the device sends them: two bytes each, big-endian. */
    static byte[] Samples(int... values){
    byte[] bytes = new byte[values.length * 2];
    for(int i = 0; i < values.length; i++){
    // High byte first; 4096 becomes 0x10, 0x00.
    bytes[2 * i] = (byte)(values[i] >> 8);
    bytes[2 * i + 1] = (byte)values[i];
    }
    return bytes;
    }

    /** Bytes written since the last call, as unsigned ints. */
    int[] Take(){
    byte[] bytes = written.toByteArray();
    written.reset();
    int[] out = new int[bytes.length];
    // The & 0xff turns the signed bytes into 0..255.
    for(int i = 0; i < bytes.length; i++) out[i] = bytes[i] & 0xff;
    return out;
    }
}
