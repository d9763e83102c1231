package com.ibm.wps.services.events;

import com.ibm.cei.GenericListener;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.registry.EventHandlerRegistry;

import java.util.EventListener;

/**
 * Service interface for the event broker.  The event broker manages event triggers and 
 * listeners.
 */
public abstract class EventBrokerService extends Service
{
    /**
     * Implementations are looked up by EventBroker through ServiceManager using this class as the
     * key, and then cached. Every static EventBroker call therefore reaches a single instance
     * until EventBroker.destroy runs. Changing a signature here also means changing the matching
     * delegate in EventBroker.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, " +
                   "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2009 - All Rights reserved. " +
                   "US Government Users Restricted Rights - Use, duplication or disclosure" +
                   " restricted by GSA ADP Schedule Contract with Acme Corp.";
    
    /**
     * Returns the event trigger for the specified source &amp; listener event class.
     * @param source the source that will be passed in the events fired.
     * @param eventClass the event class that this trigger will fire
     * @return the trigger or null
     */
    public abstract <T extends EventListener> T getTrigger(Object source, Class<T> eventClass);
    
    /**
     * @param eventClass the event class that the trigger will fire
     * @return the trigger of the specified eventClass or null
     */
    public abstract <T extends EventListener> T getTrigger(Class<T> eventClass);
    
    /**
     * Adds a listener for a list of event classes.
     * 
     * @param classes the classes expected to be handled by the GenericListener.
     * @param listener the GenericListener target
     * @return the listener
     * @see #addListener(Object, EventListener)
     */
    public abstract EventListener addListener(Class[] classes, GenericListener listener);

    /**
     * Adds a listener that triggers all targets that can handle the passed 
     * EventListener into which the implemented event methods are caught.
     * 
     * @param listener the passed EventListener target
     * @return the listener
     * @see #addListener(Object, EventListener)
     */
    public abstract EventListener addListener(EventListener listener);

    /**
     * Adds a listener for the specified source &amp; listener event class.
     * @param source the passed source target
     * @param listener the passed EventListener target
     * @return the listener
     */    
    public abstract EventListener addListener(Object source, EventListener listener);
    
    /**
     * Removes the specified listener.
     * @param listener the listener supplied originally when a listener was registered
     */
    public abstract void removeListener(EventListener listener);
    
    /**
     * Removes the specified listener.
     * @param source the source supplied originally when a trigger was registered
     * @param listener the listener supplied originally when a trigger was registered
     */
    public abstract void removeListener(Object source, EventListener listener);

	/**
	 * Exposed to callers through EventBroker.getRegistry. Like the other calls, it needs the
	 * service to be available from ServiceManager.
	 */
	public abstract EventHandlerRegistry getRegistry();
}
