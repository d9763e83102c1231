package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.EventHandlerDescriptor;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * The event handler interface descriptor holds the information needed to instantiate and set the
 * handlers for the service implementations.
 */
public class EventHandlerDescriptorImpl extends ResourceImpl implements EventHandlerDescriptor
{
    private static final long serialVersionUID = -2387462386492354658L;

    public String className = null;
    public int eventHandlerType = 0;
    /**
     * Keys are the event names and every value is Boolean.TRUE, matching what the EVT_INTERFACE
     * mapping reads back.
     */
    public DependantMap eventListenerNames = new DependantMap();

    EventHandlerDescriptorImpl(EventHandlerDescriptorPersister persister)
    {
        super(persister);
    }

    /**
     * Return the event names that an event handler is to be registered with.
     * <p>
     * @return the DependantMap that holds all of the event names for this event handler.
     */
    public DependantMap getEventListenerNames()
    {
        return eventListenerNames;
    }

    /**
     * Set which event listeners an event handler class is to be registered with.
     * Any type other than explicit events (1) clears the event names.
     * <p>
     * @param newType a type between 0 and 2.
     */
    public void setEventListenerType(int newType)
    {
        // Only 0, 1 and 2 are accepted.
        if ( newType < 0 || newType > 2 )
            throw new IllegalArgumentException ( "This interface type is not supported." );
        eventHandlerType = newType;
        // Leaving type 1 drops all names, so switching back to 1 later starts with an empty map.
        if ( newType != 1 )
            eventListenerNames.clear();
    }

    /**
     * Return which event listeners an event handler class is to be registered with;
     * 1 stands for explicit events.
     * <p>
     * @return int
     */
    public int getEventListenerType()
    {
        return eventHandlerType;
    }

    /**
     * Set the name of the class that is to act as the event handler class.
     * <p>
     * @param newClassName the name of the class.
     */
    public void setClassName(String newClassName)
    {
        if ( newClassName == null )
            throw new IllegalArgumentException ( "The EventHandler class name must not be 'null'." );
        className = newClassName;
    }

    /**
     * Returns the name of the class that is to act as the event handler class.
     * <p>
     * @return the name of the class.
     */
    public String getClassName()
    {
        return className;
    }

    /**
     * Add the name of the interface that the event handler class implements.
     * <p>
     * @param newExplicitEvent the name of the interface
     */
    public void addExplicitEvent(String newExplicitEvent)
    {
        if ( newExplicitEvent == null )
            throw new IllegalArgumentException ( "The interface name must not be 'null'." );
        // Switching to type 1 keeps the existing names, so this adds to them. A duplicate name is
        // stored once.
        setEventListenerType(1);
        eventListenerNames.put( newExplicitEvent, Boolean.TRUE );
    }

    /**
     * Set the collection of interfaces that the event handler class implements.
     * <p>
     * @param aEventNames a Collection of interface names
     */
    public void setExplicitEvents(Collection aEventNames)
    {
        if ( aEventNames == null )
            throw new IllegalArgumentException ( "The collection of interface names must not be 'null'." );
        // Setting type 1 does not clear, so this explicit clear is what makes the call replace the
        // earlier names.
        setEventListenerType(1);
        eventListenerNames.clear();
        Iterator it = aEventNames.iterator();
        while ( it.hasNext() )
        {
            // A non-String element throws ClassCastException, possibly after earlier names were
            // already added.
            eventListenerNames.put( (String)it.next(), Boolean.TRUE );
        }
    }

    /**
     * Returns the collection of interfaces that the event handler class implements.
     * If the event handler type is explicit events the collection contains the implemented
     * interfaces, otherwise it is empty.
     * <p>
     * @return a Collection of interface names.
     */
    public Collection getExplicitEvents()
    {
        // Names are reported only for type 1. The returned set cannot be changed, so callers must
        // use addExplicitEvent or setExplicitEvents.
        if ( eventHandlerType == 1 )
        {
            return Collections.unmodifiableSet(eventListenerNames.keySet());
        }
        else
            return Collections.EMPTY_SET;
    }

    public void toStringBuffer(StringBuffer buffer)
    {
        super.toStringBuffer(buffer);
        buffer.append("\tclassName: ").append(className);newLine(buffer);
        buffer.append("\teventHandlerType: ").append(eventHandlerType);newLine(buffer);
        buffer.append("\teventListenerNames: ").append(eventListenerNames);newLine(buffer);
    }

    public boolean equals(Object obj)
    {
        // Null and other types are unequal, and the fields checked by the superclass must match as
        // well.
        if ( !(obj instanceof EventHandlerDescriptorImpl) ) return false;
        EventHandlerDescriptorImpl other = (EventHandlerDescriptorImpl)obj;

        return super.equals(obj)
            && equal(className, other.className)
            && eventHandlerType == other.eventHandlerType
            && equal(eventListenerNames, other.eventListenerNames);
    }
}
