package com.ibm.wps.propertybroker.core.cluster;

import java.util.Map;

public interface ClusterEventManager
{
	/**
	 * Initialize the cluster event manager.
	 * 
	 * @param properties configuration parameters for the cluster event manager.
	 */
	public void init(Map properties);
	
	public void registerClusterEventListener(ClusterEventListener listener);
	
	/**
	 * Takes the payload array and event type string directly, not a ClusterEvent object.
	 */
	public void propagateEventAcrossCluster(Object[] payload, String eventType);
}
