package com.ibm.wps.pe.pc.std.core.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.core.InternalPortletResponse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The render response of the standard container: Pluto's, which the portal's code that a portlet
 * calls in its render (PortletUtils.getInternalResponse) also reads as the portal's internal
 * response of its window.
 */
public class RenderResponseImpl extends org.apache.pluto.core.impl.RenderResponseImpl implements InternalPortletResponse
{
    public RenderResponseImpl(org.apache.pluto.om.window.PortletWindow portletWindow, HttpServletRequest request, HttpServletResponse response, boolean containerSupportsBuffering)
    {
        super(portletWindow, request, response, containerSupportsBuffering);
    }

    public PortletWindow getPortletWindow()
    {
        return (PortletWindow) getInternalPortletWindow();
    }

    public HttpServletResponse getHttpServletResponse()
    {
        return _getHttpServletResponse();
    }
}
