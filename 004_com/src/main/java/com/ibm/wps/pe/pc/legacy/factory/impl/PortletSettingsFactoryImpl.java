/*
 * Produces the PortletSettings view of a portlet definition by wrapping the definition in a new
 * PortletSettingsImpl. The result depends only on the definition passed in; the servlet
 * configuration kept by init is not involved.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.factory.PortletSettingsFactory;
import com.ibm.wps.pe.pc.legacy.impl.PortletSettingsImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletSettings;

/**
 * <p>
 * The default implementation for <code>PortletSettingsFactory</code>.
 * </p>
 */
public class PortletSettingsFactoryImpl implements PortletSettingsFactory
{
    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Stores the container's configuration; the properties map is dropped.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletSettingsFactory#getPortletSettings(com.ibm.wps.pe.om.definition.PortletDefinition)
     */
    public PortletSettings getPortletSettings(PortletDefinition pd)
    {
        // A new settings object per call: two calls for the same definition return two distinct
        // objects, so callers that compare settings by identity must keep the first one.
        return new PortletSettingsImpl(pd);
    }

    // Private ----------------------------------------------------------

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Null until init.
     */
    private ServletConfig servletConfig;

}
