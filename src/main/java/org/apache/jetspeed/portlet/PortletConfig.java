package org.apache.jetspeed.portlet;

import javax.servlet.ServletConfig;

/**
 * The configuration of a portlet: its context and the init parameters of its servlet.
 */
public interface PortletConfig extends ServletConfig
{
    public PortletContext getContext();

    public String getName();

    public boolean supports(Portlet.Mode mode, Client client);

    public boolean supports(PortletWindow.State state);
}
