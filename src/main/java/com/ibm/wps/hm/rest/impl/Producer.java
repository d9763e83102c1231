/*
 * Holds a lazily filled array of HealthParameter objects, one slot per health monitor type id, and
 * two ProducerQueues, one for data-source status types and one for all others, each drained by its
 * own asynchronous ProducerWork. The constructor starts a ConfigListener bound to this producer,
 * sizes the array from HealthMonitorConstants.OPERATIONS and registers parameter factories with
 * HealthParameterFactories.DEFAULT. updateStatus queues a ProducerWorkItem and, when that queue's
 * last WorkItem is missing or finished, starts a new ProducerWork from the "wm/default"
 * WorkManager; the work calls back getHealthParameter to build and update slots. getStatus only
 * reads a slot's current result, and the cache-wide methods loop over slots that already exist. A
 * management Session is cached until discardSession or close drops it.
 */
package com.ibm.wps.hm.rest.impl;

import com.ibm.json.java.JSONObject;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.management.Session;
import com.ibm.wps.hm.rest.HealthParameter;
import com.ibm.wps.hm.rest.HealthParameterFactories;
import com.ibm.wps.hm.rest.config.ConfigListener;
import com.ibm.wps.hm.rest.system.ApplicationHealthParameterFactory;
import com.ibm.wps.hm.rest.system.BpmComponentHealthParameterFactory;
import com.ibm.wps.hm.rest.system.CellHealthParameterFactory;
import com.ibm.wps.hm.rest.system.ClusterHealthParameterFactory;
import com.ibm.wps.hm.rest.system.DataSourceHealthParameterFactory;
import com.ibm.wps.hm.rest.system.DataSourceStatusHealthParameterFactory;
import com.ibm.wps.hm.rest.system.DataSourceSynchronousHealthParameterFactory;
import com.ibm.wps.hm.rest.system.DeploymentEnvironmentHealthParameterFactory;
import com.ibm.wps.hm.rest.system.FailedEventHealthParameterFactory;
import com.ibm.wps.hm.rest.system.MessagingEngineHealthParameterFactory;
import com.ibm.wps.hm.rest.system.NodeAgentHealthParameterFactory;
import com.ibm.wps.hm.rest.system.ReportHealthParameterFactory;
import com.ibm.wps.hm.rest.system.ResetHealthParameterFactory;
import com.ibm.wps.hm.rest.system.ServerHealthParameterFactory;
import com.ibm.wps.hm.rest.system.SystemQueueHealthParameterFactory;
import com.ibm.wps.hm.rest.utils.HealthMonitorConstants;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Producer class for running through all the health monitor parameters
 */
public class Producer { 

	public final static String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";
	protected static final String CLASS_NAME = Producer.class.getName();

	/**
	 * Static monitor shared by all Producer instances; it guards only the check-and-store step in
	 * getHealthParameter, so threads racing to fill the same slot end up sharing one
	 * HealthParameter.
	 */
	private static Object healthMonitor_lock = new Object();
	
	/**
	 * Created and started in the constructor before any factory is registered; RuntimeError and
	 * RuntimeWarning from start are logged and reported but not rethrown, so construction still
	 * completes.
	 */
	private ConfigListener configListener = null;

	// Health parameters
	private HealthParameter[] healthParameters;
	
	// SharedQueue for producer to work on
	private ProducerQueue producerQueue = new ProducerQueue();
	
	// SharedQueue for producer to work on for DataSource status check only
	private ProducerQueue dsProducerQueue = new ProducerQueue();
	
	/**
	 * Last WorkItem started for the regular queue, null until the first non-data-source
	 * updateStatus; updateStatus reads its status to decide whether a new ProducerWork must be
	 * started.
	 */
	private WorkItem workItem = null;
	/**
	 * Counterpart of workItem for dsProducerQueue, so a running data-source work item never blocks
	 * starting regular work and the reverse.
	 */
	private WorkItem dsWorkItem = null;
	/**
	 * Created on the first getManagementSession call and reused until discardSession sets it back
	 * to null.
	 */
	private Session _session = null;
	
