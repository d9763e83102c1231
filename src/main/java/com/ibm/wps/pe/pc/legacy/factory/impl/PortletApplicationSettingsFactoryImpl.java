/*
 * Wraps a portlet definition in a new PortletApplicationSettingsImpl, giving the application-level
 * settings view for that definition. It is the application-wide counterpart of
 * PortletSettingsFactoryImpl, which wraps the same kind of definition for portlet-level settings.
 * The result depends only on the argument; the configuration from init takes no part.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.factory.PortletApplicationSettingsFactory;
import com.ibm.wps.pe.pc.legacy.impl.PortletApplicationSettingsImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletApplicationSettings;

/**
 * <p>
 * The default implementation for <code>PortletApplicationSettingsFactory</code>.
 * </p>
 */
public class PortletApplicationSettingsFactoryImpl implements PortletApplicationSettingsFactory {
    
    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Saves the servlet configuration; properties are ignored.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletApplicationSettingsFactory#getPortletApplicationSettings(com.ibm.wps.pe.om.definition.PortletDefinition)
     */
    public PortletApplicationSettings getPortletApplicationSettings(PortletDefinition portletDefinition)
    {
        // A distinct object is built per call, even for the same definition, so identity
        // comparisons between results fail; a null definition is passed on unchecked.
        return new PortletApplicationSettingsImpl(portletDefinition);
    }

    // Private ----------------------------------------------------------

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Null before init.
     */
    private ServletConfig servletConfig;
    
}
