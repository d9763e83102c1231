package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProvider;

import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;

/**
 * The legacy view of a portlet window: its state is read from and changed in the portal's
 * navigational state, through the dynamic information provider of the current request. The
 * state may only be changed while the window is active, that is while the container delivers an
 * event to the portlet.
 */
public class PortletWindowImpl implements PortletWindow
{
    private final com.ibm.wps.pe.om.window.PortletWindow portletWindow;

    private final PortletRequest request;

    private final HttpServletResponse response;

    /** True while the container delivers an event to the portlet */
    private final boolean isActive;

    public PortletWindowImpl(com.ibm.wps.pe.om.window.PortletWindow portletWindow, PortletRequest request,
                             HttpServletResponse response, PortletConfig portletConfig, boolean isActive)
    {
        this.portletWindow = portletWindow;
        this.request = request;
        this.response = response;
        this.isActive = isActive;
    }

    private DynamicInformationProvider getProvider()
    {
        return InformationProvider.getDynamicProvider(PortletUtils.getInternalRequest(request).getHttpServletRequest(),
                                                      response);
    }

    public State getWindowState()
    {
        return getProvider().getPortletLayoutWindow(portletWindow).getWindowState();
    }

    /**
     * @throws AccessDeniedException outside event delivery.
     */
    public void setWindowState(State state) throws AccessDeniedException
    {
        if (!isActive)
            throw new AccessDeniedException();
        getProvider().changePortletWindowState(portletWindow, state);
    }

    public boolean isMaximized()
    {
        return State.MAXIMIZED.equals(getWindowState());
    }

    public boolean isMinimized()
    {
        return State.MINIMIZED.equals(getWindowState());
    }

    public boolean isDetached()
    {
        return State.DETACHED.equals(getWindowState());
    }
}
