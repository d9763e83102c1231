/*
 * Builds a dynamic information provider only when it is first needed and forwards each information
 * call to it. reset stores the factory, request, response and selection and disposes any provider
 * built for the previous request. The first forwarded call then makes getDelegate ask the factory
 * for a provider built from those four values. That provider is kept until dispose or the next
 * reset. reset, getDelegate and dispose lock this object, so threads calling at the same time get
 * one provider per reset.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wsspi.portletcontainer.services.information.PortletResourceURLProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletStateProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletURLProvider20;
import com.ibm.wsspi.portletcontainer.services.information.ResourceURLProvider;

import java.io.IOException;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The render phase's information provider: reset with the information provider factory, the
 * request, the response and the selection, it hands every call to the provider that the factory
 * makes for them, made once for all the threads that render the request's portlets.
 */
public class ThreadSafePlutoInformationProviderProxy implements DynamicInformationProvider
{
    /**
     * Set by reset and read by getDelegate when it builds the provider; reset must come before any
     * forwarding method, because until then this is null and getDelegate has no factory to call.
     */
    private InformationProviderFactory factory;

    /**
     * This and the two fields below are only stored and passed unchanged to the factory, so the
     * provider can be built on demand instead of inside reset.
     */
    private HttpServletRequest request;

    private HttpServletResponse response;

    private ContentNode selection;

    /**
     * The provider for the current inputs, or null before first use and after dispose; getDelegate
     * fills it, dispose and reset clear it.
     */
    private DynamicInformationProvider delegate;

    /**
     * Disposes the previous request's provider before replacing the inputs, so a reused proxy
     * never forwards to a provider built from an old request.
     */
    public synchronized void reset(final InformationProviderFactory factory, final HttpServletRequest request,
            final HttpServletResponse response, final ContentNode selection)
    {
        dispose();
        this.factory = factory;
        this.request = request;
        this.response = response;
        this.selection = selection;
    }

    /**
     * Builds the provider on the first call after reset or dispose and returns that same one
     * afterwards; the lock stops two rendering threads that both see null from each building a
     * provider.
     */
    protected synchronized DynamicInformationProvider getDelegate()
    {
        if (this.delegate == null) {
            this.delegate = this.factory.newInformationProvider(this.request, this.response, this.selection);
        }
        return this.delegate;
    }

    /**
     * Releases only the provider and keeps factory, request, response and selection, so a later
     * forwarding call builds a fresh provider from the same inputs.
     */
    public synchronized void dispose()
    {
        // Calling dispose twice, or before any provider was built, does nothing.
        if (this.delegate != null) {
            this.delegate.dispose();
            // Cleared so the next getDelegate builds a new provider instead of returning the
            // disposed one.
            this.delegate = null;
        }
    }

    /**
     * Every method from here on goes through getDelegate, so whichever is called first after reset
     * pays for building the provider.
     */
    public String getRedirectURL()
    {
        return getDelegate().getRedirectURL();
    }

    public PortletURLProvider20 getPortletURLProvider(final PortletWindow portletWindow)
    {
        return getDelegate().getPortletURLProvider(portletWindow);
    }

    public PortletResourceURLProvider getPortletResourceURLProvider(final PortletWindow portletWindow)
    {
        return getDelegate().getPortletResourceURLProvider(portletWindow);
    }

    public ResourceURLProvider getResourceURLProvider(final PortletWindow portletWindow)
    {
        return getDelegate().getResourceURLProvider(portletWindow);
    }

    public PortletStateProvider getPortletStateProvider(final PortletWindow portletWindow)
    {
        return getDelegate().getPortletStateProvider(portletWindow);
    }

    public PortletMode getPortletMode(final PortletWindow portletWindow)
    {
        return getDelegate().getPortletMode(portletWindow);
    }

    public WindowState getWindowState(final PortletWindow portletWindow)
    {
        return getDelegate().getWindowState(portletWindow);
    }

    public boolean isPortletModeAllowed(final PortletMode mode, final PortletWindow portletWindow)
    {
        return getDelegate().isPortletModeAllowed(mode, portletWindow);
    }

    public boolean isWindowStateAllowed(final WindowState state, final PortletWindow portletWindow)
    {
        return getDelegate().isWindowStateAllowed(state, portletWindow);
    }

    public String getResponseContentType()
    {
        return getDelegate().getResponseContentType();
    }

    public void setResponseContentType(final String contentType)
    {
        getDelegate().setResponseContentType(contentType);
    }

    /**
     * Changes the response inside the current provider only; the field set by reset keeps its
     * value, so a provider rebuilt after dispose is given the response from reset again.
     */
    public HttpServletResponse setResponse(final HttpServletResponse response)
    {
        return getDelegate().setResponse(response);
    }

    public String getResourceID()
    {
        return getDelegate().getResourceID();
    }

    public String getCacheability()
    {
        return getDelegate().getCacheability();
    }

    public void sendRedirect(final String uri) throws IOException
    {
        getDelegate().sendRedirect(uri);
    }

    public Map<String, String[]> getRequestParameters(final PortletWindow portletWindow)
    {
        return getDelegate().getRequestParameters(portletWindow);
    }

    public Map<String, String[]> getPublicParameterMap(final PortletWindow portletWindow)
    {
        return getDelegate().getPublicParameterMap(portletWindow);
    }

    public Map<String, String[]> getRenderParameterMap(final PortletWindow portletWindow)
    {
        return getDelegate().getRenderParameterMap(portletWindow);
    }

    public PortletMode getRealPortletMode(final PortletWindow window)
    {
        return getDelegate().getRealPortletMode(window);
    }

    public int canSavePreferences(final PortletWindow window)
    {
        return getDelegate().canSavePreferences(window);
    }

    public ObjectID getPreferencesScope()
    {
        return getDelegate().getPreferencesScope();
    }
}
