/*
 * Checks the bytes that CommandsSender writes to a FakePort, collected with Take, for unknown
 * labels, oversized levels and a port that was never opened.
 */
package packet1;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class CommandsSenderTest {

    FakePort port = new FakePort();
    CommandsSender sender = new CommandsSender(port);

    @Test
    void unknownLabelSendsOnlyTheHeader(){
    port.openPort();
    // "1v" and "3mS" are not among the known labels, so each command sends only its two header
    // bytes.
    sender.SwitchVoltage("1v");
    sender.SwitchTime("3mS");
    assertArrayEquals(new int[]{0xAA, 0xAB, 0xAC, 0xAD}, port.Take());
    }

    @Test
    void onlyTheLowEightBitsOfALevelGoOut(){
    port.openPort();
    sender.SwitchSyncToLevel(300, true);
    sender.SetZeroLevel(257);
    // 300 & 0xFF = 44 and 257 & 0xFF = 1; the 0x10 after 44 is the edge byte sent for true.
    assertArrayEquals(new int[]{0xCC, 0xCD, 44, 0x10, 0xDA, 0xDB, 1}, port.Take());
    }

    @Test
    void closedPortWritesNothingAndSaysSoExceptForAdcRequests(){
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    // The port is never opened here, and the two calls together print the notice once and write
    // nothing.
    try{
    sender.SwitchModeToLogger();
    sender.GetAdcResult();
    }
    finally{
    System.setOut(out);
    }
    assertEquals("Not connected to COM!" + System.lineSeparator(), printed.toString());
    assertEquals(0, port.Take().length);
    }
}
