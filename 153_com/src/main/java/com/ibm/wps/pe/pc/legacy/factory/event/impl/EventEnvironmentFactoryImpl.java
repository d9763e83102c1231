/*
 * Creates EventEnvironmentImpl instances and gives each one the servlet configuration handed to
 * the factory when it was initialised. Because of this, init has to run before
 * getEventEnvironmentImpl, or later environments receive whatever the field holds, which is null
 * before init. The props map is ignored, and destroy has nothing to release because the only state
 * is that configuration reference.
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
 * Implementation of EventEnvironmentFactory interface.
 */
public class EventEnvironmentFactoryImpl implements EventEnvironmentFactory {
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
    	// Every later environment receives this same reference; a second init call would affect
    	// only environments created after it.
    	this.servletConfig = servletConfig;
    }

    /**
     * Destroy the factory.
     */
    public void destroy() throws Exception {
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.factory.event.EventEnvironmentFactory#getEventEnvironmentImpl(HttpServletRequest, HttpServletResponse, PortletContainerImpl)
     */
    public EventEnvironment getEventEnvironmentImpl(HttpServletRequest request, HttpServletResponse response, PortletContainerImpl portletContainerImpl) {
        // Nothing is cached or reused, so each caller gets its own environment, and only the
        // servlet configuration is shared between them.
        return new EventEnvironmentImpl(request, response, portletContainerImpl, servletConfig);
    }
}
