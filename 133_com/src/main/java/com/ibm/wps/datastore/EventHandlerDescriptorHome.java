/*
 * Declares creation of event handler descriptors, with or without a class name, and a List lookup
 * by class name. It also declares three int codes, 0 to 2, of the same type as
 * EventHandlerDescriptor.setEventListenerType takes.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Factory and query interface for event handler descriptors.
 */
public interface EventHandlerDescriptorHome extends ResourceHome {
    int DEDICATED_EVENT_LISTENER = 0;
    int GENERIC_EVENT_LISTENER = 1;
    int ALL_EVENTS_GENERIC_EVENT_LISTENER = 2;

    List findAllByClassName(String className) throws DataBackendException;

    EventHandlerDescriptor create();
    EventHandlerDescriptor create(String className);
}
