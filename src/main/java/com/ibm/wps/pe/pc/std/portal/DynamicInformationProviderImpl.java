/*
 * Wraps one portal provider and answers two interfaces with it. Calls under the portal's interface
 * pass straight through. Calls under Pluto's interface cast the window to the portal's window type
 * and adapt the portal's URL, resource URL and state providers into small anonymous Pluto objects
 * that forward each setter. The mode and state checks that take no window ask only the portal-wide
 * supported sets.
 */
package com.ibm.wps.pe.pc.std.portal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.std.information.PortletActionProvider;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wsspi.portletcontainer.services.information.PortletResourceURLProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletStateProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletURLProvider20;
import com.ibm.wsspi.portletcontainer.services.information.ResourceURLProvider;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

import org.apache.pluto.services.information.PortletURLProvider;

/**
 * The standard container's dynamic information provider for one request: the portal's state
 * layer provider of the request (its portlet modes, window states, render parameters and URLs),
 * handed to the container under the container's own (Pluto) interface as well.
 */
public class DynamicInformationProviderImpl
    implements DynamicInformationProvider, org.apache.pluto.services.information.DynamicInformationProvider
{
    /**
     * Every answer comes from this provider; the wrapper holds no other state.
     */
    final DynamicInformationProvider provider;

    public DynamicInformationProviderImpl(DynamicInformationProvider provider)
    {
        this.provider = provider;
    }

    // Pluto's interface: the windows are the portal's windows.

    public PortletMode getPortletMode(org.apache.pluto.om.window.PortletWindow window)
    {
        // The windows passed in through Pluto's interface must be the portal's windows, or the
        // cast throws ClassCastException.
        return provider.getPortletMode((PortletWindow) window);
    }

    public WindowState getWindowState(org.apache.pluto.om.window.PortletWindow window)
    {
        return provider.getWindowState((PortletWindow) window);
    }

    /** Whether the portal supports the mode at all; the window's own modes are asked above. */
    public boolean isPortletModeAllowed(PortletMode mode)
    {
        // Answers from a static set, so the result is the same for any window or request.
        return PortletModeHelper.SUPPORTED_PORTLET_MODES.contains(mode);
    }

    public boolean isWindowStateAllowed(WindowState state)
    {
        return WindowStateHelper.SUPPORTED_WINDOW_STATES.contains(state);
    }

    public Iterator getResponseContentTypes()
    {
        // Pluto expects a list of content types, but the portal has one per response. The iterator
        // therefore yields exactly that one, or a single null if none is set.
        return Collections.singletonList(provider.getResponseContentType()).iterator();
    }

    public PortletURLProvider getPortletURLProvider(org.apache.pluto.om.window.PortletWindow window)
    {
        final PortletURLProvider20 url = provider.getPortletURLProvider((PortletWindow) window);
        // Each call on the adapter goes to the same portal URL provider, so settings accumulate on
        // it, and toString renders the URL with all of them.
        return new PortletURLProvider() {
            public void setPortletMode(PortletMode mode) { url.setPortletMode(mode); }
            public void setWindowState(WindowState state) { url.setWindowState(state); }
            public void setAction() { url.setAction(); }
            public void setSecure() { url.setSecure(); }
            public void clearParameters() { url.setParameters(Collections.<String, String[]>emptyMap()); }
            public void setParameters(Map parameters) { url.setParameters(parameters); }
            public String toString() { return url.toString(); }
        };
    }

    public org.apache.pluto.services.information.ResourceURLProvider getResourceURLProvider(
        org.apache.pluto.om.window.PortletWindow window)
    {
        final ResourceURLProvider resources = provider.getResourceURLProvider((PortletWindow) window);
        return new org.apache.pluto.services.information.ResourceURLProvider() {
            // Holds the URL the last setter produced. toString returns null until a setter is
            // called, and a later call overwrites an earlier one.
            private String url;
            public void setAbsoluteURL(String path) { url = resources.getAbsoluteURL(path); }
            public void setFullPath(String path) { url = resources.getFullPath(path); }
            public String toString() { return url; }
        };
    }

    public org.apache.pluto.services.information.PortletActionProvider getPortletActionProvider(
        org.apache.pluto.om.window.PortletWindow window)
    {
        final PortletStateProvider state = provider.getPortletStateProvider((PortletWindow) window);
        // Each change goes straight into the window's portal state provider when it is called; the
        // adapter buffers nothing.
        return new PortletActionProvider() {
            public void changePortletMode(PortletMode mode) { state.setPortletMode(mode); }
            public void changePortletWindowState(WindowState windowState) { state.setPortletWindowState(windowState); }
            public void setRenderParameters(Map parameters) { state.setRenderParameters(parameters); }
        };
    }

    // The portal's interface, as the state layer answers it.

    public PortletURLProvider20 getPortletURLProvider(PortletWindow window)
    {
        // From here on, each method returns the wrapped provider's answer unchanged, with the
        // portal window as given.
        return provider.getPortletURLProvider(window);
    }

    public PortletResourceURLProvider getPortletResourceURLProvider(PortletWindow window)
    {
        return provider.getPortletResourceURLProvider(window);
    }

    public ResourceURLProvider getResourceURLProvider(PortletWindow window)
    {
        return provider.getResourceURLProvider(window);
    }

    public PortletStateProvider getPortletStateProvider(PortletWindow window)
    {
        return provider.getPortletStateProvider(window);
    }

    public PortletMode getPortletMode(PortletWindow window)
    {
        return provider.getPortletMode(window);
    }

    public WindowState getWindowState(PortletWindow window)
    {
        return provider.getWindowState(window);
    }

    public boolean isPortletModeAllowed(PortletMode mode, PortletWindow window)
    {
        // Unlike the one-argument form above, this passes the window to the portal provider, so
        // the answer can depend on the window.
        return provider.isPortletModeAllowed(mode, window);
    }

    public boolean isWindowStateAllowed(WindowState state, PortletWindow window)
    {
        return provider.isWindowStateAllowed(state, window);
    }

    public String getResponseContentType()
    {
        return provider.getResponseContentType();
    }

    public void setResponseContentType(String contentType)
    {
        provider.setResponseContentType(contentType);
    }

    public String getResourceID()
    {
        return provider.getResourceID();
    }

    public String getCacheability()
    {
        return provider.getCacheability();
    }

    /**
     * Redirect handling, including any IOException, is left entirely to the portal provider.
     */
    public void sendRedirect(String uri) throws IOException
    {
        provider.sendRedirect(uri);
    }

    public Map<String, String[]> getRequestParameters(PortletWindow window)
    {
        // The maps come from the portal provider as they are; this class makes no copy.
        return provider.getRequestParameters(window);
    }

    public Map<String, String[]> getPublicParameterMap(PortletWindow window)
    {
        return provider.getPublicParameterMap(window);
    }

    public Map<String, String[]> getRenderParameterMap(PortletWindow window)
    {
        return provider.getRenderParameterMap(window);
    }

    public PortletMode getRealPortletMode(PortletWindow window)
    {
        return provider.getRealPortletMode(window);
    }

    public int canSavePreferences(PortletWindow window)
    {
        // Returned as the portal provider gives it; this class assigns no meaning to the value.
        return provider.canSavePreferences(window);
    }

    public ObjectID getPreferencesScope()
    {
        return provider.getPreferencesScope();
    }
}
