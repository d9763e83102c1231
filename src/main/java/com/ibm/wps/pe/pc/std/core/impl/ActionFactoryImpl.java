/*
 * Creates the portal's own action request and response classes for the standard container. Each
 * call builds a new object from the window and the servlet request and response it is given.
 */
package com.ibm.wps.pe.pc.std.core.impl;

import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.ActionRequestFactory;
import org.apache.pluto.factory.ActionResponseFactory;
import org.apache.pluto.om.window.PortletWindow;

/** Hands the standard container its action requests and responses. */
public class ActionFactoryImpl implements ActionRequestFactory, ActionResponseFactory
{
    /**
     * No configuration or properties are kept, and destroy has nothing to release.
     */
    public void init(ServletConfig config, Map properties) {}

    public void destroy() {}

    public ActionRequest getActionRequest(PortletWindow portletWindow, HttpServletRequest request, HttpServletResponse response)
    {
        return new ActionRequestImpl(portletWindow, request, response);
    }

    public ActionResponse getActionResponse(PortletWindow portletWindow, HttpServletRequest request, HttpServletResponse response)
    {
        return new ActionResponseImpl(portletWindow, request, response);
    }
}
