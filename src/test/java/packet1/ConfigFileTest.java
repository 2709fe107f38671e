/*
 * Each test first deletes config.conf in the working directory. Constructing a ConfigFile creates
 * the file, which is why the second instance reports isExists as true.
 */
package packet1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class ConfigFileTest {

    @Test
    void isExistsTellsWhetherTheFileWasThereAndDeleteFileRemovesIt(){
    new ConfigFile().DeleteFile();
    assertFalse(new ConfigFile().isExists());
    ConfigFile config = new ConfigFile();
    assertTrue(config.isExists());
    assertTrue(config.DeleteFile());
    assertFalse(new File("config.conf").exists());
    }

    @Test
    void setPropertyOnAFreshInstanceKeepsTheOtherStoredKeys(){
    new ConfigFile().DeleteFile();
    // Settings written by separate instances add up, so a later instance reads both keys.
    new ConfigFile().setProperty("port", "/dev/ttyUSB1");
    new ConfigFile().setProperty("time", "2mS");
    ConfigFile config = new ConfigFile();
    assertEquals("/dev/ttyUSB1", config.getProperty("port"));
    assertEquals("2mS", config.getProperty("time"));
    config.DeleteFile();
    }
}
