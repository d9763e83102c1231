package com.ibm.websphere.personalization.workmanager;

/**
 * This interface is used for the timer notification.
 */
public interface AlarmListener {

	public static final String COPYRIGHT = Copyright.SHORT;
	

	/**
	 * This method is invoked when the timer expires.
	 * 
	 * @param alarm Use the Alarm instance to reset the alarm.
	 */
	void fired(Alarm alarm);
	
}
