package packet1;

public class TimeAndVoltageMultiplier {
	
	
	/**
	 * Labels must match exactly and case-sensitively, for example "1V" but not "1v". A null label
	 * throws NullPointerException because equals is called on it. Each factor grows in step with
	 * its label: the factor for 10V is ten times the factor for 1V.
	 */
	public float getVoltageMultiplier(String voltageOnDiv) {
		if(voltageOnDiv.equals("10mV"))	{ 
			float voltageMultiplier=0.00002442f;
			return voltageMultiplier; 
		}
		if(voltageOnDiv.equals("20mV"))	{ 
			float voltageMultiplier=0.00004884f;
			return voltageMultiplier; 
		}
		if(voltageOnDiv.equals("50mV"))	{ 
			float voltageMultiplier=0.0001221f;
			return voltageMultiplier; 
		}
		if(voltageOnDiv.equals("100mV")){ 
			float voltageMultiplier=0.0002442f;
			return voltageMultiplier; 
		}
		if(voltageOnDiv.equals("200mV"))	{ 
			float voltageMultiplier=0.0004884f;
			return voltageMultiplier; 
		}
		if(voltageOnDiv.equals("500mV"))	{ 
			float voltageMultiplier=0.001221001f;
			return voltageMultiplier; 
		}
		if(voltageOnDiv.equals("1V"))	{ 
			float voltageMultiplier=0.002442002f;
			return voltageMultiplier; 
		}
		if(voltageOnDiv.equals("2V"))	{ 
			float voltageMultiplier=0.004884004f;
			return voltageMultiplier; 
		}
		if(voltageOnDiv.equals("5V"))	{ 
			float voltageMultiplier=0.012210012f;
			return voltageMultiplier; 
		}
		if(voltageOnDiv.equals("10V"))	{ 
			float voltageMultiplier=0.024420025f;
			return voltageMultiplier; 
		}
		if(voltageOnDiv.equals("20V"))	{ 
			float voltageMultiplier=0.048840050f;
			return voltageMultiplier; 
		}
		// Any label not listed falls back to 1, which is far larger than every listed voltage
		// factor.
		return 1;
	}
	
	
	/**
	 * Factors are the label divided by 50 uS. For example, 1mS is 1000 uS, and 1000 / 50 gives 20.
	 * Matching is exact and case-sensitive, and a null label throws NullPointerException.
	 */
	public float getTimeMultiplier(String timeOnDiv) {
		if(timeOnDiv.equals("1uS")){ 
			float timeMultiplier=0.020f;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("2uS")){ 
			float timeMultiplier=0.04f;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("5uS")){ 
			float timeMultiplier=0.1f;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("10uS"))	{ 
			float timeMultiplier=0.2f;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("20uS"))	{ 
			float timeMultiplier=0.4f;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("50uS"))	{ 
			float timeMultiplier=1;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("100uS"))	{ 
			float timeMultiplier=2;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("200uS"))	{ 
			float timeMultiplier=4;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("500uS"))	{ 
			float timeMultiplier=10;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("1mS"))	{ 
			float timeMultiplier=20;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("2mS"))	{ 
			float timeMultiplier=40;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("5mS"))	{ 
			float timeMultiplier=100;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("10mS"))	{ 
			float timeMultiplier=200;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("20mS"))	{ 
			float timeMultiplier=400;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("50mS"))	{ 
			float timeMultiplier=1000;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("100mS"))	{ 
			float timeMultiplier=2000;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("200mS"))	{ 
			float timeMultiplier=4000;
			return timeMultiplier; 
		}
		if(timeOnDiv.equals("500mS"))	{ 
			float timeMultiplier=10000;
			return timeMultiplier; 
		}
		// An unlisted label returns 1, the same value as "50uS", so the two cases cannot be told
		// apart.
		return 1;
	}
	
}
