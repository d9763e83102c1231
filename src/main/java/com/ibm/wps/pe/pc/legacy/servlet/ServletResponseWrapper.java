package com.ibm.wps.pe.pc.legacy.servlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Passes everything to the wrapped response except sendError and flushBuffer. Those two never
 * reach it, so a portlet cannot end or commit the response.
 */
public class ServletResponseWrapper extends HttpServletResponseWrapper {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ServletResponseWrapper.class);


    public ServletResponseWrapper(HttpServletResponse response) {
        super(response);
    }

    /**
     * Overrides super.sendError(int sc, String msg) so errors are not sent
     * to the client. This method only logs the error and does not touch the
     * wrapped response.
     */
    public void sendError(int sc, String msg) throws IOException {
        logger.message(100, "sendError()", PortletContainerMessages.PORTLET_ERROR_OCCURED_2, new Object[] {
                new Integer(sc), msg});
    }

    /**
     * Calls the two-argument form with an empty message, so this overload also only logs.
     */
    public void sendError(int sc) throws IOException {
        this.sendError(sc, "");
    }

    /**
     * Does nothing, so portlets cannot commit the response by flushing it.
     */
    public void flushBuffer() throws java.io.IOException {
        return;
    }

}
