/*
 * Maps a scale-per-division label such as "1V" or "10mS" to a float factor by exact,
 * case-sensitive string matching; both methods are stateless.
 */
package packet1;

public class TimeAndVoltageMultiplier {
	
	
	/**
	 * Factor grows in proportion to volts per division: 1V gives 0.002442002, and 10mV, a
	 * hundredth of that, gives 0.00002442. A null label throws NullPointerException.
	 */
	public float getVoltageMultiplier(String voltageOnDiv) {
		if(voltageOnDiv.equals("10mV"))	{ 
			return 0.00002442f;
		}
		if(voltageOnDiv.equals("20mV"))	{ 
			return 0.00004884f;
		}
		if(voltageOnDiv.equals("50mV"))	{ 
			return 0.0001221f;
		}
		if(voltageOnDiv.equals("100mV")){ 
			return 0.0002442f;
		}
		if(voltageOnDiv.equals("200mV"))	{ 
			return 0.0004884f;
		}
		if(voltageOnDiv.equals("500mV"))	{ 
			return 0.001221001f;
		}
		if(voltageOnDiv.equals("1V"))	{ 
			return 0.002442002f;
		}
		if(voltageOnDiv.equals("2V"))	{ 
			return 0.004884004f;
		}
		if(voltageOnDiv.equals("5V"))	{ 
			return 0.012210012f;
		}
		if(voltageOnDiv.equals("10V"))	{ 
			return 0.024420025f;
		}
		if(voltageOnDiv.equals("20V"))	{ 
			return 0.048840050f;
		}
		// Unlisted labels fall through to 1.
		return 1;
	}
	
	
	/**
	 * Factor is microseconds per division divided by 50: 1mS is 1000uS, and 1000/50 gives 20.
	 */
	public float getTimeMultiplier(String timeOnDiv) {
		if(timeOnDiv.equals("1uS")){ 
			return 0.020f;
		}
		if(timeOnDiv.equals("2uS")){ 
			return 0.04f;
		}
		if(timeOnDiv.equals("5uS")){ 
			return 0.1f;
		}
		if(timeOnDiv.equals("10uS"))	{ 
			return 0.2f;
		}
		if(timeOnDiv.equals("20uS"))	{ 
			return 0.4f;
		}
		if(timeOnDiv.equals("50uS"))	{ 
			return 1;
		}
		if(timeOnDiv.equals("100uS"))	{ 
			return 2;
		}
		if(timeOnDiv.equals("200uS"))	{ 
			return 4;
		}
		if(timeOnDiv.equals("500uS"))	{ 
			return 10;
		}
		if(timeOnDiv.equals("1mS"))	{ 
			return 20;
		}
		if(timeOnDiv.equals("2mS"))	{ 
			return 40;
		}
		if(timeOnDiv.equals("5mS"))	{ 
			return 100;
		}
		if(timeOnDiv.equals("10mS"))	{ 
			return 200;
		}
		if(timeOnDiv.equals("20mS"))	{ 
			return 400;
		}
		if(timeOnDiv.equals("50mS"))	{ 
			return 1000;
		}
		if(timeOnDiv.equals("100mS"))	{ 
			return 2000;
		}
		if(timeOnDiv.equals("200mS"))	{ 
			return 4000;
		}
		if(timeOnDiv.equals("500mS"))	{ 
			return 10000;
		}
		// Unlisted labels return 1, the same result as "50uS".
		return 1;
	}
	
}
