package com.ibm.wps.propertybroker.common.cluster;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.core.cluster.ClusterEvent;

import java.io.Serializable;

/**
 * Implementation class for ClusterEvent. This is the object that will actually
 * be put into the DistributedMap when an event occurs.
 */
public class ClusterEventImpl implements ClusterEvent, Serializable{


    /**
     * The event type that this ClusterEvent is being used for. To be
     * interpreted by depending on whatever implements the ClusterEventListener.
     */
    private String type;


    /**
     * An Object array containing parameters for the event type.
     */
    private Object[] payload;


    /**
     * Log object that this class will write to.
     */
    private static Logger log = LogManager.getLogManager().getLogger(ClusterEventImpl.class);


    /**
     * Constructor for this object.
     * @param p the Object[] payload
     * @param t the String type
     */
    public ClusterEventImpl(Object[] p, String t) {
        // The guard skips building log strings when trace level 111 is off.
        if(log.isLogging(111))
            log.text(111, "ClusterEventImpl", "Entering constructor...");
        // Both values are stored as passed. The payload array is not copied, so later changes by
        // the caller show up here and in whatever gets serialized.
        type=t;
        payload=p;
    }


    /**
     * @see com.ibm.wps.propertybroker.core.cluster.ClusterEvent#getEventType
     */
    public String getEventType() {
        if(log.isLogging(111))
            log.text(111, "getEventType", "returning event type "+this.type+".");
        return this.type;
    }

    /**
     * @see com.ibm.wps.propertybroker.core.cluster.ClusterEvent#getPayload
     */
    public Object[] getPayload() {
        if(log.isLogging(111)) {
            // An array's toString gives its type and identity hash, not its elements.
            log.text(111, "getPayload", "returning payload: "+this.payload.toString());
        }
        return this.payload;
    }

}
