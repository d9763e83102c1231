package com.ibm.websphere.personalization.workmanager;

/**
 * This interface provides the application a mechanism to reset and cancel the Alarm.
 */
public interface Alarm {

	public static final String COPYRIGHT = Copyright.SHORT;
	

	/**
	 * This method returns the identifier associated with the alarm.
	 * 
	 * @return Object Return an identifier that is associated to the alarm object.
	 */
	public Object getContext();
	
	/**
	 * This method reschedules the alarm based upon the timeout.
	 * 
	 * @param milliSeconds Specify the timeout in number of milliseconds. 
	 */
	public void reset(int milliSeconds);
	
	/**
	 * This method cancels the timer associated with the alarm.
	 */
	public void cancel();
	
	/**
	 * This method returns the AlarmListener associated to the alarm.
	 * 
	 * @return AlarmListener Return the AlarmListener instance the alarm is associated with.
	 */
	public AlarmListener getAlarmListener();
	
}
