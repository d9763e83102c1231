/*
 * Schedules a one-shot alarm on a shared java.util.Timer. The constructor and reset() each create
 * a fresh AlarmTask and schedule it; when the timer thread runs that task, it calls fired(), which
 * passes this alarm to the listener. The current task is the only mutable state: cancel() clears
 * it, and reset() replaces it after cancelling any pending one.
 */
package com.ibm.websphere.personalization.workmanager.impl.pojo;

import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Alarm implementation using a java.util.Timer for real alarm functionality.
 *
 */
public class PojoAlarmImpl implements Alarm {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private final Timer timer;
    private final AlarmListener alarmListener;
    private final Object ctx;
    private TimerTask task;
    
    /**
     * Constructor.
     * 
     * @param timer
     * @param al
     * @param ctx
     * @param milliSeconds
     */
    public PojoAlarmImpl(Timer timer, AlarmListener al, Object ctx, int milliSeconds) { 
        this.timer = timer;
        this.alarmListener = al;
        this.ctx = ctx;

        // A new TimerTask is needed for every schedule because Timer rejects a task scheduled
        // before with IllegalStateException, and a negative delay makes schedule() throw
        // IllegalArgumentException.
        task = new AlarmTask(this);
        timer.schedule(task, milliSeconds);
    }
    
    /** 
     * {@inheritDoc} 
     */
    public Object getContext() {
        return ctx;
    }
    
    /** 
     * {@inheritDoc} 
     */
    public void reset(int milliSeconds) { 
        if (task != null) {
            task.cancel();
        }
        
        // Cancelling a task that already ran is harmless, so reset() after the alarm fired arms it
        // again; reset(500) fires the listener once more about half a second later.
        task = new AlarmTask(this);
        timer.schedule(task, milliSeconds);
    }
    
    /** 
     * {@inheritDoc} 
     */
    public void cancel() {
        if (task != null) {
            task.cancel();
        }
        task = null;
    }
    
    /** 
     * {@inheritDoc} 
     */
    public AlarmListener getAlarmListener() {
        return alarmListener;
    }
    
    /**
     * Called when the alarm fires.
     */
    private void fired() {
        try {
            // Listener exceptions are caught because an uncaught exception in a TimerTask ends the
            // Timer thread, which would stop every alarm sharing that timer.
            alarmListener.fired(this);
        } catch (Exception e) { }
    }
    
    
    /**
     * A timer task for firing an alarm.
     */
    private static class AlarmTask extends TimerTask { 
        private final PojoAlarmImpl alarm;
        
        public AlarmTask(PojoAlarmImpl alarm) { 
            this.alarm = alarm;
        }
        
        public void run() { 
            alarm.fired();
        }
    }
    
}
