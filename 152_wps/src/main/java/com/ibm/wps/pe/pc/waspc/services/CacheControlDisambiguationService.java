package com.ibm.wps.pe.pc.waspc.services;

import com.ibm.ws.portletcontainer.om.window.PortletWindow;
import com.ibm.wsspi.portletcontainer.services.ContainerService;

/**
 * <p>
 * This service allows for getting and setting the effective cache control data of a portlet.
 * </p>
 */
public interface CacheControlDisambiguationService extends ContainerService
{
    /**
     * Read counterpart of setDefaultExpirationTime, scoped to one portlet window.
     */
    public String getDefaultExpirationTime(PortletWindow portletWindow);
    
    public String getDefaultScope(PortletWindow portletWindow);

    /**
     * Read counterpart of setExpirationTime; all cache values pass as strings.
     */
    public String getExpirationTime(PortletWindow portletWindow);

    public String getScope(PortletWindow portletWindow);
    
    /**
     * <p>
     * Publishes the default expirationTime value.
     * </p>
     */
    public void setDefaultExpirationTime(PortletWindow portletWindow, String expirationTime);

    /**
     * <p>
     * Publishes the default cache scope value.
     * </p>
     */
    public void setDefaultScope(PortletWindow portletWindow, String scope);

    /**
     * <p>
     * Publishes the current expirationTime value.
     * </p>
     */
    public void setExpirationTime(PortletWindow portletWindow, String expirationTime);

    /**
     * <p>
     * Publishes the current cache scope value.
     * </p>
     */
    public void setScope(PortletWindow portletWindow, String cache);
}
