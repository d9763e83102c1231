/*
 * Creates an EventEnvironmentImpl for each request, response and portlet container, adding the
 * servlet configuration that init stored. Unlike the sibling factories there is no security-flag
 * branch, so the same class is always built.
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

public class EventEnvironmentFactoryImpl implements EventEnvironmentFactory
{
    
    /**
     * Set only by init. Until init runs it is null, and getEventEnvironmentImpl would pass that
     * null to every environment it creates.
     */
    private ServletConfig servletConfig;
    
    public void init(ServletConfig servletConfig, Map initProperties) throws Exception 
	{
        this.servletConfig = servletConfig;
	}

    public void destroy() throws Exception
	{
	}

    /**
     * Call init before this method so servletConfig is set.
     */
    public EventEnvironment getEventEnvironmentImpl(HttpServletRequest request, HttpServletResponse response, PortletContainerImpl portletContainer)
    {
       return new EventEnvironmentImpl(request, response, portletContainer, servletConfig);
    }
    
}
