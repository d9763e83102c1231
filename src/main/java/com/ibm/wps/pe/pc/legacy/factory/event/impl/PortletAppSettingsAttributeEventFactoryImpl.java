/*
 * Creates the event that reports a change to an attribute of the application-level settings tied
 * to a portlet definition. The event type code, definition, attribute name and value are handed
 * straight to a new PortletApplicationSettingsAttributeEventImpl, so one event is built per call
 * and the factory keeps no event state. PortletSettingsAttributeEventFactoryImpl does the same for
 * portlet-level settings.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.event.PortletApplicationSettingsAttributeEventImpl;
import com.ibm.wps.pe.pc.legacy.factory.event.PortletAppSettingsAttributeEventFactory;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributeEvent;

/**
 * <p>
 * The default implementation for <code>PortletAppSettingsAttributeEventFactory</code>.
 * </p>
 */
public class PortletAppSettingsAttributeEventFactoryImpl implements PortletAppSettingsAttributeEventFactory
{

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Keeps the servlet configuration; the properties map is not kept.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.event.PortletAppSettingsAttributeEventFactory#getPortletApplicationSettingsAttributeEvent(int, com.ibm.wps.pe.om.definition.PortletDefinition, java.lang.String, java.lang.String)
     */
    public PortletApplicationSettingsAttributeEvent getPortletApplicationSettingsAttributeEvent(
            int eventType,
            PortletDefinition def,
            String attributeName,
            String attributeValue)
    {
        // eventType is not validated here, so any int reaches the event; name and value are both
        // Strings, so swapping them still compiles and exchanges the two in the event.
        return new PortletApplicationSettingsAttributeEventImpl(eventType, def, attributeName, attributeValue);
    }

    // Private ----------------------------------------------------------

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Null before init.
     */
    private ServletConfig servletConfig;

}
