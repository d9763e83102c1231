package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.Collection;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.pluto.PortletContainerException;

/**
 * EventEnvironment defines the set of interfaces that the servlet environment
 * provides to a portlet application. Through this interface, the 
 * servlet environment provides requests and state information to the portlet application
 * like the portlets on the current page.
 * <br>
 */
public interface EventEnvironment 
    {    
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    
                            
    // component name
    public static final String COMPONENT_NAME = "portletcontainer";

    /**
     * The request is looked up per portlet window, while the servlet request and response below
     * take no argument.
     */
    public PortletRequest getPortletRequest(PortletWindow portletWindow);        

    public HttpServletRequest getServletRequest();
        
    public HttpServletResponse getServletResponse();
    
    
    /*
     * the Collection of Portlets on the current page
     */
    public Collection getPortletsOnPage();
    
            
    /**
     * The config is keyed by portlet definition rather than window.
     */
    public PortletConfig getPortletConfig(PortletDefinition portlet);
    
    
    
    /**
     * This variant targets one window and carries an event object; callers must handle all three
     * checked exceptions.
     */
    public void includePortlet(int aId, PortletWindow aPortletWindow, Object anEvent) 
	    										throws	PortletException,
	    										        PortletContainerException,	    										         
	    										        java.io.IOException;
	
    /**
     * This variant is keyed by definition and passes no event; it throws the same three
     * exceptions.
     */
    public void includePortlet(int aId, PortletDefinition portlet) 
    										throws	PortletException,
			        										 PortletContainerException,			      										         
			        										 java.io.IOException;
	
	
    }
