package com.ibm.wps.pe.pc.std.information;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wsspi.portletcontainer.services.information.PortletResourceURLProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletStateProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletURLProvider20;
import com.ibm.wsspi.portletcontainer.services.information.ResourceURLProvider;

import java.io.IOException;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * Interface positioned between the servlet-container and portlet-container. It contains function-definitions 
 * to retrieve information that are normally retrieved by the servlet-container and have to be directed to 
 * the portlet-container. 
 */
public interface DynamicInformationProvider extends ModePreferenceHandler
{
    PortletURLProvider20 getPortletURLProvider(PortletWindow portletWindow);

    PortletResourceURLProvider getPortletResourceURLProvider(PortletWindow portletWindow);

    ResourceURLProvider getResourceURLProvider(PortletWindow portletWindow);

    PortletStateProvider getPortletStateProvider(PortletWindow portletWindow);

    PortletMode getPortletMode(PortletWindow portletWindow);

    WindowState getWindowState(PortletWindow portletWindow);

    boolean isPortletModeAllowed(PortletMode mode, PortletWindow portletWindow);

    boolean isWindowStateAllowed(WindowState state, PortletWindow portletWindow);

    String getResponseContentType();

    void setResponseContentType(String contentType);

    /**
     * Return the resource id of the current portlet.
     * @return resource id
     */
    String getResourceID(); 

    /**
     * Return the page cacheability parameter from the current page.
     *
     * @return the page cacheability
     */
    String getCacheability();
    
    /**
     * Sends a redirect to the given location.
     * 
     * @param uri redirectlocation
     * 
     * @exception IOException
     */
    public void sendRedirect(String uri) throws IOException;
    
    /**
     * Return the request parameter map for the given portlet window
     * 
     * @param portletWindow
     * @return Return a map of all parameters (public and private) for a specified window 
     */
    Map<String, String[]> getRequestParameters(PortletWindow portletWindow);
    
    /**
     * Return the map of public parameters that relate to the specified <tt>portletWindow</tt>.
     * @param portletWindow the portlet-window
     * @return the map of public parameters of the specified <tt>portletWindow</tt>
     */
    Map<String, String[]> getPublicParameterMap(PortletWindow portletWindow);
    
    /**  
     * Returns the map containing the render parameters of the specified window.
     * 
     * @param portletWindow
     * @return a map containing the render parameters
     */
    Map<String, String[]> getRenderParameterMap(PortletWindow portletWindow);
}
