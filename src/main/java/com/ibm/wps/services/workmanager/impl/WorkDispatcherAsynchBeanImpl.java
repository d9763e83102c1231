/*
 * Dispatches portal Work and alarms through a WebSphere asynchbeans WorkManager. Each Work is
 * wrapped in WasWorkWrapper, and each listener in WasWorkListenerWrapper or
 * WasAlarmListenerWrapper, before it is handed to WebSphere. A WebSphere WorkException is rethrown
 * as the portal WorkException with the original as cause. Alarms come from an AlarmManager
 * obtained once in the constructor.
 */
package com.ibm.wps.services.workmanager.impl;

import com.ibm.websphere.asynchbeans.AlarmManager;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.workmanager.Alarm;
import com.ibm.wps.services.workmanager.AlarmListener;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkException;
import com.ibm.wps.services.workmanager.WorkListener;

/**
 * This class uses the IBM WebSphere AsynchBeans API and uses WebSphere threads to
 * dispatch Work instances to a WebSphere WorkManager.
 */
class WorkDispatcherAsynchBeanImpl extends WorkManagerServiceImpl.WorkDispatcher {
	
	// ================================================================
    // Member Variables
    // ================================================================
    
    /** Wrapped WebSphere WorkManager. */
	final WorkManager wasWorkManager;

    /** Wrapped WebSphere AlarmManager. */
    final AlarmManager wasAlarmManager;

	// ================================================================
	// Constructors
	// ================================================================
	
	public WorkDispatcherAsynchBeanImpl( WorkManager wasWM) {
		
		// Checked first because the constructor dereferences the manager right away to obtain the
		// alarm manager.
		if ( wasWM == null) {
			throw new IllegalArgumentException( "WorkManager must not be null!");
		}
			
		wasWorkManager = wasWM;
        // The async scope is named after this class, so dispatchers built on the same WebSphere
        // WorkManager look up one scope and its alarm manager.
        wasAlarmManager = wasWorkManager.findOrCreateAsynchScope( getClass().getName()).getAlarmManager(); 

	}
	
	// ================================================================
	// WorkDispatcher API
	// ================================================================
	
	public void doWork( Work wpWork, WorkListener aWL) throws WorkException {
		
		try {
			// With no listener, the one-argument WebSphere doWork is called instead of passing a
			// listener wrapper.
			if ( aWL == null) {
				wasWorkManager.doWork( new WasWorkWrapper( wpWork));
			}
			else {
				wasWorkManager.doWork( new WasWorkWrapper( wpWork), new WasWorkListenerWrapper( aWL, wpWork));
			}
		} catch (com.ibm.websphere.asynchbeans.WorkException e) {
	
			// The WebSphere exception is kept as the nested cause; no message arguments are
			// supplied.
			throw new WorkException( ServicesMessages.EXCEPTION_IN_ASYNCHBEANS_0, null, e);
			
		}
		
	}

	
	public void startWork( Work wpWork, long timeout, WorkListener aWL, boolean allowToBlock)
	throws WorkException {

		try {
			// map the WPS indefinite timeout to the WebSphere one
			long actualTimeout = timeout;
			// Only the exact portal INDEFINITE value (Long.MAX_VALUE) is translated; any other
			// timeout, including 0, is passed through unchanged.
			if ( timeout == com.ibm.wps.services.workmanager.WorkManager.INDEFINITE) {
				actualTimeout = com.ibm.websphere.asynchbeans.WorkManager.INDEFINITE;
			}
			
			// Unlike in doWork, a null listener is passed straight through to WebSphere here.
			WasWorkListenerWrapper wasWrapper = null;		
			if ( aWL != null) {
				wasWrapper = new WasWorkListenerWrapper( aWL, wpWork);
			}
			
			wasWorkManager.startWork( new WasWorkWrapper( wpWork), actualTimeout, 
				wasWrapper, allowToBlock);

		} catch (com.ibm.websphere.asynchbeans.WorkException e) {
	
			throw new WorkException( ServicesMessages.EXCEPTION_IN_ASYNCHBEANS_0, null, e);
			
		}
		
	}
	
///////////////////////////////////
// Methods related to Alarms (Timers)
//////////////////////////////////

public Alarm create( AlarmListener alarmListener, Object context, int delay)
{
    // WebSphere calls this wrapper when the alarm fires, and the wrapper hands the portal listener
    // a WasAlarmWrapper.
    WasAlarmListenerWrapper wasWrapper = new WasAlarmListenerWrapper( alarmListener);
        
    com.ibm.websphere.asynchbeans.Alarm wasAlarm = wasAlarmManager.create( wasWrapper, context, delay);
    
    // The returned wrapper's cancel and reset act on the WebSphere alarm just created.
    return new WasAlarmWrapper( wasAlarm, alarmListener);
}
	
	
	
	
}
