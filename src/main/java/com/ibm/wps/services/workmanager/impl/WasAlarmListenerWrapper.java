package com.ibm.wps.services.workmanager.impl;

import com.ibm.websphere.asynchbeans.Alarm;
import com.ibm.websphere.asynchbeans.AlarmListener;

/**
 * This class wraps a com.ibm.wps.services.workmanager.AlarmListener instance and makes it
 * available as a com.ibm.websphere.asynchbeans.AlarmListener instance.
 */
class WasAlarmListenerWrapper implements AlarmListener {
	
	// ================================================================
	// Member Variables
	// ================================================================
    
    /** Wrapped WPS AlarmListener. */
	com.ibm.wps.services.workmanager.AlarmListener wpAlarmListener;
    
	
	// ================================================================
	// Constructors
	// ================================================================
	WasAlarmListenerWrapper( com.ibm.wps.services.workmanager.AlarmListener wpAlarmListener) {
	
		// Every firing is forwarded to this one WPS listener.
		this.wpAlarmListener = wpAlarmListener;
	}
	
	// ================================================================
	// WebSphere AlarmListener API
	// ================================================================
	
	public void fired(Alarm alarm) {
		
		// Builds a new WasAlarmWrapper on each firing, handing the WPS listener the WPS Alarm type
		// instead of the WebSphere one, together with the same listener reference.
		wpAlarmListener.fired( new WasAlarmWrapper( alarm, wpAlarmListener));
		
	}
    

}
