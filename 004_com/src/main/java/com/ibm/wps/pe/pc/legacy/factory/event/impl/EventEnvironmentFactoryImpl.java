/*
 * Builds an EventEnvironment for one servlet request and response pair by creating an
 * EventEnvironmentImpl that also receives the container and the servlet configuration kept from
 * init. This factory passes its stored configuration on, so init has to run before
 * getEventEnvironmentImpl; a call made earlier hands null to the environment as its configuration.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.pc.legacy.EventEnvironmentImpl;
import com.ibm.wps.pe.pc.legacy.PortletContainerImpl;
import com.ibm.wps.pe.pc.legacy.event.EventEnvironment;
import com.ibm.wps.pe.pc.legacy.factory.event.EventEnvironmentFactory;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * The default implementation for <code>EventEnvironmentFactory</code>.
 * </p>
 */
public class EventEnvironmentFactoryImpl implements EventEnvironmentFactory
{
    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Stores the configuration that environments built after this call are given; the
        // properties map is ignored.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.event.EventEnvironmentFactory#getEventEnvironmentImpl(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, com.ibm.wps.pe.pc.legacy.PortletContainerImpl)
     */
    public EventEnvironment getEventEnvironmentImpl(HttpServletRequest servletRequest, HttpServletResponse servletResponse, PortletContainerImpl container)
    {
        // A new environment is built per call, so request-scoped state is not shared between
        // requests, and the configuration used is the one from the latest init.
        return new EventEnvironmentImpl(servletRequest, servletResponse, container, servletConfig);
    }

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Written by init and read by getEventEnvironmentImpl.
     */
    private ServletConfig servletConfig;

}
