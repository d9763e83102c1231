package com.ibm.websphere.personalization.workmanager.impl.pojo;

import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;
import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryImpl;

import java.util.Timer;

/**
 * Factory that works without a work manager: tasks run on new threads and alarms on one Timer.
 */
public class PojoThreadFactoryImpl implements ThreadFactoryImpl {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private Timer iTimer;

    /**
     * Constructor.
     */
    public PojoThreadFactoryImpl() {
    }

    /**
     * {@inheritDoc} 
     */
    public void validate() {    
    }

    /**
     * {@inheritDoc} 
     */
    public ThreadAdapter create(Task task) {
        return new PojoThreadAdapter(task);
    }
    
    /**
     * {@inheritDoc} 
     */
    public synchronized Alarm createAlarm(AlarmListener l, Object context, int milliSeconds) {
        // This is checked up front, because fired() would drop the NullPointerException and the
        // alarm would silently do nothing.
        if ( l == null )
            throw new IllegalArgumentException("AlarmListener must not be null!");
        
        // A single non-daemon Timer thread serves every alarm from this factory, one after
        // another, so a slow listener delays later alarms. It starts with the first alarm, so a
        // factory that makes none holds no thread.
        if (iTimer == null)
            iTimer = new Timer();
        
        return new PojoAlarmImpl(iTimer,l,context,milliSeconds);
    }
}
