/*
 * Presents an asynchbeans Alarm as this package's Alarm by forwarding getContext, reset and cancel
 * to it. The listener is stored separately because the container alarm was created with a
 * WasAlarmListenerWrapper. getAlarmListener() therefore returns the caller's own listener, the one
 * given to createAlarm, rather than that wrapper.
 */
package com.ibm.websphere.personalization.workmanager.impl.was;

import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;

public class WasAlarmWrapper implements Alarm {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    com.ibm.websphere.asynchbeans.Alarm wasAlarm;
    AlarmListener wpAlarmListener;
    
    /**
     * Constructor
     * 
     * @param wasAlarm
     * @param wpAlarmListener
     */
    WasAlarmWrapper(com.ibm.websphere.asynchbeans.Alarm wasAlarm, AlarmListener wpAlarmListener) {
        this.wasAlarm = wasAlarm;
        this.wpAlarmListener = wpAlarmListener;
    }

    /**
     * {@inheritDoc} 
     */
    public Object getContext() {
        return wasAlarm.getContext();
    }
    
    /**
     * {@inheritDoc} 
     */
    public void reset(int milliSeconds) {
        wasAlarm.reset(milliSeconds);
    }
    
    /**
     * {@inheritDoc} 
     */
    public void cancel() {
        wasAlarm.cancel();
    }
    
    /**
     * {@inheritDoc} 
     */
    public AlarmListener getAlarmListener() {
        return wpAlarmListener;
    }
}
