package com.ibm.wps.services.events;

import java.util.EventListener;
import java.util.Map;

/**
 * This interface shall be implemented by all object that are providing a map of EventListeners.
 * 
 * It provides all needed information about event listeners objects.
 */

public interface EventListenerProvider 
{
    /**
     * Keys are arrays of listener types; arrays compare by identity, not content.
     */
    public abstract Map<Class<? extends EventListener>[], ? extends EventListener> getEventListeners();
}
