/*
 * Checks every label in MainWindow's lists against its factor: volts per count are the label's
 * volts * 10 / 4095, and microseconds per sample are the label's microseconds / 50. Labels in the
 * wrong case give 1.
 */
package packet1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TimeAndVoltageMultiplierTest {

    TimeAndVoltageMultiplier multiplier = new TimeAndVoltageMultiplier();

    @Test
    void factorsGrowInStepWithTheirLabelsAndAnUnknownLabelGivesOne(){
    // 4095 counts span the field's 10 divisions; one sample every 1/50 division
    for(String label : MainWindow.VOLTAGES){
    // Strips "V" or "mV" and scales millivolts, so "500mV" becomes 0.5 and expects 0.001221.
    float volts = Float.parseFloat(label.replaceAll("m?V", "")) * (label.endsWith("mV") ? 0.001f : 1);
    assertEquals(volts * 10 / 4095, multiplier.getVoltageMultiplier(label), volts * 1e-4, label);
    }
    for(String label : MainWindow.TIMES){
    // "2mS" becomes 2000 µs and expects 40.
    float micros = Float.parseFloat(label.replaceAll("[um]S", "")) * (label.endsWith("mS") ? 1000 : 1);
    assertEquals(micros / 50, multiplier.getTimeMultiplier(label), micros * 1e-4, label);
    }
    // Lookup is case-sensitive, so "1v" and "1ms" are not found.
    assertEquals(1, multiplier.getVoltageMultiplier("1v"));
    assertEquals(1, multiplier.getTimeMultiplier("1ms"));
    }
}
