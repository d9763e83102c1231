/*
 * Static helpers that reach the HTTP servlet and the current request behind a JAX-RPC service
 * call. Each lookup asks the ServletEndpointContextHolder singleton for the current message
 * context and reads a transport property from it. The context and config methods go through
 * getServlet. The holder must already have been given a ServletEndpointContext, or every lookup
 * fails with a NullPointerException.
 */
package com.ibm.wps.wsrp.producer.util;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.xml.rpc.handler.MessageContext;

public class ServletAccess {	

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    
    /**
     * Access the servlet instance
     */
    public static HttpServlet getServlet() {
       
        MessageContext msgContext
        	= ServletEndpointContextHolder.getInstance().getCurrentMessageContext();
        // The stored property is cast to HttpServlet, so an object of any other type throws
        // ClassCastException.
        return (HttpServlet) msgContext.getProperty("transport.http.servlet");
    }
    
    /**
     * Access to the servlet context
     */
    public static ServletContext getServletContext() {
       
        // HttpServlet extends GenericServlet, so this cast holds whenever getServlet returns a
        // servlet.
        return ((GenericServlet) getServlet()).getServletContext();
    }
    
    /**
     * Access the current HttpServletRequest
     */
    public static HttpServletRequest getServletRequest() {
       
        MessageContext msgContext
	        = ServletEndpointContextHolder.getInstance().getCurrentMessageContext();
        // Reads a second transport property from the same message context that getServlet uses.
        return (HttpServletRequest) msgContext.getProperty("transport.http.servletRequest");
    }
    
    
    /**
     * Access the servlet config
     */
    public static ServletConfig getServletConfig() {
       
        return ((GenericServlet) getServlet()).getServletConfig();
    }

}
