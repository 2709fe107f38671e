package packet1;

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
}
