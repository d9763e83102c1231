/*
 * Creates events describing a change to one attribute of a portlet definition's settings,
 * implementing PortletSettingsAttributeEventFactory. Each call builds a new
 * PortletSettingsAttributeEventImpl from the type code, definition, attribute name and value. The
 * factory holds no event state between calls, and the servlet configuration from init is not used
 * in building events.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.event.PortletSettingsAttributeEventImpl;
import com.ibm.wps.pe.pc.legacy.factory.event.PortletSettingsAttributeEventFactory;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.event.PortletSettingsAttributeEvent;

/**
 * <p>
 * The default implementation for <code>PortletSettingsAttributeEventFactory</code>.
 * </p>
 */
public class PortletSettingsAttributeEventFactoryImpl implements PortletSettingsAttributeEventFactory
{

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Stores the container configuration; the properties map is not kept.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.event.PortletSettingsAttributeEventFactory#getPortletSettingsAttributeEvent(int, com.ibm.wps.pe.om.definition.PortletDefinition, java.lang.String, java.lang.String)
     */
    public PortletSettingsAttributeEvent getPortletSettingsAttributeEvent(
            int eventType,
            PortletDefinition def,
            String attributeName,
            String attributeValue)
    {
        // Arguments keep the interface's order of type, definition, name, value; since name and
        // value are both Strings, swapping them compiles and yields an event with the two
        // exchanged. No argument is checked here.
        return new PortletSettingsAttributeEventImpl(eventType, def, attributeName, attributeValue);
    }

    // Private ----------------------------------------------------------

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Null until init.
     */
    private ServletConfig servletConfig;

}
