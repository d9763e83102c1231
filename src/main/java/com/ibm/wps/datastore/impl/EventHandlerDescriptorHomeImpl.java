package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.EventHandlerDescriptor;
import com.ibm.wps.datastore.internal.EventHandlerDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home class providing finders and factories for event handler descriptors.
 */
public class EventHandlerDescriptorHomeImpl extends ResourceHomeImpl<EventHandlerDescriptor> implements EventHandlerDescriptorInternalHome
{
    public EventHandlerDescriptorHomeImpl(DomainDataStore dataStore)
    {
        // Every home shares the single persister returned by getPersister.
        persister = EventHandlerDescriptorPersister.getPersister();
    }
	/**
     * Returns the List of EventHandlerDescriptor instances that have been registered
     * for the specified class name.
     * 
     * @param aClassName the name of the event handler class
     * 
     * @return list 
     */
    public List findAllByClassName ( String aClassName ) throws DataBackendException
    {
        // Null is rejected before any query is built.
        if ( aClassName == null )
        {
            throw new IllegalArgumentException ( "The EventHandler's class name must not be 'null'." );
        }
        return ((EventHandlerDescriptorPersister)persister).findAllByClassName( aClassName );
    }
    /**
     * Create descriptor without parameters.
     */
    public EventHandlerDescriptor create() 
    {
        // The class name stays null until setClassName is called.
        return new EventHandlerDescriptorImpl((EventHandlerDescriptorPersister)persister);
    }

    /**
     * Create descriptor for the given event handler class name.
     */
    public EventHandlerDescriptor create(String evtHandlerName) 
    {
        EventHandlerDescriptor evDesc = new EventHandlerDescriptorImpl((EventHandlerDescriptorPersister)persister);
        // A null name throws only after the descriptor was created, and that descriptor is
        // discarded.
        if ( evtHandlerName != null )
            evDesc.setClassName(evtHandlerName);
        else
            throw new IllegalArgumentException ( "The EventHandler name must not be 'null'." );
        return evDesc;
    }
}
