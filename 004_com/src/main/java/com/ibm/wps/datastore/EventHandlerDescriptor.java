package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Event handler descriptor class.
 * This class provides the persistent data for an event handler class.
 * The events that are registered for this class can be limited explicitly, or all available events are sent.
 */
public class EventHandlerDescriptor extends BackendObject {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * A listener class implementing a dedicated interface.
     */
    public final static int DEDICATED_EVENT_LISTENER = 0;

    /**
     * A listener class implementing a generic event.
     */
    public final static int GENERIC_EVENT_LISTENER = 1;

    /**
     * A listener class implementing a generic event receiving all available events.
     */
    public final static int ALL_EVENTS_GENERIC_EVENT_LISTENER = 2;

    //
    //    Wrapping and Conversion Code
    //

    /**
     *  Converts the <CODE>EventHandlerDescriptorDO</CODE> object into a <CODE>EventHandlerDescriptor</CODE> object.
     *
     *@param  aEventHandlerDescriptorDO  DO-Variant which shall be converted.
     *@return                            Converted object.
     */
    private static EventHandlerDescriptor convertFind(EventHandlerDescriptorDO aEventHandlerDescriptorDO) {
        // A missing row comes back as null rather than as an empty wrapper, so callers of find()
        // must test for null.
        if (aEventHandlerDescriptorDO == null)
            return null;
        else // we have one => create the object
            return new EventHandlerDescriptor(aEventHandlerDescriptorDO);
    }

    /**
     *  Converts the <CODE>List</CODE> of <CODE>EventHandlerDescriptorDO</CODE> objects into an
     *  array of <CODE>EventHandlerDescriptor</CODE> objects.
     *
     *@param  aList  List of DO-Variants which shall be converted.
     *@return        <CODE>EventHandlerDescriptor[]</CODE>.
     */
    private static EventHandlerDescriptor[] convertFindAll(List aList) {
        EventHandlerDescriptor[] result;
        // A null or empty list yields a zero-length array, never null, so callers can loop over
        // the result without checking it.
        if (aList == null || aList.size() == 0) {
            result = new EventHandlerDescriptor[0];
            return result;
        } else {
            result = new EventHandlerDescriptor[aList.size()];
            int i = 0;
            // The array keeps the order of the persister's list.
            for (Iterator it = aList.iterator(); it.hasNext(); )
                result[i++] = new EventHandlerDescriptor((EventHandlerDescriptorDO) it.next());
        }
        return result;
    }

    //
    //    Finders
    //

    /**
     *@return    All EventHandlerDescriptors which are available in the data store.
     */
    public static EventHandlerDescriptor[] findAll() throws DataBackendException {
        List list = EventHandlerDescriptorPersister.INSTANCE.findAll();
        return convertFindAll(list);
    }

    /**
     *  Searches and returns the EventHandlerDescriptor associated with an ObjectID.
     *
     *@param  aOID                           ObjectID associated with the EventHandlerDescriptor to find.
     *@return                                The EventHandlerDescriptor associated with the given ObjectID.
     */
    public static EventHandlerDescriptor find(ObjectID aOID) throws DataBackendException {
        // The resource type is checked before the ObjectID is cast to the datastore's own ObjectID
        // class for the persister lookup.
        checkResourceType(aOID, ResourceType.EVENT_HANDLER);

        EventHandlerDescriptorDO aEventHandlerDescriptorDO =
            EventHandlerDescriptorPersister.INSTANCE.find((com.ibm.wps.util.ObjectID) aOID);
        // Returns null when no descriptor is stored under this ObjectID.
        return convertFind(aEventHandlerDescriptorDO);
    }

    /**
     * Finds all the event handler descriptors with the specified event handler class name.
     *
     * @param  aEventHandlerName                The name of the event handler class.
     * @return                                     All the event handler descriptors with
     *                                             the given class name.
     */
    public static EventHandlerDescriptor[] findAllByClassName(String aEventHandlerName)
        throws DataBackendException {
        // A null name is refused here, before any query reaches the persister.
        if (aEventHandlerName == null)
            throw new IllegalArgumentException("The EventHandler's class name must not be 'null'.");

        List result = EventHandlerDescriptorPersister.INSTANCE.findAllByClassName(aEventHandlerName);

        return convertFindAll(result);
    }

    //
    //    Public Instance Methods
    //

    /**
     * Stores the Object in the data store.
     * After this method has returned successfully, the EventHandlerDescriptor will have an ObjectID and belongs to the
     * data store.
     *
     * @exception  DataBackendException        Signals that a data backend error happened.
     */
    public void store() throws DataBackendException, ConcurrentModificationException {
        // Writes the data object wrapped by this instance, so changes made through the setters
        // take effect only when this is called.
        EventHandlerDescriptorPersister.INSTANCE.store(iEventHandlerDescriptorDO);
    }

