/*
 * Serves as both the render request factory and the render response factory, building a new
 * request or response object on each call around the given window and servlet request and
 * response; the class holds no fields, so nothing is shared between calls.
 */
package com.ibm.wps.pe.pc.std.core.impl;

import java.util.Map;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.RenderRequestFactory;
import org.apache.pluto.factory.RenderResponseFactory;
import org.apache.pluto.om.window.PortletWindow;

/** Hands the standard container its render requests and responses. */
public class RenderRequestFactoryImpl implements RenderRequestFactory, RenderResponseFactory
{
    /**
     * Configuration and properties are ignored, since each object is built fresh per call.
     */
    public void init(ServletConfig config, Map properties) {}

    public void destroy() {}

    public RenderRequest getRenderRequest(PortletWindow portletWindow, HttpServletRequest request, HttpServletResponse response)
    {
        return new RenderRequestImpl(portletWindow, request, response);
    }

    public RenderResponse getRenderResponse(PortletWindow portletWindow, HttpServletRequest request, HttpServletResponse response, boolean containerSupportsBuffering)
    {
        // The buffering flag is handed through unchanged to the new response.
        return new RenderResponseImpl(portletWindow, request, response, containerSupportsBuffering);
    }
}
