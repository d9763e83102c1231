/*
 * Defines the contract for building a portlet API MessageEvent for a receiving window from the
 * referring request and the message. EventObjectAccess finds it under the MessageEvent class.
 */
package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.window.PortletWindow;

import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.pluto.factory.Factory;

/**
 * factory interface for creating instances of MessageEvent
 */
public interface MessageEventFactory extends Factory {
    /**
     *  Copyright statement.
     */
    static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor";
    
    /**
     * MessageEventFactoryImpl chooses a proxy or a legacy MessageEventImpl per call and passes
     * these arguments to it in this order.
     */
    public abstract MessageEvent  getMessageEvent(PortletWindow  receivingWindow, PortletRequest  referrerRequest, PortletMessage  message );
}
