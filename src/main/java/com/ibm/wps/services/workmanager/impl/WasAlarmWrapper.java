/*
 * Presents a WebSphere asynchbeans alarm as a portal Alarm: getContext, reset and cancel go
 * straight to the wrapped alarm.
 */
package com.ibm.wps.services.workmanager.impl;

import com.ibm.wps.services.workmanager.Alarm;
import com.ibm.wps.services.workmanager.AlarmListener;

class WasAlarmWrapper implements Alarm
{
    com.ibm.websphere.asynchbeans.Alarm wasAlarm;
    /**
     * Kept so getAlarmListener returns the caller's portal listener rather than the WebSphere
     * wrapper registered with the alarm manager.
     */
    AlarmListener wpAlarmListener;

    WasAlarmWrapper( com.ibm.websphere.asynchbeans.Alarm alarm, AlarmListener wpAlarmListener)
    {
        wasAlarm = alarm;
        this.wpAlarmListener = wpAlarmListener;
    }
    
    public Object getContext()
    {
        return wasAlarm.getContext();
    }
    
    public void reset(int time)
    {
        wasAlarm.reset(time);
    }
    
    public void cancel()
    {
        wasAlarm.cancel();
    }
    
	public AlarmListener getAlarmListener() {
		return wpAlarmListener;
	}
}
