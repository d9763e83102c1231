/*
 * Dispatches a request to a named template or path, either as a forward or an include, and all
 * four public entry points funnel into handleRequest. handleRequest gets the dispatcher through
 * getRequestDispatcher, which keeps a name-to-dispatcher map in a RunData attribute, so repeated
 * dispatches to the same path with that RunData reuse one lookup. Servlet failures are unwrapped
 * to their root cause. An IOException cause is rethrown, while any other failure, or a missing
 * dispatcher, is only logged and the call returns normally.
 */
package com.ibm.wps.services.dispatcher;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspException;

/**
 * DispatcherServiceImpl
 *
 * @see com.ibm.wps.services.Service
 */
public class DispatcherServiceImpl extends DispatcherService
{
    /**
     * Copyright notice
     */
    private static final String COPYRIGHT =
         "Licensed Materials - Property of IBM, 5724-E76, 5724-E77,"
            + " and 5655-M44, (C) Copyright IBM Corp. 2001, 2005"
            + " - All Rights reserved. US Government Users Restricted Rights -"
            + " Use, duplication or disclosure restricted by GSA ADP Schedule Contract"
            + " with IBM Corp.";

    /**
     * Logger
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(DispatcherServiceImpl.class);

    /**
     * Attribute name under which the dispatcher map is stored on the RunData; it is
     * package-visible, so classes in this package can address the same map.
     */
    static final String dispatcherTableName = "com.ibm.wps.services.dispatcher.DispatcherTable";

    /**
     * @see DispatcherService#include(RunData, String)
     */
    public void include(RunData aRunData, String aTemplateName) throws IOException
    {
        // The RunData variants take request and response from the RunData itself; false selects
        // include.
        handleRequest(aRunData, aRunData.getRequest(), aRunData.getResponse(), aTemplateName, false);
    }

    /**
     * @see DispatcherService#include(ServletContext, ServletRequest, ServletResponse, String)
     */
    public void include(ServletContext aContext, ServletRequest aRequest, ServletResponse aResponse, String aPath) throws IOException
    {
        // Run data is derived from the request, so the dispatcher lookup and its map use that
        // RunData's context and attributes.
        handleRequest(RunData.from(aRequest), aRequest, aResponse, aPath, false);
    }

    /**
     * @see DispatcherService#forward(RunData, String)
     */
    public void forward(RunData aRunData, String aTemplateName) throws IOException
    {
        // Same path as the RunData include variant, with true selecting forward.
        handleRequest(aRunData, aRunData.getRequest(), aRunData.getResponse(), aTemplateName, true);
    }

    /**
     * @see DispatcherService#forward(ServletContext, ServletRequest, ServletResponse, String)
     */
    public void forward(ServletContext aContext, ServletRequest aRequest, ServletResponse aResponse, String aPath) throws IOException
    {
        handleRequest(RunData.from(aRequest), aRequest, aResponse, aPath, true);
    }

    /**
     * Do either a forward or an include
     */
    private void handleRequest(RunData aRunData, ServletRequest aRequest, ServletResponse aResponse, String aTemplateName, boolean aIsForward) throws IOException
    {
        // Going through getRequestDispatcher means a subclass override changes how the dispatcher
        // is found for every entry point.
        RequestDispatcher requestDispatcher= getRequestDispatcher(aRunData, aTemplateName);
        if (requestDispatcher != null)
        {
            if (logger.isLogging(111))
                logger.text(111, "handleRequest", "Dispatching to {0}", new Object[] { aTemplateName});
            try
            {
                if (aIsForward)
                    requestDispatcher.forward(aRequest, aResponse);
                else
                    requestDispatcher.include(aRequest, aResponse);
            }
            catch(ServletException e)
            {
                // unwrap nested servlet and JSP exceptions down to the original cause
                Throwable t = e.getRootCause();
                // Peels nested wrappers. A ServletException cause is unwrapped, and the result, if
                // it is a JspException, is unwrapped in the same pass. The loop ends at null or at
                // the first cause of neither type. Example: ServletException wrapping JspException
                // wrapping IOException leaves t holding the IOException.
                while (t != null)
                {
                    boolean repeat = false;
                    if (t instanceof ServletException)
                    {
                        t = ((ServletException)t).getRootCause();
                        repeat = true;
                    }
                    if (t instanceof JspException)
                    {
                        t = ((JspException)t).getRootCause();
                        repeat = true;
                    }
                    if (!repeat)
                        break;
                }
                if (t != null)
                {
                    // Only an IOException root cause propagates to the caller; every other cause
                    // ends here after logging.
                    if (t instanceof IOException)
                    {
                        if (logger.isLogging(112))
                        	{
                              logger.message(100, "handleRequest", ServicesMessages.ERROR_DISPATCHER_CALL, t);
                        	}
                        throw (IOException) t;
                    }
                    else
                    {
                    logger.message(100, "handleRequest", ServicesMessages.ERROR_DISPATCHER_CALL, t);
                    }
                }
                else
                {
                    // There is no root cause at all, so the original ServletException itself is
                    // logged.
                    logger.message(100, "handleRequest", ServicesMessages.ERROR_DISPATCHER_CALL, e);
                }
            }
        }
        else
        {
        	// A null dispatcher is not reported to the caller as an exception; the name is logged
        	// and the method returns without dispatching.
        	logger.message(100, "handleRequest", ServicesMessages.ERROR_REQUEST_DISPATCHER_NOT_FOUND, new Object[] {aTemplateName});
        }
    }
    /**
     * Get a request dispatcher for the given template name
     */
    public RequestDispatcher getRequestDispatcher(final RunData requestRunData, final String templateName)
    {
        // Dispatchers are cached per request in a RunData attribute.
        boolean log = logger.isLogging(112);
        // The map is created lazily on the first lookup and stored back, so later calls with the
        // same RunData find it.
        Map dispatcherTable = (Map)requestRunData.getAttribute(dispatcherTableName);
        if (null == dispatcherTable)
        {
            dispatcherTable = new HashMap(12); // Arbitrary initial capacity
            requestRunData.setAttribute(dispatcherTableName, dispatcherTable);
        }
        RequestDispatcher dispatcher = (RequestDispatcher) dispatcherTable.get(templateName);
        if (null == dispatcher)
        {
            dispatcher = requestRunData.getContext().getRequestDispatcher(templateName);
            // A null from the context is also put into the map, but get then returns null again,
            // so a later call treats it as a miss and asks the context again.
            dispatcherTable.put(templateName, dispatcher);
            if (log) logger.text(112, "getRequestDispatcher", "No cached dispatcher available for path {0} - added to cache.", new Object[] { templateName });
        }
        else if (log) logger.text(112, "getRequestDispatcher", "Found cached dispatcher for path {0}.", new Object[] { templateName });

        return dispatcher;
    }
}
