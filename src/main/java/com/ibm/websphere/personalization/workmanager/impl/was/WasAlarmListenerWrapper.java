/*
 * Bridges the asynchbeans alarm callback to this package's AlarmListener. Each time the container
 * fires its alarm, fired() wraps that alarm in a new WasAlarmWrapper and passes it to the wrapped
 * listener, so the listener only ever receives this package's Alarm type.
 */
package com.ibm.websphere.personalization.workmanager.impl.was;

import com.ibm.websphere.asynchbeans.Alarm;
import com.ibm.websphere.asynchbeans.AlarmListener;

public class WasAlarmListenerWrapper implements AlarmListener {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    com.ibm.websphere.personalization.workmanager.AlarmListener wpAlarmListener;

    WasAlarmListenerWrapper(com.ibm.websphere.personalization.workmanager.AlarmListener wpAlarmListener) {
        this.wpAlarmListener = wpAlarmListener;
    }

    public void fired(Alarm alarm) {
        wpAlarmListener.fired(new WasAlarmWrapper(alarm,this.wpAlarmListener));
    }

}
