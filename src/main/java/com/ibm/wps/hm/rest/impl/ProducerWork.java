/*
 * Work for the asynchronous beans WorkManager that drains one of a Producer's two queues, chosen
 * at construction, handling items one at a time. For each item it gets or creates the
 * HealthParameter through the producer, configures it if needed, then updates its status with the
 * item's offset, max and filter. release only sets a volatile flag checked before each next item,
 * so an update in progress finishes first.
 */
package com.ibm.wps.hm.rest.impl;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.wps.hm.rest.HealthParameter;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;

/**
 * Producer work that will process the workitems and go through all 
 * the parameters.
 *
 */
public class ProducerWork implements Work
{ 
	public final static String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";
	protected static final String CLASS_NAME = ProducerWork.class.getName();
	
	// Associated producer
	private Producer producer;
	/**
	 * True selects dsProducerQueue, false the regular queue; fixed for the life of this work.
	 */
	private boolean useDataSourceQueue = false;
	
	// Indicates to stop work immediately
	private volatile boolean stopImmediately = false;

	/**
	 * Constructor
	 * @param producer
	 * @param bUseDataSourceQueue
	 */
	public ProducerWork(Producer producer, boolean bUseDataSourceQueue) {
		this.producer = producer;
		this.useDataSourceQueue = bUseDataSourceQueue;
	}
	
	protected Producer getProducer() {
		return producer;
	}

	private void setProducer(Producer producer) {
		this.producer = producer;
	}
	
	/**
	 * Update parameter status
	 * @param item
	 */
	public void doUpdateStatus(ProducerWorkItem item) {
		final String methodName = "doUpdateStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName+" workItem " + item);
		
		// for debugging, add time on this process
		long startTime = System.currentTimeMillis();

		// get the info from the item
		if (item == null) {
			HealthMonitorUtils.logExit(CLASS_NAME, methodName+" empty workItem! ");
			return;
		} 
		
		// Get the appropriate healthparameter - will create/update config as needed
		int healthMonitorTypeId = item.getHealthMonitorTypeId();
		// getHealthParameter builds and stores the parameter on first use; a null result skips the
		// update, though the timing is still logged.
		HealthParameter healthParameter = producer.getHealthParameter(healthMonitorTypeId);
		if (healthParameter != null) {
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "healthParameter != null");
			if( ! healthParameter.isConfigured()) {
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "!healthParameter.isConfigured()");
				// Configuration happens lazily here on the work thread, just before the first
				// status update that needs it.
				healthParameter.updateConfig();
			} 
			
			healthParameter.updateStatus(item.getOffset(), item.getMax(), item.getFilter());
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after healthParameter.updateStatus()");
		}
		
		long endTime = System.currentTimeMillis();
		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, 
				"Timing for HealthParameter "+HealthMonitorUtils.getHealthMonitorType( healthMonitorTypeId )+
		"==> Elapsed time: "+((endTime)-(startTime)));

		HealthMonitorUtils.logExit(CLASS_NAME, methodName+" healthMonitorTypeId: "+
				HealthMonitorUtils.getHealthMonitorType( healthMonitorTypeId ));
		}

	public void run() {
		final String methodName = "run";
		ProducerWorkItem producerWorkItem;
		ProducerQueue producerQueue;
		
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		// Grab item (if any) until queue exhausted
		try {
			if (useDataSourceQueue){
				producerQueue = producer.getDsProducerQueue();
			}
			else{
				producerQueue = producer.getProducerQueue();
			}
			// For example, with two items queued, run handles both and returns once isEmpty is
			// true; an item added later needs a new ProducerWork, which Producer.updateStatus
			// starts when it finds this work item finished.
			while(! producerQueue.isEmpty() && ! stopImmediately) {
							
				producerWorkItem = producerQueue.getItem();
				if(producerWorkItem != null ) {
					doUpdateStatus(producerWorkItem);
				}
	
			}
		} catch(InterruptedException e){
			// An interrupt while waiting in getItem ends the loop; items still queued stay there
			// for the next ProducerWork.
			HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		
		return;
	}

	public void release() {
		final String methodName = "release";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		// Stops run before it takes the next item; it does not interrupt an update that is already
		// running.
		stopImmediately = true;
		
		HealthMonitorUtils.logExit(CLASS_NAME, methodName+" set stopImmediately to true");
	}

}
