package com.ibm.wps.pe.pc.std.core.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;

import javax.portlet.PortletPreferences;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.Constants;
import org.apache.pluto.factory.PortletPreferencesFactory;
import org.apache.pluto.services.factory.FactoryManager;

/**
 * The action request of the standard container: Pluto's, which the portlet's wrapper servlet
 * (PortletUtils.getInternalRequest) also reads as the portal's internal request of its window.
 */
public class ActionRequestImpl extends org.apache.pluto.core.impl.ActionRequestImpl implements InternalPortletRequest
{
    private final HttpServletResponse response;

    private PortletPreferences preferences;

    public ActionRequestImpl(org.apache.pluto.om.window.PortletWindow portletWindow, HttpServletRequest request, HttpServletResponse response)
    {
        super(portletWindow, request);
        this.response = response;
    }

    /** The preferences of the window from the container's preferences factory, which takes the window, request and response. */
    public PortletPreferences getPreferences()
    {
        if (preferences == null)
        {
            preferences = ((PortletPreferencesFactory) FactoryManager.getFactory(PortletPreferences.class))
                .getPortletPreferences(Constants.METHOD_ACTION, getInternalPortletWindow(), getHttpServletRequest(), response);
        }
        return preferences;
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
