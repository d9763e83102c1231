/*
 * Supplies ActionEvent objects by passing every request straight to a static PortletActionManager
 * method. Unlike the other event factories in this package, it has no branch on the Java 2
 * security flag. init stores the servlet configuration and ignores the props map, and destroy does
 * nothing.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.factory.event.ActionEventFactory;
import com.ibm.wps.pe.pc.legacy.util.PortletActionManager;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * Implementation of ActionEventFactory interface
 */
public class ActionEventFactoryImpl implements ActionEventFactory {
    /**
     *  Copyright statement.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor";

    /*
     * Servlet configuration
     */
    private ServletConfig servletConfig;
    
    /**
     * Initialize the factory.
     */
    public void init(ServletConfig servletConfig, Map props) throws Exception {
    	// The field is replaced on each init call, and it is the only state this factory holds.
    	this.servletConfig = servletConfig;
    }
    
    /**
     * Destroy the factory.
     */
    public void destroy() throws Exception {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.event.ActionEventFactory#getActionEvent(java.lang.String, com.ibm.wps.pe.om.window.PortletWindow, org.apache.jetspeed.portlet.PortletRequest, org.apache.jetspeed.portlet.PortletResponse)
     */
    public ActionEvent getActionEvent(String actionName, PortletWindow receivingWindow, PortletRequest referrerRequest, PortletResponse referrerResponse) {
        // All four arguments pass through unchanged, with the interface's actionString arriving
        // here as actionName. The returned object is whatever PortletActionManager builds, and
        // this factory adds nothing to it.
        return PortletActionManager.getActionEventWithoutPortletAction(actionName,receivingWindow,referrerRequest,referrerResponse);
    }

}
