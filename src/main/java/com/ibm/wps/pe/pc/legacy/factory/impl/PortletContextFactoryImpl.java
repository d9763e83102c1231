package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.pc.legacy.factory.PortletContextFactory;
import com.ibm.wps.pe.pc.legacy.impl.PortletContextImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletContext;

/**
 * <p>
 * The default implementation for <code>PortletContextFactory</code>.
 * </p>
 */
public class PortletContextFactoryImpl implements PortletContextFactory {

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // ServletConfig from the container's init call; building contexts does not read it.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletContextFactory#getPortletContext(com.ibm.wps.pe.om.definition.WebApplicationDefinition)
     */
    public PortletContext getPortletContext(WebApplicationDefinition webApplicationDefinition)
    {
        // One new PortletContextImpl is built per call, only from the web application definition.
        // Calls for the same application do not share a context unless the caller keeps it.
        return new PortletContextImpl(webApplicationDefinition);
    }

    // Private ----------------------------------------------------------

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private ServletConfig servletConfig;

}
