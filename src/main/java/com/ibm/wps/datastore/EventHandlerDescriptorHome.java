package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface EventHandlerDescriptorHome extends ResourceHome<EventHandlerDescriptor>{

	/**
	 * Values for EventHandlerDescriptor.setEventListenerType; they repeat the numbers listed in
	 * its comments, so both must change together.
	 */
	public static final int DEDICATED_EVENT_LISTENER = 0;
	public static final int GENERIC_EVENT_LISTENER = 1;
	public static final int ALL_EVENTS_GENERIC_EVENT_LISTENER = 2;

      /**
     * Gets all registered Event Listeners for a given class name.
     * @param className
     * @return
     */
    public List<EventHandlerDescriptor> findAllByClassName(String className) throws DataBackendException;

   /**
     * Creates new EventListener Descriptor.
     */
    public EventHandlerDescriptor create();

    /**
     * Creates new EventListener Descriptor for the given class name.
     * @param className
     * @return
     */
    public EventHandlerDescriptor create(String className);

}
