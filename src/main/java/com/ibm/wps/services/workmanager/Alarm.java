package com.ibm.wps.services.workmanager;

/**
 * An alarm made by the work manager: it fires its listener once its delay has passed.
 */
public interface Alarm {

    /** @return the context object given when the alarm was made */
    Object getContext();

    /** Fires the alarm again after the given number of milliseconds. */
    void reset(int time);

    void cancel();

    AlarmListener getAlarmListener();
}
