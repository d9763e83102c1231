/*
 * Static helpers that turn public portlet API objects into the portal's internal interfaces. A
 * request or response may arrive inside one or more wrapper layers, so those two helpers peel
 * wrappers until they reach an object that implements the internal interface. The config, context,
 * session and settings helpers only cast.
 */
package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.pc.legacy.cmpf.PortletRequestWrapper;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletResponseWrapper;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;

public class PortletUtils
{

    /**
     * If PortletRequest does not implement internal interface then returns it's request (if any).
     * Until we find one which implements the internal interface, or not.
     */
    public static InternalPortletRequest getInternalRequest(PortletRequest request)
    {
        // The loop unwraps any depth of nesting. For example, a wrapper around a wrapper around an
        // internal request takes two passes. A null request, or a wrapper whose inner request is
        // null, is neither type, so it ends in the exception below.
        while (!(request instanceof InternalPortletRequest))
        {
            if (request instanceof PortletRequestWrapper)
            {
                request = (PortletRequest)((PortletRequestWrapper)request).getRequest();
            }
            else
            {
                // An object that is neither internal nor a wrapper has nothing left to unwrap, so
                // the search stops here instead of looping forever.
                throw new IllegalStateException("The internal portlet request cannot be found.");
            }
        }
        return (InternalPortletRequest)request;
    }

    /**
     * If PortletResponse does not implement internal interface then returns it's response (if any).
     * Until we find one which implements the internal interface, or not.
     */
    public static InternalPortletResponse getInternalResponse(PortletResponse response)
    {
        // Same unwrapping as for requests, applied to response wrappers.
        while (!(response instanceof InternalPortletResponse))
        {
            if (response instanceof PortletResponseWrapper)
            {
                response = (PortletResponse)((PortletResponseWrapper)response).getResponse();
            }
            else
            {
                throw new IllegalStateException("The internal portlet response cannot be found.");
            }
        }
        return (InternalPortletResponse)response;
    }

    /**
     * Unlike the request and response helpers, this helper and the three below do no unwrapping. A
     * wrong type throws ClassCastException, and null passes through as null.
     */
    public static InternalPortletConfig getInternalConfig(PortletConfig config)
    {
        return (InternalPortletConfig)config;
    }

    public static InternalPortletContext getInternalContext(PortletContext context)
    {
        return (InternalPortletContext)context;
    }

    public static InternalPortletSession getInternalSession(PortletSession session)
    {
        return (InternalPortletSession)session;
    }

    public static InternalPortletSettings getInternalSettings(PortletSettings settings)
    {
        return (InternalPortletSettings)settings;
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

}
