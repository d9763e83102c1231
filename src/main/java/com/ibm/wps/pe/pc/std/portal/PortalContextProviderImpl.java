package com.ibm.wps.pe.pc.std.portal;

import com.ibm.wps.Version;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;

import java.util.Collection;
import java.util.Collections;

import org.apache.pluto.services.information.PortalContextProvider;

/**
 * The portal's context as the standard container's static information provider hands it to
 * portlets: the portlet modes and window states the portal supports and its server info. The
 * portal sets no portal context properties.
 */
public class PortalContextProviderImpl implements PortalContextProvider
{
    public String getProperty(String name)
    {
        if (name == null)
            throw new IllegalArgumentException("Property name must not be null");
        return null;
    }

    public Collection getPropertyNames()
    {
        return Collections.EMPTY_LIST;
    }

    public Collection getSupportedPortletModes()
    {
        return PortletModeHelper.SUPPORTED_PORTLET_MODES;
    }

    public Collection getSupportedWindowStates()
    {
        return WindowStateHelper.SUPPORTED_WINDOW_STATES;
    }

    public String getPortalInfo()
    {
        return Version.SERVER_INFO;
    }
}
