package com.ibm.wps.pe.pc.std.core;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.portlet.PortletRequestWrapper;
import org.apache.pluto.portlet.PortletResponseWrapper;

/**
 * Helpers to reach the internal implementations behind the portlet API objects.
 */
public class PortletUtils
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Unwraps the request until it finds a class which implements the internal request interface. After such a class
     * has been found, the internal request variable is returned for subsequent processing.
     * 
     * @param request portlet request
     * @return internal portlet request
     */
    public static InternalPortletRequest getInternalRequest(PortletRequest request)
    {
        // The interface test comes before the wrapper test, so a wrapper that also implements
        // InternalPortletRequest ends the search and is itself returned. A null request throws
        // IllegalStateException, as null fails both tests.
        while (!(request instanceof InternalPortletRequest))
        {
            if (request instanceof PortletRequestWrapper)
            {
                // Each unwrap step relies on the wrapper holding a PortletRequest; a null inner
                // request leads to the exception below.
                request = (PortletRequest) ((PortletRequestWrapper) request).getRequest();
            }
            else
            {
                throw new IllegalStateException("The internal portlet request cannot be found.");
            }
        }
        return (InternalPortletRequest) request;
    }

    /**
     * Unwraps the response until it finds a class which implements the internal response interface. After such a class
     * has been found, the internal response variable is returned for subsequent processing.
     * 
     * @param response portlet response
     * @return internal portlet response
     */
    public static InternalPortletResponse getInternalResponse(PortletResponse response)
    {
        // Same search as getInternalRequest: the first InternalPortletResponse found is returned;
        // null, or a chain ending in a non-wrapper, throws IllegalStateException.
        while (!(response instanceof InternalPortletResponse))
        {
            if (response instanceof PortletResponseWrapper)
            {
                response = (PortletResponse) ((PortletResponseWrapper) response).getResponse();
            }
            else
            {
                throw new IllegalStateException("The internal portlet response cannot be found.");
            }
        }
        return (InternalPortletResponse) response;
    }

    /**
     * Returns the internal config variable containing implementation specific features of the portlet container. The
     * argument is just cast to the internal config interface. There is no unwrapping support provided.
     * 
     * @param config portlet configuration
     * @return internal portlet configuration
     */
    public static InternalPortletConfig getInternalConfig(PortletConfig config)
    {
        // A wrapped config is not unwrapped and throws ClassCastException; null passes the cast
        // and is returned as null. The same holds for the three casts below.
        return (InternalPortletConfig) config;
    }

    /**
     * Returns the internal context variable containing implementation specific features of the portlet container. The
     * argument is just cast to the internal context interface. There is no unwrapping support provided.
     * 
     * @param context portlet context
     * @return internal portlet context
     */
    public static InternalPortletContext getInternalContext(PortletContext context)
    {
        return (InternalPortletContext) context;
    }

    /**
     * Returns the internal session variable containing implementation specific features of the portlet container. The
     * argument is just cast to the internal session interface. There is no unwrapping support provided.
     * 
     * @param session portlet session
     * @return internal portlet session
     */
    public static InternalPortletSession getInternalSession(PortletSession session)
    {
        return (InternalPortletSession) session;
    }

    /**
     * Returns the internal preferences variable containing implementation specific features of the portlet container.
     * The argument is just cast to the internal preferences interface. There is no unwrapping support provided.
     * 
     * @param preferences portlet preferences
     * @return internal portlet preferences
     */
    public static InternalPortletPreferences getInternalPreferences(PortletPreferences preferences)
    {
        return (InternalPortletPreferences) preferences;
    }

    /**
     * Returns the servlet request used for includes by the portlet renderer (e.g. JSP portlet). The portlet request is
     * just cast to the servlet request interface.
     * 
     * @param request portlet request
     * @return The servlet include request.
     */
    public static HttpServletRequest getIncludeServletRequest(PortletRequest request)
    {
        // No wrapper is removed here, so a PortletRequestWrapper that is not itself an
        // HttpServletRequest throws ClassCastException; null is returned as null.
        return (HttpServletRequest) request;
    }

    /**
     * Returns the servlet response used for includes by the portlet renderer (e.g. JSP portlet). The portlet response
     * is just cast to the servlet response interface.
     * 
     * @param response portlet response
     * @return The servlet include response.
     */
    public static HttpServletResponse getIncludeServletResponse(PortletResponse response)
    {
        // Same cast rule as getIncludeServletRequest.
        return (HttpServletResponse) response;
    }

    /**
     * Reads through nested <code>ServletException</code>s to find the root cause.
     * 
     * @param e the exception to unwrap
     * @return the root cause
     */
    public static Throwable unwrapException(final Throwable e)
    {
        Throwable current = e;
        // Only ServletException layers are peeled; the loop stops at the first cause of another
        // type, e.g. a ServletException wrapping an IOException wrapping a ServletException
        // returns the IOException. Null input returns null.
        while (current instanceof ServletException)
        {
            Throwable root = ((ServletException) current).getRootCause();
            if (root != null)
            {
                current = root;
            }
            else
            {
                // A ServletException with no root cause is itself the result.
                break;
            }
        }
        return current;
    }
}
