/*
 * Gives portlets a base class that keeps the configuration passed to init and sends each request,
 * by its mode, to one of four handler methods. All four handlers are empty here, so a subclass
 * overrides only the modes it serves. The stored config is the only state; getPortletConfig and
 * getPortletLog both read it, so init has to run before either of them. The destroy hooks and the
 * hooks for concrete settings do nothing.
 */
package org.apache.jetspeed.portlet;

import java.io.IOException;

/**
 * A portlet with default methods: it keeps its configuration and hands each request to the
 * method of the request's mode.
 */
public abstract class PortletAdapter extends Portlet
{
    /**
     * Set only by init and null until then.
     */
    private PortletConfig portletConfig;

    public void init(PortletConfig config) throws UnavailableException
    {
        this.portletConfig = config;
    }

    public void destroy(PortletConfig config)
    {
    }

    public void initConcrete(PortletSettings settings) throws UnavailableException
    {
    }

    public void destroyConcrete(PortletSettings settings)
    {
    }

    public PortletConfig getPortletConfig()
    {
        return portletConfig;
    }

    public PortletLog getPortletLog()
    {
        // Goes through the stored config to the context's log, so it depends on init having stored
        // a config.
        return portletConfig.getContext().getLog();
    }

    /**
     * Calls doView, doEdit, doHelp or doConfigure, as the request's mode says.
     */
    public void service(PortletRequest request, PortletResponse response)
        throws PortletException, IOException
    {
        Portlet.Mode mode = request.getMode();
        // The constant is the receiver of each equals call, so the request's mode is never
        // dereferenced here. Any mode other than edit, help or configure goes to doView.
        if (Portlet.Mode.EDIT.equals(mode))
            doEdit(request, response);
        else if (Portlet.Mode.HELP.equals(mode))
            doHelp(request, response);
        else if (Portlet.Mode.CONFIGURE.equals(mode))
            doConfigure(request, response);
        else
            doView(request, response);
    }

    public void doView(PortletRequest request, PortletResponse response)
        throws PortletException, IOException
    {
    }

    public void doEdit(PortletRequest request, PortletResponse response)
        throws PortletException, IOException
    {
    }

    public void doHelp(PortletRequest request, PortletResponse response)
        throws PortletException, IOException
    {
    }

    public void doConfigure(PortletRequest request, PortletResponse response)
        throws PortletException, IOException
    {
    }
}
