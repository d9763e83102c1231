package com.ibm.wps.pe.pc.std.core.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;

import javax.servlet.http.HttpServletRequest;

/**
 * The action request of the standard container: Pluto's, which the portlet's wrapper servlet
 * (PortletUtils.getInternalRequest) also reads as the portal's internal request of its window.
 */
public class ActionRequestImpl extends org.apache.pluto.core.impl.ActionRequestImpl implements InternalPortletRequest
{
    public ActionRequestImpl(org.apache.pluto.om.window.PortletWindow portletWindow, HttpServletRequest request)
    {
        super(portletWindow, request);
    }

    public PortletWindow getPortletWindow()
    {
        return (PortletWindow) getInternalPortletWindow();
    }

    public HttpServletRequest getHttpServletRequest()
    {
        return (HttpServletRequest) getRequest();
    }
}