    /**
      * Deletes the EventHandlerDescriptor from the data store.
      * This instance does not belong to the data store anymore but still exists on the Java heap.
      *
      *@exception  DataBackendException        Signals that a data backend error happened.
      */
    public void delete() throws DataBackendException, ConcurrentModificationException {
        EventHandlerDescriptorPersister.INSTANCE.delete(iEventHandlerDescriptorDO);
    }

    //
    // Constructors
    //

    /**
     *  Creates a new EventHandlerDescriptor object.
     *
     * @param aEvtHandlerName the class name of the event handler
     */
    public EventHandlerDescriptor(String aEvtHandlerName) {
        // The data object must exist before setClassName runs, because the setter writes straight
        // into it.
        this(new EventHandlerDescriptorDO());
        // A null name throws after the data object was created, so the half-built instance is
        // simply discarded.
        if (aEvtHandlerName != null) {
            setClassName(aEvtHandlerName);
        } else
            throw new IllegalArgumentException("The EventHandler name must not be 'null'.");
    }

    /**
     *  Creates a new EventHandlerDescriptor object.
     *
     * @param aEventHandlerDescriptorDO the data object
     */
    protected EventHandlerDescriptor(EventHandlerDescriptorDO aEventHandlerDescriptorDO) {
        setDO(aEventHandlerDescriptorDO);
    }

    /**
     * Hands the data object to the base class and keeps a typed reference to the same object, so
     * both always see one shared state.
     */
    protected void setDO(EventHandlerDescriptorDO aEventHandlerDescriptorDO) {
        super.setDO(aEventHandlerDescriptorDO);
        iEventHandlerDescriptorDO = aEventHandlerDescriptorDO;
    }

    //
    //    Private Instance Fields
    //

    /**
     * The data object.
     */
    private EventHandlerDescriptorDO iEventHandlerDescriptorDO;

    /**
     * Sets the listener type; any type other than GENERIC_EVENT_LISTENER clears the explicit events.
     */
    public void setEventListenerType(int aType) {
        // Only the three constants 0, 1 and 2 are accepted. Any other value throws and leaves the
        // stored type unchanged.
        if (aType < DEDICATED_EVENT_LISTENER || aType > ALL_EVENTS_GENERIC_EVENT_LISTENER)
            throw new IllegalArgumentException("This interface type is not supported.");

        iEventHandlerDescriptorDO.eventHandlerType = aType;
        // This keeps the rule that explicit events exist only while the type is
        // GENERIC_EVENT_LISTENER. Switching to 0 or 2 drops them for good.
        if (aType != GENERIC_EVENT_LISTENER) {
            iEventHandlerDescriptorDO.eventListenerNames.clear();
        }
    }

    public int getEventListenerType() {
        return iEventHandlerDescriptorDO.eventHandlerType;
    }

    public void setClassName(String aClassName) {
        if (aClassName == null)
            throw new IllegalArgumentException("The EventHandler class name must not be 'null'.");

        iEventHandlerDescriptorDO.className = aClassName;
    }

    public String getClassName() {
        return iEventHandlerDescriptorDO.className;
    }

    /**
     * Adds an explicit event and switches the listener type to GENERIC_EVENT_LISTENER.
     */
    public void addExplicitEvent(String aInterfaceName) {
        if (aInterfaceName == null) {
            throw new IllegalArgumentException("The interface name must not be 'null'.");
        }
        // Setting the type to GENERIC_EVENT_LISTENER does not clear the map, so events added
        // earlier are kept. A name added twice is still stored only once, because names are map
        // keys.
        setEventListenerType(GENERIC_EVENT_LISTENER);
        iEventHandlerDescriptorDO.eventListenerNames.put(aInterfaceName, Boolean.TRUE);
    }

    /**
     * Replaces the explicit events and switches the listener type to GENERIC_EVENT_LISTENER.
     */
    public void setExplicitEvents(Collection aEventNames) {
        if (aEventNames == null) {
            throw new IllegalArgumentException("The collection of interface names must not be 'null'.");
        }
        // The type is switched first and the map cleared afterwards, since switching to
        // GENERIC_EVENT_LISTENER keeps old entries. An empty collection leaves the type generic
        // with no events. An element that is not a String throws ClassCastException after the map
        // has already been cleared.
        setEventListenerType(GENERIC_EVENT_LISTENER);
        iEventHandlerDescriptorDO.eventListenerNames.clear();
        for (Iterator it = aEventNames.iterator(); it.hasNext();) {
            iEventHandlerDescriptorDO.eventListenerNames.put((String) it.next(), Boolean.TRUE);
        }
    }

    /**
     * Returns the explicit events, or an empty set unless the type is GENERIC_EVENT_LISTENER.
     */
    public Collection getExplicitEvents() {
        // A read-only view, so callers cannot change the events without going through the setters.
        // Types 0 and 2 always report an empty set.
        return (iEventHandlerDescriptorDO.eventHandlerType == GENERIC_EVENT_LISTENER)
            ? Collections.unmodifiableSet(iEventHandlerDescriptorDO.eventListenerNames.keySet())
            : Collections.EMPTY_SET;
    }
}
