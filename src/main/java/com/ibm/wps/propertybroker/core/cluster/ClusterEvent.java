package com.ibm.wps.propertybroker.core.cluster;

/**
 * Interface that describes the data sent across the cluster.
 * 
 */
public interface ClusterEvent
{
	/**
	 * These are the same two values that propagateEventAcrossCluster takes as separate arguments.
	 */
	public Object[] getPayload();
	public String getEventType();
}
