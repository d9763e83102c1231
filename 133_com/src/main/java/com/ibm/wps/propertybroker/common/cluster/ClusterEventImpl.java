package com.ibm.wps.propertybroker.common.cluster;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.core.cluster.ClusterEvent;

import java.io.Serializable;

/**
 * ClusterEventImpl is the default implementation of the ClusterEvent
 * interface.
 * 
 * The type of a ClusterEvent is a message identifier, and is used to broadcast
 * details of requests.  It can be any String.  
 * 
 * The payload is an array of
 * Objects, and depends on the type.  
 *
 */
public class ClusterEventImpl implements ClusterEvent, Serializable {
	
	// The unique identifier of the data to be transmitted
	private String type;
	
	// Metadata
	private Object[] payload;

	/**
	 * Cached class of this type, used to look up the logger.
	 */
	static Class clusterEventImplClass;

    /*
    Static initialization
    Retrieve a reference to the logger.
	*/
	private static Logger log = LogManager.getLogManager().getLogger((clusterEventImplClass == null) 
            ? (clusterEventImplClass = loadClass("com.ibm.wps.propertybroker.common.cluster.ClusterEventImpl"))
			: clusterEventImplClass);

	/**
	 * Constructor
	 * @param event_payload  All the info required by the client, this can be null. 
     *                       Used to contain details which are required when the event is handled.
	 * @param event_type  The type of the event, e.g. CacheFlushRequest.
	 */
	public ClusterEventImpl(Object[] event_payload, String event_type) {
		if (log.isLogging(111))
            log.text(111, "ClusterEventImpl", "Entering constructor...");
            
		// Neither value is checked, so null is stored as given. Both fields are serialized with
		// the event, so payload elements must themselves be Serializable or writing the event
		// fails. The static logger is not part of the serialized state.
		type = event_type;
		// The array is stored by reference, not copied. Later changes by the caller show up in
		// getPayload.
		payload = event_payload;
	}
	
	/**
	 * Gets the type of the event, this can be any String, e.g. CacheFlushRequest.
	 * @return a String representing the type of the event.
	 * @see ClusterEvent#getEventType()
	 */
	public String getEventType() {
		if (log.isLogging(111))
            log.text(111, "getEventType", "returning event type "+type+".");
		
		return type;
	}
	
    /**
     * The interested components will process the payload, according to the
     * event type.
     * @return the Object array representing the payload of the event.
     * @see ClusterEvent#getPayload()
     */
    public Object[] getPayload() {
        // Concatenating an array logs its type and identity hash, not its elements.
        if (log.isLogging(111))
            log.text(111, "getPayload", "returning payload: "+payload);

        // Returns the same array held by this event, so callers share it. Returns null if the
        // event was constructed with null.
        return payload;
    }
    
    /**
     * Returns the class corresponding to the provided class name. 
     * Only to be used for class literals.
     * @param className Full name of the class to load.
     * @return The loaded class
     * @throws NoClassDefFoundError If the class cannot be loaded.
     */
    static Class loadClass(String className) {
        try {
            // Class.forName loads and initializes the class. A missing class is rethrown as an
            // Error, so the static logger initializer needs no try block.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
