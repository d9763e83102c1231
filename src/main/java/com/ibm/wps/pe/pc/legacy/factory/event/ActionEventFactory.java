/*
 * Defines the contract for building the portlet API's ActionEvent from an action string, the
 * receiving portlet window and the referring request and response. EventObjectAccess looks it up
 * under the ActionEvent class.
 */
package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.window.PortletWindow;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.pluto.factory.Factory;

/**
 * factory interface for creating instances of ActionEvent
 */
public interface ActionEventFactory extends Factory {
    /**
     *  Copyright statement.
     */
    static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor";

    /**
     * ActionEventFactoryImpl receives actionString as actionName and hands all four values
     * unchanged to PortletActionManager.
     */
    public abstract ActionEvent  getActionEvent(String actionString, PortletWindow _this, PortletRequest referrerRequest, PortletResponse referrerResponse);
    
}
