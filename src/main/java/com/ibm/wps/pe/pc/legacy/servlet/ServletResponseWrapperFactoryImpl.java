/*
 * Factory that wraps each response in a new ServletResponseWrapper. That wrapper logs sendError
 * calls instead of passing them on to the client and ignores flushBuffer. init only keeps the
 * ServletConfig, and destroy has nothing to release.
 */
package com.ibm.wps.pe.pc.legacy.servlet;

import com.ibm.wps.pe.pc.legacy.factory.ServletResponseWrapperFactory;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletResponse;

public class ServletResponseWrapperFactoryImpl implements ServletResponseWrapperFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor.";

    private ServletConfig servletConfig;


    /**
     * @see ServletResponseWrapperFactory#init(ServletConfig, Map)
     */
    public void init(ServletConfig cfg, Map props) throws Exception {
        this.servletConfig = cfg;
        return;
    }


    /**
     * @see ServletResponseWrapperFactory#destroy()
     */
    public void destroy() throws Exception {
        return;
    }


    /**
     * @see ServletResponseWrapperFactory#getServletResponseWrapper(HttpServletResponse)
     */
    public ServletResponseWrapper getServletResponseWrapper(HttpServletResponse response) {
        // Each call builds a new wrapper, so no wrapper is shared between responses and the
        // factory keeps no per-response state.
        return new ServletResponseWrapper(response);
    }

}
