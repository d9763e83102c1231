package com.ibm.wps.pe.pc.legacy.impl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletSettings;

/**
 * The link between a legacy portlet and the portlet container: the portlet hands the requests
 * its servlet receives to its delegate, which calls the portlet's methods.
 */
public interface PortletDelegate
{
    /**
     * @return the settings of the concrete portlet the current thread serves.
     */
    public PortletSettings getPortletSettings();

    /**
     * @return the id under which the portlet's output for this request is cached.
     */
    public String getId(HttpServletRequest request);

    /**
     * Dispatches the request to the portlet method that the container chose for it.
     */
    public void dispatch(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException;

    /**
     * Destroys the concrete portlets and the portlet.
     */
    public void destroy();
}
