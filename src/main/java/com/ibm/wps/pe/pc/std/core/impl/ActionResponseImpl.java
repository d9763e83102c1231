package com.ibm.wps.pe.pc.std.core.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.core.InternalPortletResponse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The action response of the standard container: Pluto's, which the action event
 * (PortletUtils.getInternalResponse) also reads as the portal's internal response of its window.
 */
public class ActionResponseImpl extends org.apache.pluto.core.impl.ActionResponseImpl implements InternalPortletResponse
{
    public ActionResponseImpl(org.apache.pluto.om.window.PortletWindow portletWindow, HttpServletRequest request, HttpServletResponse response)
    {
        super(portletWindow, request, response);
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
