package com.ibm.wps.pe.pc.std.core;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.servlet.ServletException;

import org.apache.pluto.portlet.RenderRequestWrapper;
import org.apache.pluto.portlet.RenderResponseWrapper;

public class PortletUtils
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Company, 5724-E76 and 5724-E77, (C) Copyright Example Company 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company.";
    
    /** 
     * Get the first object in the pipeline of request wrappers that 
     * implements the InternalPortletRequest interface 
     * @param request the PortletRequest to convert
     * @return InternalPortletRequest
     */    
    public static InternalPortletRequest getInternalRequest( PortletRequest request )
    {
        // Walks down the wrapper chain until an InternalPortletRequest is found. It returns null
        // when a wrapper's inner request is null.
        InternalPortletRequest internal;
        while (true)
        {
            if (request instanceof InternalPortletRequest)
            {
                internal = (InternalPortletRequest) request;
                break;
            }
            else
            {
                request = ((RenderRequestWrapper) request).getRenderRequest();
                if (request == null)
                {
                    internal = null;
                    break;
                }
            }
        }
        return internal;
    }

    /** 
     * Get the first object in the pipeline of response wrappers that 
     * implements the InternalPortletResponse interface 
     * @param response the PortletResponse to convert
     * @return InternalPortletResponse
     */    
    public static InternalPortletResponse getInternalResponse( PortletResponse response )
    {
        // Same walk as getInternalRequest, for responses. It returns null when the chain ends
        // without an InternalPortletResponse.
        InternalPortletResponse internal;
        while (true)
        {
            if (response instanceof InternalPortletResponse)
            {
                internal = (InternalPortletResponse) response;
                break;
            }
            else
            {
                response = ((RenderResponseWrapper) response).getRenderResponse();
                if (response == null)
                {
                    internal = null;
                    break;
                }
            }
        }
        return internal;
    }
    
    public static InternalPortletConfig getInternalConfig( PortletConfig config )
    {
        // Plain cast: a null argument returns null, any other implementation throws
        // ClassCastException.
        return (InternalPortletConfig) config;
    }
    
    public static InternalPortletContext getInternalContext( PortletContext context )
    {
        // Same cast rule as getInternalConfig.
        return (InternalPortletContext) context;
    }

    public static InternalPortletSession getInternalSession( PortletSession session )
    {
        // Same cast rule as getInternalConfig.
        return (InternalPortletSession) session;
    }

    public static InternalPortletPreferences getInternalPreferences( PortletPreferences preferences )
    {
        // Same cast rule as getInternalConfig.
        return (InternalPortletPreferences) preferences;
    }
    
    /** 
     * Follow the root causes of nested ServletExceptions.
     * @param t the Throwable to unwrap
     * @return the innermost root cause, or the unchanged Throwable
     */    
    public static Throwable unwrapException(Throwable t) 
    {
        // Unwrapping stops at the first Throwable that is not a ServletException, or at a
        // ServletException with no root cause. Example:
        // ServletException(ServletException(IOException)) gives the IOException. A null argument
        // returns null.
        while (t instanceof ServletException) 
        {
            ServletException se = (ServletException) t;
            Throwable cause = se.getRootCause();
            if (cause==null) return t; // no root cause
            t = cause; // try next level
        }
        return t;
    }
    
}
