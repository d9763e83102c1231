package org.apache.pluto.factory;

import javax.portlet.PortletPreferences;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;

/**
 * Factory to retrieve PortletPreferences objects.
 * 
 *  
 */
public interface PortletPreferencesFactory extends Factory
{

    /**
     * Returns a <code>PortletPreferences</code> object for the given window and
     * request type.
     * 
     * @param reqType The request type.
     * @param portletWindow The portlet window to get preferences for.
     * @param httpServletRequest The current servlet request.
     * @param httpServletResponse The current servlet response.
     * @return The preferences for this window.
     */
    public PortletPreferences getPortletPreferences(Integer reqType,
            PortletWindow portletWindow, HttpServletRequest httpServletRequest, 
            HttpServletResponse httpServletResponse);
    
}
