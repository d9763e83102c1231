/*
 * Contract for the factory behind EventObjectAccess.getMessageTriggerEvent, which looks it up
 * under the MessageTriggerEvent class. It names the destination portlet by a String rather than by
 * a window and takes no request.
 */
package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.event.MessageTriggerEvent;

import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.pluto.factory.Factory;

/**
 * Factory used to produce MessageTriggerEvent instances for a message sent to a named portlet.
 */
public interface MessageTriggerEventFactory extends Factory
{
    /**
     * Receives the source window, destination name and message exactly as the caller gave them to
     * EventObjectAccess.
     */
    public MessageTriggerEvent getMessageTriggerEvent(PortletWindow sourceWindow, String destinationPortletName, PortletMessage message);

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
