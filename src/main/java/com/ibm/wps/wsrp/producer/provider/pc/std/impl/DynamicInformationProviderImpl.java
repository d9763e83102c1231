package com.ibm.wps.wsrp.producer.provider.pc.std.impl;

import com.ibm.wps.pe.pc.std.information.PortletActionProvider;
import com.ibm.wps.wsrp.producer.provider.pc.impl.AbstractDynamicInformationProvider;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.WindowStates;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.information.DynamicInformationProvider;
import org.apache.pluto.services.information.PortletURLProvider;
import org.apache.pluto.services.information.ResourceURLProvider;

/**
 * The standard container's dynamic information provider for one WSRP request of a consumer: the
 * portlet's mode and window state are those of the request's markup parameters, its URLs are
 * written by the producer's URL composer, and what its action changes (mode, window state, render
 * parameters) goes into the request's provider data, which the invoker hands back to the consumer.
 */
public class DynamicInformationProviderImpl extends AbstractDynamicInformationProvider implements DynamicInformationProvider {

    public DynamicInformationProviderImpl(HttpServletRequest request, HttpServletResponse response) {
        super(request, response);
    }

    private InformationProviderData getData() {
        isInitialized();
        return (InformationProviderData) infoProviderData;
    }

    /** The mime type that the invoker chose from the consumer's and the portlet's. */
    public String getResponseContentType() {
        return getData().getRequestedMimeType();
    }

    public Iterator getResponseContentTypes() {
        return Collections.singletonList(getResponseContentType()).iterator();
    }

    public PortletURLProvider getPortletURLProvider(PortletWindow window) {
        return new PortletURLProviderImpl(servletRequest, window, provider, runtimeContext, portletContext, userContext,
            getPortletMode(window), getWindowState(window), getData());
    }

    public ResourceURLProvider getResourceURLProvider(PortletWindow window) {
        return new ResourceURLProviderImpl(servletRequest, servletResponse, provider.getURLComposer(), getData(), isSecure);
    }

    public org.apache.pluto.services.information.PortletActionProvider getPortletActionProvider(PortletWindow window) {
        final InformationProviderData data = getData();
        return new PortletActionProvider() {
            public void changePortletMode(PortletMode mode) {
                data.setChangedMode(mode);
            }

            public void changePortletWindowState(WindowState state) {
                data.setChangedState(state);
            }

            public void setRenderParameters(Map parameters) {
                data.getRenderParameters().clear();
                data.getRenderParameters().putAll(parameters);
            }
        };
    }

    public PortletMode getPortletMode(PortletWindow window) {
        isInitialized();
        return Modes.getJsrPortletModeFromWsrpMode(Modes.fromString(markupParams.getMode()));
    }

    public WindowState getWindowState(PortletWindow window) {
        isInitialized();
        return WindowStates.getJsrPortletStateFromWsrpState(WindowStates.fromString(markupParams.getWindowState()));
    }

    /** A mode the consumer lets the portlet change to (any, if it names none). */
    public boolean isPortletModeAllowed(PortletMode mode) {
        isInitialized();
        String[] modes = markupParams.getValidNewModes();
        return modes == null || Arrays.asList(modes).contains(Modes.getWsrpModeFromJsrPortletMode(mode).toString());
    }

    /** A window state the consumer lets the portlet change to (any, if it names none). */
    public boolean isWindowStateAllowed(WindowState state) {
        isInitialized();
        String[] states = markupParams.getValidNewWindowStates();
        return states == null || Arrays.asList(states).contains(WindowStates.getWsrpStateFromJsrPortletState(state).toString());
    }
}
