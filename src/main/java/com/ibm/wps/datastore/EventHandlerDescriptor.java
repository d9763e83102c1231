package com.ibm.wps.datastore;

import java.util.Collection;

/**
 * <p> EventHandlerDescriptor represents the configuration data of an
 * Event listener.</p>
 * <p>
 * <ul>
 *  <li> event listener type</i>
 *  <li> the event listener Java class name</i>
 *  <li> in case of dedicated event listeners the event types handled by the listener</i>
 * </ul>
 *
 */
public interface EventHandlerDescriptor  extends Resource
{
     /**
	 * Sets EventListenerType
	 * DEDICATED_EVENT_LISTENER = 0
	 * GENERIC_EVENT_LISTENER = 1
	 * ALL_EVENTS_GENERIC_EVENT_LISTENER = 2
	 * @param eventListenerType
	 */
	public void setEventListenerType(int eventListenerType);

	/**
     * Returns the type of the registered event listener.
	 * DEDICATED_EVENT_LISTENER = 0
	 * GENERIC_EVENT_LISTENER = 1
	 * ALL_EVENTS_GENERIC_EVENT_LISTENER = 2
	 */
	public int getEventListenerType();

    /**
     * Sets class name.
	 * @param className
	 */
	public void setClassName(String className);

    /**
     * Returns the Java class name of the event listening class.
     */
    public String getClassName();

    /**
     * Adds a new explicit event for which this listener will be registered.
     */
    public void addExplicitEvent(String event);

    /**
     * Returns a list of explicit events for which this listener is registered.
     */
    public Collection<String> getExplicitEvents();

    /**
     * Sets the explicit events for which this listener is registered.
     */
    public void setExplicitEvents(Collection<String> events);
}
