/*
 * Defines the contract for building a MessageTriggerEvent from the window that receives a message,
 * the name of its portlet application and the message itself. EventObjectAccess obtains it under
 * the MessageTriggerEvent class.
 */
package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.event.MessageTriggerEvent;

import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.pluto.factory.Factory;

/**
 * factory interface for creating instances of MessageTriggerEvent
 */
public interface MessageTriggerEventFactory extends Factory {
    /**
     *  Copyright statement.
     */
    static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor";
    /**
     * MessageTriggerEventFactoryImpl passes these three arguments, in this order, to either a
     * proxy or a plain MessageTriggerEvent constructor.
     */
    public abstract MessageTriggerEvent  getMessageTriggerEvent(PortletWindow  receivingWindow, String portletApplicationName, PortletMessage  message );
}
