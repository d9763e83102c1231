package com.ibm.wps.propertybroker.core.cluster;

/**
 * Is told about property broker events that another cluster member propagated.
 */
public interface ClusterEventListener {

    /** Handles one event received from the cluster. */
    void processClusterEvent(ClusterEvent event);
}
