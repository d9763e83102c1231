/*
 * Contract for the pluggable factory that builds portlet-api ActionEvent objects.
 * EventObjectAccess fetches an implementation from the Pluto FactoryManager under the ActionEvent
 * class and forwards getActionEvent calls to it.
 */
package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.window.PortletWindow;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.pluto.factory.Factory;

public interface ActionEventFactory
    extends Factory
{
    /**
     * Receives its arguments unchanged from EventObjectAccess.getActionEvent.
     */
    public ActionEvent getActionEvent(String eventName, PortletWindow destinationWindow,
        PortletRequest request);

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
