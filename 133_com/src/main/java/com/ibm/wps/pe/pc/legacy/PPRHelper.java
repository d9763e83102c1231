/*
 * Declares a single operation for rendering one portlet window directly against a servlet request
 * and response, so callers can run a portlet render without handling the container components
 * themselves.
 */
package com.ibm.wps.pe.pc.legacy;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.window.PortletWindow;

/**
 * PPRHelper
 * 
 *         Abstracts use of the components necessary to perform portlet render
 *         similar to PPR
 */
public interface PPRHelper {

    /**
     * The declared failures cover the portlet API, I/O and the container, so every caller has to
     * handle all three.
     */
    void doRenderPortlet(
            PortletWindow portletWindow,
            HttpServletRequest servletRequest,
            HttpServletResponse servletResponse)
            throws PortletException, IOException, PortletContainerException;

    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Software.";
}
