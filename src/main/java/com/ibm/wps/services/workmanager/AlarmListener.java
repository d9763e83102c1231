package com.ibm.wps.services.workmanager;

/**
 * Is called when an alarm fires.
 */
public interface AlarmListener {

    void fired(Alarm alarm);
}
