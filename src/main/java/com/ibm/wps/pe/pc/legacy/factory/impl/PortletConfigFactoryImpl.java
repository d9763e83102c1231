/*
 * Builds the PortletConfig for one portlet definition within a given portlet context by creating a
 * new PortletConfigImpl. The result depends only on the two arguments; the servlet configuration
 * kept by init is not passed on.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.factory.PortletConfigFactory;
import com.ibm.wps.pe.pc.legacy.impl.PortletConfigImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;

/**
 * <p>
 * The default implementation for <code>PortletConfigFactory</code>.
 * </p>
 */
public class PortletConfigFactoryImpl implements PortletConfigFactory 
{
    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Keeps the container configuration; the properties map is not stored.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletConfigFactory#getPortletConfig(org.apache.jetspeed.portlet.PortletContext, com.ibm.wps.pe.om.definition.PortletDefinition)
     */
    public PortletConfig getPortletConfig(PortletContext context, PortletDefinition portletDefinition)
    {
        // The order is reversed here: the method takes the context first but the constructor takes
        // the definition first, so a change to either signature needs this line checked; the two
        // are of different types, so a mix-up fails to compile rather than passing silently.
        return new PortletConfigImpl(portletDefinition, context);
    }

    // Private ----------------------------------------------------------

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Null until init.
     */
    private ServletConfig servletConfig;

}