	/**
	 * Constructor
	 * @param uriScheme
	 * @param uriServer
	 */
    public Producer (String uriScheme, String uriServer) {
    	
		final String methodName = "Producer";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
    		
		configListener = new ConfigListener(this);
		try {
			configListener.start();
		} catch (RuntimeError re) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, re);
			FFDCFilter.processException(re, CLASS_NAME + "." + methodName, "65");
		} catch (RuntimeWarning rw) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, rw);
			FFDCFilter.processException(rw, CLASS_NAME + "." + methodName, "71");
		}
		// Create array of HealthParameter to hold to collect parameter status
		healthParameters = new HealthParameter[HealthMonitorConstants.OPERATIONS.length];
		
		// Add HealthParameterFactories
		HealthParameterFactories.DEFAULT.add (
				11,
				new CellHealthParameterFactory(this) );
		
		// Each factory receives this producer and is registered under an integer key; no parameter
		// is built here, because getHealthParameter later calls DEFAULT.make with a type id when a
		// slot is first needed.
		HealthParameterFactories.DEFAULT.add (
				2,
				new ServerHealthParameterFactory(this) );
		
		HealthParameterFactories.DEFAULT.add (
				1,
				new ClusterHealthParameterFactory(this) );

		HealthParameterFactories.DEFAULT.add (
				0,
				new NodeAgentHealthParameterFactory(this) );

		HealthParameterFactories.DEFAULT.add (
				3,
				new DeploymentEnvironmentHealthParameterFactory(this) );

		HealthParameterFactories.DEFAULT.add (
				7,
				new ApplicationHealthParameterFactory(this) );

		HealthParameterFactories.DEFAULT.add (
				4,
				new MessagingEngineHealthParameterFactory(this) );

		HealthParameterFactories.DEFAULT.add (
				6,
				new BpmComponentHealthParameterFactory(this) );
		
		HealthParameterFactories.DEFAULT.add (
				5,
				new DataSourceHealthParameterFactory(this) );

		HealthParameterFactories.DEFAULT.add (
				9,
				new FailedEventHealthParameterFactory(this) );

		HealthParameterFactories.DEFAULT.add (
				8,
				new SystemQueueHealthParameterFactory(this) );

		HealthParameterFactories.DEFAULT.add (
				10,
				new ReportHealthParameterFactory(this) );
		
		HealthParameterFactories.DEFAULT.add (
				12,
				new DataSourceStatusHealthParameterFactory(this) );
		
		HealthParameterFactories.DEFAULT.add (
				13,
				new DataSourceSynchronousHealthParameterFactory(this) );
		
		HealthParameterFactories.DEFAULT.add (
				14,
				new ResetHealthParameterFactory(this) );
		
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}
    
	/**
	 * Get the current work item for the regular or DataSource queue
	 * @param bUseDataSourceQueue
	 * @return WorkItem
	 */
	
    private WorkItem getWorkItem(boolean bUseDataSourceQueue) {
		final String methodName = "getWorkItem";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName+" useDataSourceQueue: "+bUseDataSourceQueue);
		
		WorkItem currentWorkItem = null;
	 
		// Returns the field matching the queue that updateStatus chose, so each queue's running
		// work is tracked separately.
		if(bUseDataSourceQueue){
			currentWorkItem = dsWorkItem;
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "returnWorkItem from ds is "+dsWorkItem);
		}
		else{
			currentWorkItem = workItem;
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "returnWorkItem from regular is "+workItem);
		}

		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	
		return currentWorkItem;
	}
	
	/**
	 * @return Session
	 */
	public Session getManagementSession() { 
		final String methodName = "getManagementSession";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		
		// Only the first call, or the first after discardSession, asks HealthMonitorUtils for a
		// new session; later calls return the same object.
		if(_session!=null){
			HealthMonitorUtils.logExit(CLASS_NAME, methodName+"(_session != null)");
			return _session;
		}
	    
		_session = HealthMonitorUtils.getManagementSession(null);
		
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);

		return _session;
	}
	
	/**
	 * Close this producer
	 */
	public void close() {
		final String methodName = "close";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		// Closing only drops the session; queues, running work items and cached parameters are
		// left untouched.
		discardSession();

		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}
	
	/**
	 * Discard the management session
	 */
	public void discardSession() {
		final String methodName = "discardSession";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		
	    if(_session!=null){
	    	
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "_session "+_session);
	    	
	    	HealthMonitorUtils.discardSession(null,_session);
	    	// Clearing the field makes the next getManagementSession create a fresh session
	    	// instead of handing out the discarded one.
	    	_session = null;
	    }	    
		
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}
	
	/**
	 * Queue a status update and start work if needed
	 * @param healthMonitorTypeId
	 * @param offset
	 * @param max
	 * @param filter
	 */
	public void updateStatus( int healthMonitorTypeId, long offset, long max, KeyValueQueryFilter filter ) {
		final String methodName = "updateStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName+" call updateStatus with toReset=false, healthMonitorTypeId "+HealthMonitorUtils.getHealthMonitorType( healthMonitorTypeId ));
		
		// Delegates with toReset false, so any cached status of the parameter is kept.
		updateStatus( healthMonitorTypeId, offset, max, filter, false );
		
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}
	
	/**
	 * Records one refresh request and makes sure a ProducerWork is running to consume it; the
	 * update itself runs later on a work manager thread in ProducerWork.doUpdateStatus, and
	 * callers read the result through getStatus. The type id must lie in 0 to OPERATIONS.length -
	 * 1, otherwise the array access throws.
	 */
	public void updateStatus( int healthMonitorTypeId, long offset, long max, KeyValueQueryFilter filter, boolean toReset ) {
		final String methodName = "updateStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName+" healthMonitorTypeId "+HealthMonitorUtils.getHealthMonitorType( healthMonitorTypeId ));
		final Integer lock = Integer.valueOf(1);
		
		// create new producerlist item
		ProducerWorkItem pItem = new ProducerWorkItem(healthMonitorTypeId, offset, max, filter);
		
	    WorkItem currentWorkItem = null;
	    InitialContext context = null;
	    WorkManager workManager = null;
		
	    // Get the healthparameter if it has already been created
	    HealthParameter healthParameter = healthParameters[healthMonitorTypeId];
		// Only an existing slot is flagged and optionally reset here; a missing slot is created
		// later by ProducerWork through getHealthParameter.
		if (healthParameter != null) {
			healthParameter.setInUpdateStatus(true);
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "setInUpdateStatus to True");
			
			// The reset runs on the caller's thread before the request is queued, so it happens
			// ahead of the update that the queued item triggers.
			if( toReset ) {
				healthParameter.resetCacheStatus();
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " resetCacheStatus!");
			}	
		} // if
		
		// check if we need to add to the regular or DataSource producerQueue
		boolean useDataSourceQueue = HealthMonitorUtils.isDataSourceStatusHealthParameter(healthMonitorTypeId);
		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "useDataSourceQueue "+useDataSourceQueue);
		// Data-source status types use their own queue and work so they do not wait behind other
		// types; addItem drops the request when an item equal under ProducerWorkItem.equals is
		// already waiting.
		if(useDataSourceQueue){
			// add ProducerWorkItem into the dsProducerQueue individual items will be processed
			dsProducerQueue.addItem(pItem);
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "add producerWorkItem to dsProducerQueue");
		}
		else{
			// add ProducerWorkItem into the regular producerQueue individual items will be processed
			producerQueue.addItem(pItem);
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "add producerWorkItem to regular ProducerQueue");
		}
		
		try {
			// check to see if a work item is still running for this type of work
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "before lock for workitem ");
			synchronized (lock) {
				
				// The item is already queued at this point; this check only decides whether a
				// consumer has to be started.
				currentWorkItem = getWorkItem(useDataSourceQueue);
				
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "currentWorkItem "+currentWorkItem);
				
				// status 4 and 2 mean the work item is finished
				boolean workItemDone = (currentWorkItem == null || 
					currentWorkItem.getStatus() == 4 || 
					currentWorkItem.getStatus() == 2);
		
				// For example, if the regular work item is still running, nothing is started and
				// the running ProducerWork, which keeps taking items until its queue is empty,
				// picks up the new item.
				if(workItemDone) {
					// get the resource
					HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "before create InitialContext");
					context = new InitialContext();
					// The WorkManager is looked up by JNDI name on every start; a NamingException
					// skips the start, leaving the item queued until a later updateStatus finds
					// the work item done.
					workManager = (WorkManager)context.lookup("wm/default");
		    
					if (workManager != null) {
						// create and start new work
						HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "before create new workitem");
						
						// The work receives this producer and the queue flag and fetches its queue
						// through getProducerQueue or getDsProducerQueue when it runs.
						ProducerWork producerWork = new ProducerWork(this, useDataSourceQueue);
						if(useDataSourceQueue){
							// Storing the returned WorkItem lets the next updateStatus for this
							// queue test whether it has finished.
							dsWorkItem = workManager.startWork(producerWork);
							HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after startwork for ds "+dsWorkItem);
						}
						else{
							workItem = workManager.startWork(producerWork);
							HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after startwork for regular "+workItem);
						}	
						HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after create and start new workitem");
					} // if
				} // if
			} // synchronized
		} catch (NamingException e) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
			FFDCFilter.processException (e, CLASS_NAME + "." + methodName, "152", null );
		} catch (WorkException e) {
			// If startWork throws, the field keeps its previous null or finished item, so the next
			// updateStatus for this queue tries to start work again.
			HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
			FFDCFilter.processException (e, CLASS_NAME + "." + methodName, "159", null );
		} finally {
			// The context is closed in every case once it was created; a failure to close is only
			// logged.
			if (context != null) {
				try {
					context.close();
				} catch (NamingException e) {
					HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
				}
			}
		} // try
		
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}

	/**
	 * Get the status
	 * @param healthMonitorTypeId
	 * @param offset
	 * @param max
	 * @param filter
	 * @return JSONObject
	 */
	public synchronized JSONObject getStatus(int healthMonitorTypeId, long offset, long max, KeyValueQueryFilter filter) {
		final String methodName = "getStatus";

		HealthMonitorUtils.logEntry(CLASS_NAME, methodName+" healthMonitorTypeId: "+
				HealthMonitorUtils.getHealthMonitorType( healthMonitorTypeId ) );

		// Synchronized on this producer, so concurrent getStatus calls run one at a time; no
		// update is queued, so a caller wanting fresh data calls updateStatus first. An empty slot
		// yields a new object with Configuration set to updating instead of a null result.
		JSONObject status = new JSONObject();
		
		HealthParameter healthParameter = null;
		healthParameter = healthParameters[healthMonitorTypeId];
		
		if (healthParameter == null) {
			status.put("Configuration", "updating");
		} else {
			 status = healthParameter.getStatus(offset,max,filter);
		}

		HealthMonitorUtils.logExit(CLASS_NAME, methodName+" healthMonitorTypeId: "+
				HealthMonitorUtils.getHealthMonitorType( healthMonitorTypeId ) );
		return status;
	} // getStatus  

	/**
	 * Clear the HealthParameter caches.
	 */
	public void clearCache() {
		final String methodName = "clearCache";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		// Only created slots are touched; each is invalidated and then marked not dirty.
		for (int i=0; i<healthParameters.length; i++) {
			HealthParameter healthParameter = healthParameters[i];
			if (healthParameter != null) {

				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "invalidateCache for "+ 
						HealthMonitorUtils.getHealthMonitorType( i ) );
				healthParameter.invalidateCache();
				healthParameter.setDirty(false);
				
			} 
		} 
					
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	} 

	/**
	 * @param dirty
	 */
	public void setDirty(boolean dirty) {
		final String methodName = "setDirty";

		HealthMonitorUtils.logEntry(CLASS_NAME, methodName +" setDirty to "+dirty);

		// Applies the flag to created slots only; a parameter created later does not get it from
		// this call.
		for (int i=0; i<healthParameters.length; i++) {
			HealthParameter healthParameter = healthParameters[i];
			if (healthParameter != null) {

				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "setDirty for "+ HealthMonitorUtils.getHealthMonitorType( i ) );
				healthParameter.setDirty(dirty);
			} 
		} 
					
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}

	/**
	 * Reset the cache status of all HealthParameters.
	 */
	public void resetCacheStatus() {
		final String methodName = "resetCacheStatus";

		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		// Same loop as clearCache, but resets each parameter's cache status instead of
		// invalidating it, then marks it not dirty.
		for (int i=0; i<healthParameters.length; i++) {
			HealthParameter healthParameter = healthParameters[i];
			if (healthParameter != null) {

				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "resetCacheStatus for "+ 
						HealthMonitorUtils.getHealthMonitorType( i ) );
				healthParameter.resetCacheStatus();
				healthParameter.setDirty(false);
			} 
		} 
					
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	} 
	
	/**
	 * Create config for parameter.
	 * @param healthMonitorTypeId
	 */
	public void updateConfig(int healthMonitorTypeId) {
		final String methodName = "updateConfig";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		HealthParameter healthParameter = null;
		healthParameter = getHealthParameter( healthMonitorTypeId );

		// getHealthParameter creates the slot when needed, and configuration is skipped once
		// isConfigured reports true, so repeated calls do not reconfigure.
		if (healthParameter != null && healthParameter.isConfigured() == false) {

			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "before updateConfig "+ HealthMonitorUtils.getHealthMonitorType( healthMonitorTypeId ));
			healthParameter.updateConfig();
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after updateConfig "+ HealthMonitorUtils.getHealthMonitorType( healthMonitorTypeId ));
		}

		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}
	
	/**
	 * Get the health parameter type.
	 * @param healthMonitorTypeId
	 * @return HealthParameter
	 */
	public HealthParameter getHealthParameter(int healthMonitorTypeId) {
		final String methodName = "getHealthParameter";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		
		HealthParameter healthParameter = null;
		// An id outside the array bounds throws ArrayIndexOutOfBoundsException here, before any
		// factory is asked.
		healthParameter = healthParameters[healthMonitorTypeId];
		
		if (healthParameter == null) {	
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " healthParameter for "+healthMonitorTypeId+ " is null");
			
			// The factory runs outside the lock, so two threads may each build a parameter; only
			// the first to enter the block stores it, and the other returns the stored one and
			// drops its own.
			HealthParameter newParameter = HealthParameterFactories.DEFAULT.make(healthMonitorTypeId);
			
	    	synchronized(healthMonitor_lock){
	    		
       			// Re-checked under the lock because another thread may have filled the slot since
       			// the unlocked read above.
       			if (healthParameters[healthMonitorTypeId] == null) {
       				healthParameter = newParameter;
       				healthParameters[healthMonitorTypeId] = healthParameter;
       				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, 
       						"assign "+healthMonitorTypeId+" to "+healthParameter);
       			} else {
       				healthParameter = healthParameters[healthMonitorTypeId];
       				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, 
       						"get "+healthMonitorTypeId+" as "+healthParameter);
       			}
			}	
			
		}
		
		HealthMonitorUtils.logExit(CLASS_NAME, methodName+" healthMonitorTypeId: "+healthMonitorTypeId+" healthParameter: "+healthParameter);
		
		return healthParameter;
	} 
	
	/**
	 * @return ProducerQueue
	 */
	public ProducerQueue getProducerQueue() {
		return producerQueue;
	}

	/**
	 * @param producerQueue
	 */
	public void setProducerQueue(ProducerQueue producerQueue) {
		// ProducerWork reads its queue once at the start of run, so a replacement affects only
		// work started afterwards; updateStatus always adds to the current field.
		this.producerQueue = producerQueue;
	}
	
	/**
	 * @return dsProducerQueue
	 */
	public ProducerQueue getDsProducerQueue() {
		return dsProducerQueue;
	}

	/**
	 * @param dsProducerQueue
	 */
	public void setDsProducerQueue(ProducerQueue dsProducerQueue) {
		// Same rule as setProducerQueue, applied to the data-source queue.
		this.dsProducerQueue = dsProducerQueue;
	}

}
