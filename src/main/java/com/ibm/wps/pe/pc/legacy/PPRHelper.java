/*
 * Declares a single callback that renders one portlet window into the given servlet request and
 * response. It can fail with a portlet, IO or container exception.
 */
package com.ibm.wps.pe.pc.legacy;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.window.PortletWindow;

public interface PPRHelper
{
    /**
     * Copyright String.
     *
     */  
    public final static String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " + 
        "(C) Copyright Examplesoft 2001, 2003 - All Rights reserved. " + 
        "US Government Users Restricted Rights - Use, duplication or " + 
        "disclosure restricted by GSA ADP Schedule Contract with " + 
        "Examplesoft";

    /**
     * The window type here comes from the pluto object model, not from the package's own window
     * model.
     */
    public void doRenderPortlet(PortletWindow portletWindow, HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws PortletException, IOException, PortletContainerException;
}
