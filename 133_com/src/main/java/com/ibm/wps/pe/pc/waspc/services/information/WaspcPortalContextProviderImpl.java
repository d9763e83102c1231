/*
 * Gives the portlet container portal-wide context: a string property map that callers fill with
 * setProperty and read with getProperty or getPropertyNames, plus fixed supported portlet modes,
 * window states and server info taken from shared constants.
 */
package com.ibm.wps.pe.pc.waspc.services.information;

import com.ibm.wps.Version;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wsspi.portletcontainer.services.information.PortalContextProvider;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class WaspcPortalContextProviderImpl implements PortalContextProvider {

    private Map properties = new HashMap();

    public WaspcPortalContextProviderImpl()
    {
    }

    public void setProperty(String name, String value)
    {
        // Null names and values are stored as given; only getProperty rejects a null name.
        properties.put(name, value);
    }

    public String getProperty(String name)
    {
        if(name == null)
            throw new IllegalArgumentException("Property name must not be null");

        return (String)properties.get(name);
    }

    public Collection getPropertyNames()
    {
        // Returns the map's live key view, so later setProperty calls show up in it.
        return properties.keySet();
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
