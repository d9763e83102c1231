/*
 * Builds thread adapters and alarms on top of a WorkManager looked up in JNDI. validate() must run
 * first: it checks that the asynchbeans WorkManager class loads and only then does the lookup.
 * Until validate() succeeds, wmWrapper stays null, so create() and createAlarm() would throw
 * NullPointerException. Every adapter and alarm made afterwards shares the one wrapped
 * WorkManager.
 */
package com.ibm.websphere.personalization.workmanager.impl.was;

import com.ibm.websphere.asynchbeans.AlarmManager;
import com.ibm.websphere.asynchbeans.AsynchScope;
import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;
import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryImpl;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryImplNotSupportedException;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryInitException;

/**
 * WebSphere implementation of ThreadFactoryImpl, backed by the WAS asynch-beans API.
 * validate() throws an exception if that API is not present.
 *
 */
public class WasThreadFactoryImpl implements ThreadFactoryImpl {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String jndiName_ = null;
    private WasWorkManagerWrapper wmWrapper = null;
    
    public static final String MAIN_WORK_MANAGER_CLASS = "com.ibm.websphere.asynchbeans.WorkManager";

    /**
     * Constructor
     * 
     * @param jndiName
     */
    public WasThreadFactoryImpl(String jndiName) {
        jndiName_ = jndiName;
    }

    /**
     * {@inheritDoc} 
     */
    public void validate() throws ThreadFactoryImplNotSupportedException, ThreadFactoryInitException {
        // the WM class may or may not exist.
        try {
            // The class is only loaded by name, so a missing asynchbeans API surfaces here as
            // ThreadFactoryImplNotSupportedException rather than as a linkage error later.
            Class.forName(MAIN_WORK_MANAGER_CLASS);
        } catch (ClassNotFoundException cnfEx){
            throw new ThreadFactoryImplNotSupportedException();
        }
        // but if it does and we can't construct a WM wrapper for it throw ThreadFactoryInitException.
        wmWrapper = new WasWorkManagerWrapper(jndiName_);  
    }
    
    /**
     * {@inheritDoc} 
     */
    public ThreadAdapter create(Task task) {
        return new WasThreadAdapter(task,wmWrapper);
    }

    /**
     * {@inheritDoc} 
     */
    public Alarm createAlarm(AlarmListener l, Object context, int milliSeconds) {
        WasAlarmListenerWrapper wasAlarmListener = new WasAlarmListenerWrapper(l);

        // Scopes are looked up by name, so using this class's name puts every alarm from any
        // instance of this factory on the same WorkManager into one scope and its AlarmManager.
        AsynchScope scope = wmWrapper.getWorkManager().findOrCreateAsynchScope(this.getClass().getName());
        AlarmManager alarmManager = scope.getAlarmManager();
        com.ibm.websphere.asynchbeans.Alarm wasAlarm = alarmManager.create(wasAlarmListener,context,milliSeconds);

        // The wrapper receives the caller's listener l, not wasAlarmListener, so
        // getAlarmListener() returns what was passed in.
        return new WasAlarmWrapper(wasAlarm,l);
    }
}
