package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;

/**
 * Data object holding the persistent state of an event handler descriptor.
 */
public class EventHandlerDescriptorDO extends DataObject {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Keep this value fixed so that serialized instances stay compatible across builds.
     */
    private static final long serialVersionUID = -2387462386492354658L;

    /**
     * The class name of the event handler.
     */
    public String className = null;

    /**
     * The listener type of the event handler.
     */
    public int eventHandlerType = EventHandlerDescriptor.DEDICATED_EVENT_LISTENER;

    /**
     * Defines the names of the explicit events which are handled by instances of this class.
     */
    public DependantMap eventListenerNames = new DependantMap();

    /**
     * Appends each field on its own line after the base class output.
     */
    public void toStringBuffer(StringBuffer aBuffer) {
        super.toStringBuffer(aBuffer);
        aBuffer.append("\tclassName: ").append(className);
        newLine(aBuffer);
        aBuffer.append("\teventHandlerType: ").append(eventHandlerType);
        newLine(aBuffer);
        aBuffer.append("\teventListenerNames: ").append(eventListenerNames);
        newLine(aBuffer);
    }

    /**
     * Two descriptors are equal only if the base state, class name, listener type and event names
     * all match.
     */
    public boolean equals(Object that) {
        if (!(that instanceof EventHandlerDescriptorDO)) return false;
        EventHandlerDescriptorDO that2 = (EventHandlerDescriptorDO) that;
        return super.equals(that)
            && equal(this.className, that2.className)
            && this.eventHandlerType == that2.eventHandlerType
            && equal(this.eventListenerNames, that2.eventListenerNames);
    }
}
