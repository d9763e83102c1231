/*
 * Contract for the factory that builds a portlet-api MessageEvent from a window, a request and a
 * message. EventObjectAccess retrieves it under the MessageEvent class key and delegates
 * getMessageEvent to it.
 */
package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.window.PortletWindow;

import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.pluto.factory.Factory;

public interface MessageEventFactory
    extends Factory
{
    /**
     * EventObjectAccess passes its windowObject argument here as sourceWindow, unchanged.
     */
    public MessageEvent getMessageEvent(PortletWindow sourceWindow, PortletRequest request, PortletMessage message);

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
