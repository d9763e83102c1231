/*
 * Thread-safe FIFO of ProducerWorkItems: updateStatus callers add items and a ProducerWork takes
 * them. Every method synchronizes on the queue object itself; addItem ignores an item equal to one
 * already waiting and wakes one waiter, while getItem blocks until an item is present.
 */
package com.ibm.wps.hm.rest.impl;

import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;

import java.util.LinkedList;

public class ProducerQueue 
{
	
	public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";
	protected static final String CLASS_NAME = ProducerQueue.class.getName();

	// Queue for items to work on
	private LinkedList<ProducerWorkItem> producerQueue = new LinkedList<ProducerWorkItem>();
	
	public ProducerQueue(){
	}
	
	/**
	 * Add new ProducerWorkItem into queue
	 * @param workItem
	 */
	public synchronized void addItem(ProducerWorkItem workItem){
		final String methodName = "addItem";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName+" workItem: "+
				HealthMonitorUtils.getHealthMonitorType( workItem.getHealthMonitorTypeId() ));
		
		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " producerQueue: "+producerQueue.toString());
		// Ends true only when an equal item is found; the scan is linear in the queue length and
		// stops at the first match.
		boolean gvCheck = false;
		// go through the queue to avoid duplicates
		for (int i=0; i< producerQueue.size(); i++) {
			ProducerWorkItem currentWorkItem = producerQueue.get(i);
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "currentWorkItem "+
					HealthMonitorUtils.getHealthMonitorType( currentWorkItem.getHealthMonitorTypeId() ));
			// Equality is decided by ProducerWorkItem.equals, so its definition controls which
			// requests collapse into one.
			gvCheck = currentWorkItem.equals(workItem);
			if(gvCheck){	
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "same item for : "+
						HealthMonitorUtils.getHealthMonitorType( workItem.getHealthMonitorTypeId() )+" filter: "+workItem.getFilter());
				break;
			}
		}
		if(!gvCheck){
			// add task into queue
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "Add new work item: "+
					HealthMonitorUtils.getHealthMonitorType( workItem.getHealthMonitorTypeId() )+" filter: "+workItem.getFilter());
			producerQueue.add(workItem);
			// Wakes one thread blocked in getItem; it proceeds only after this method returns and
			// releases the monitor.
			notify();
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "After add new work item and notify: "+
					HealthMonitorUtils.getHealthMonitorType( workItem.getHealthMonitorTypeId() )+" filter: "+workItem.getFilter());
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}

	/**
	 * Get ProducerWorkItem from queue for working on 
	 * @return ProducerWorkItem
	 * @throws InterruptedException
	 */
	public synchronized ProducerWorkItem getItem() throws InterruptedException {
		ProducerWorkItem gvReturn = null;
		final String methodName = "getItem";
		HealthMonitorUtils.logEntry(CLASS_NAME,methodName+" producerQueue: "+producerQueue.toString() );
		// if no ProducerWorkItem is available, wait on this queue
		while( producerQueue.isEmpty() ) {
			// Waiting in a loop re-checks emptiness after every wake-up, so a spurious wake-up
			// sends the thread back to waiting; an interrupt surfaces as InterruptedException.
			wait();
		}
		// poll removes the head, so items leave in insertion order; the result is non-null because
		// the loop exits only on a non-empty queue.
		gvReturn = producerQueue.poll();
		HealthMonitorUtils.logExit(CLASS_NAME, methodName+" producerWorkItem: "+
				HealthMonitorUtils.getHealthMonitorType(gvReturn.getHealthMonitorTypeId()));
		return gvReturn;
	}
	
	/**
	 * ProducerWork.run uses this as its loop test; the answer can change as soon as the monitor is
	 * released.
	 */
	public synchronized boolean isEmpty()
	{
		return producerQueue.isEmpty();
	}

}
