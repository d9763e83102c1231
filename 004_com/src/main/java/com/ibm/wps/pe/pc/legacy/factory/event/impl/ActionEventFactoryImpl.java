/*
 * Turns a link identifier, the source portlet window and the portlet request into an ActionEvent
 * by handing all three to a static helper on PortletActionManager. The container calls init with
 * its servlet configuration, which the class keeps in one field. getActionEvent reads no instance
 * state, so it gives the same result whether or not init has run.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.factory.event.ActionEventFactory;
import com.ibm.wps.pe.pc.legacy.util.PortletActionManager;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * <p>
 * The default implementation for <code>ActionEventFactory</code>.
 * </p>
 */
public class ActionEventFactoryImpl implements ActionEventFactory 
{

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Keeps the configuration passed in by the container; the properties map is not stored.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.event.ActionEventFactory#getActionEvent(java.lang.String, com.ibm.wps.pe.om.window.PortletWindow, org.apache.jetspeed.portlet.PortletRequest)
     */
    public ActionEvent getActionEvent(String linkId, PortletWindow sourcePortlet, PortletRequest request)
    {
        // The three arguments reach the helper unchanged and in the same order, and the helper's
        // result is returned as is, with no wrapping or check.
        return PortletActionManager.getActionEventWithoutPortletAction(linkId, sourcePortlet, request);
    }

    // Private ----------------------------------------------------------

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Set only by init and null until then.
     */
    private ServletConfig servletConfig;

}
