package com.ibm.wps.servlet.response;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Wrapper for the portal Servlet responses.
 * Errors are logged instead of being sent to the client, and flushing
 * the buffer does nothing.
 *
 */
public class ServletResponseWrapper extends HttpServletResponseWrapper
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                            "5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - " +
                                            "All Rights reserved. US Government Users Restricted Rights - Use, " +
                                            "duplication or disclosure restricted by GSA ADP Schedule Contract " +
                                            "with IBM Corp.";

    /**
     * sendError messages are written here instead of being sent to the client.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(ServletResponseWrapper.class);

    /**
     * Main constuctor for this class.
     *
     * @param response  standard http response.
     */
    public ServletResponseWrapper(HttpServletResponse response)
    {
        // Every call not overridden here goes straight to the wrapped response; only sendError and
        // flushBuffer are intercepted.
        super(response);
    }

    /**
     * Produce a logger message instead of sending the error to the client.
     * This will be called by all the send errors.
     *
     * @param sc int status code, see the HttpServletResponse
     * @param msg the message
     *
     */
    public void sendError(int sc, String msg) throws IOException
    {
        // diagnose the service call
        logger.message(100, "sendError()", PortletContainerMessages.PORTLET_ERROR_OCCURED_2, new Object[] { new Integer(sc), msg });
    }

    /**
     * Logs the error with an empty message.
     *
     * @param sc The int status code, see the HttpServletResponse
     *
     */
    public void sendError(int sc) throws IOException
    {
        // Routed through the two-argument form, so this is only logged as well; the wrapped
        // response never receives the error, and its status is left unchanged.
        sendError(sc, "");
    }

    /**
     * Does nothing; the response buffer is not flushed.
     */
    public void flushBuffer() throws IOException
    {
    }
};
