package com.ibm.wps.services.events;

import com.ibm.cei.GenericListener;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.registry.EventHandlerRegistry;

import java.util.EventListener;

/**
 * Access point for trigger registration and notification.
 * <br><br>
 * This class is a collection of static methods that delegate the interaction to the
 * registered EventBrokerService.
 */
public class EventBroker 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, " +
            "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2009 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure" +
            " restricted by GSA ADP Schedule Contract with Acme Corp.";
    
    /**
     * The registered event broker service.
     */
    private static EventBrokerService iEventBrokerService = null;

    /**
     * Convenience method for interacting with the registered EventBrokerService.
     * @return the EventBrokerService
     */
    private static EventBrokerService getService()
    {
        // The service is fetched from ServiceManager on first use and then reused by every later
        // call until destroy clears it.
        if (iEventBrokerService==null)
        {
            iEventBrokerService = (EventBrokerService)ServiceManager.getService(EventBrokerService.class, true);
        }               

        return iEventBrokerService;
    } 
    
    /**
     * Returns the event trigger for the specified source &amp; listener event class.
     * @param source the source that will be passed in the events fired.
     * @param listenerClass the event class that this trigger will fire
     * @return the trigger or null
     */
    public static <T extends EventListener> T getTrigger(Object source, Class<T> listenerClass)
    {        
        // Both trigger lookups may return null when no trigger exists, so callers must check
        // before firing events.
        return getService().getTrigger(source, listenerClass);
    }
    
    /**
     * @param listenerClass the event class that the trigger will fire
     * @return the trigger of the specified eventClass or null
     */
    public static <T extends EventListener> T getTrigger(Class<T> listenerClass)
    {
        return getService().getTrigger(listenerClass);
    }    
    
    /**
     * Adds a listener for a list of event classes.
     * 
     * @param classes the array of classes that this listener has methods for
     * @param listener the passed EventListener target
     * @return the listener
     */
    public static EventListener addListener(Class[] classes, GenericListener listener)
    {
        return getService().addListener(classes, listener);
    }
    
    /**
     * Adds a listener that triggers all targets that can handle the passed 
     * EventListener into which the implemented event methods are caught.
     * 
     * @param listener the passed EventListener target
     * @return the listener
     * @see #addListener(Object, EventListener)
     */
    public static EventListener addListener(EventListener listener)
    {
        return getService().addListener(listener);
    }

    /**
     * Adds a listener for the specified source &amp; listener event class.
     * @param source the passed source target
     * @param listener the passed EventListener target
     * @return the listener
     */
    public static EventListener addListener(Object source, EventListener listener)
    {
        return getService().addListener(source, listener);
    }
    
    /**
     * Removes the specified listener.
     * @param listener the listener supplied originally when a listener was registered
     */
    public static void removeListener(EventListener listener)
    {
        // Takes the same listener object that was given when it was registered.
        getService().removeListener(listener);
    }
    
    /**
     * Removes the specified listener.
     * @param source the source supplied originally when a trigger was registered.
     * @param listener the listener supplied originally when a trigger was registered
     */
    public static void removeListener(Object source, EventListener listener)
    {
        // Use this variant for listeners registered together with a source, and pass that same
        // source again.
        getService().removeListener(source, listener);
    }

	/**
	 * Like every other method here, this goes through getService, so it also causes the first-use
	 * lookup.
	 */
	public static EventHandlerRegistry getRegistry() {
		return getService().getRegistry();
	}

    /**
     * Only drops the cached service reference, so the next call fetches it again from
     * ServiceManager; registered listeners are not touched here.
     */
    protected static void destroy()
    {
        iEventBrokerService = null;
    }
}
