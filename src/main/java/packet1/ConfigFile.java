/*
 * Keeps key-value settings in a Properties table backed by the file config.conf in the working
 * directory, which is created empty when missing. Writes rewrite the whole file from the table,
 * and reads reload the file into the table before looking up a key.
 */
package packet1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ConfigFile{
    
    /**
     * Static, so all ConfigFile instances share one table and each new instance replaces it.
     */
    private static Properties props;
    OutputStream output = null;
    InputStream input = null;
    File myconfig;
    private boolean file_exists = false;
    
    /**
     * Creates an empty file when none exists, else loads it, so isExists reports whether it was there
     * before this object was built and setProperty keeps the stored keys.
     */
    public ConfigFile(){
        props = new Properties();
        // Any I/O error here is swallowed, leaving the table empty and file_exists as set so far.
        try {
            myconfig = new File("config.conf");
             if(myconfig.exists() == false){
                    myconfig.createNewFile();
                    file_exists = false;
                }
                else {
                    file_exists = true;
                    input = new FileInputStream(myconfig);
                    props.load(input);
                    input.close();
                }
                }
                catch (IOException e) {}
    }
    
    public void setProperty(String key, String value){
        try {
            // Opening with append false truncates the file, so the store below writes back every
            // key in the table, not just this one.
            output =  new FileOutputStream(myconfig,false);
            props.setProperty(key, value);
            props.store(output, null);
        } catch (IOException io) {
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {}
            }
        }
        
    }
    
    public String getProperty(String key){
        String property = null;
        try {
            input = new FileInputStream(myconfig);
            // load merges the file into the shared table, so keys set earlier but absent from the
            // file remain; a missing key or an I/O error before the lookup yields null.
            props.load(input);
            property = props.getProperty(key);
            }
        catch (IOException ex) {
            } 
        finally {
                if (input != null) {
                    try {
                        input.close();
                        } 
                    catch (IOException e){}
                }
            }
        return property;
    }
    
    public boolean isExists(){
        return file_exists;
    }
    
    public boolean DeleteFile(){
        // Removes only the file; the keys stay in the shared table and a later setProperty
        // recreates the file with them.
        return myconfig.delete();
    }
}
