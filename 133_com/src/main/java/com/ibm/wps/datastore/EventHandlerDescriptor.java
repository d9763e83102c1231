package com.ibm.wps.datastore;

import java.util.Collection;

/**
 * Defines an implementation of EventListener/EventHandler which places itself on events.
 * Depending on type/classtype, this can be a dedicated, all-events-generic or specific-events-generic
 * implementation.
 */
public interface EventHandlerDescriptor extends Resource {
    /**
     * The type is a plain int. EventHandlerDescriptorHome defines 0, 1 and 2 as the listener
     * types.
     */
    void setEventListenerType(int eventListenerType);
    int getEventListenerType();

    void setClassName(String className);
    String getClassName();

    /**
     * addExplicitEvent adds a single event name, while setExplicitEvents sets the whole
     * collection.
     */
    void addExplicitEvent(String event);
    void setExplicitEvents(Collection explicitEvents);
    Collection getExplicitEvents();
}
