package com.ibm.wps.pe.pc.waspc.services;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;
import com.ibm.wsspi.portletcontainer.services.ContainerService;

/**
 * A ContainerService that provides extended cacheability support for
 * portlet window resources: expiration time and scope, each with a
 * default value.
 *
 */

public interface CacheControlDisambiguationService extends ContainerService {

    /**
     * Sets the expiration time (in seconds) for a given resource
     * inside a given window.
     * 
     * @param portletWindow  The portlet window identifier.
     * @param seconds        The number of seconds before the content
     *                       is invalidated.
     */
    public void setExpirationTime(PortletWindowIdentifier portletWindow,
            String seconds);

    /**
     * Sets the scope for a given resource inside a given window. 
     * The scope can be private or public.
     * 
     * @param portletWindow  The portlet window identifier.
     * @param scope          The scope of the cache entry.
     */
    public void setScope(PortletWindowIdentifier portletWindow, String scope);

    /**
     * Sets the default expiration time (in seconds) for any given resource
     * inside a given window.
     * This value is overriden by the setExpirationTime method.
     * 
     * @param portletWindow  The portlet window identifier.
     * @param seconds        The number of seconds before the content
     *                       is invalidated.
     */
    public void setDefaultExpirationTime(PortletWindowIdentifier portletWindow,
            String seconds);

    /**
     * Sets the default scope for any given resource inside a window.
     * This value is overriden by the setScope method.
     * 
     * @param portletWindow  The portlet window identifier.
     * @param scope          The scope of the cache entry.
     */
    public void setDefaultScope(PortletWindowIdentifier portletWindow,
            String scope);

    /**
     * Gets the current expiration time. 
     * 
     * @param portletWindow  The portlet window.
     * 
     * @return 
     *   The current expiration time for the portlet window resource.
     */
    public String getExpirationTime(PortletWindow portletWindow);

    /**
     * Gets the current scope. 
     * 
     * @param portletWindow  The portlet window.
     * 
     * @return
     *   The current scope for the portlet window resource.
     */
    public String getScope(PortletWindow portletWindow);

    /**
     * Gets the current default expiration time for a portlet window.
     * 
     * @param portletWindow  The portlet window.
     * 
     * @return
     *   The default expiration time for a portlet window.
     */
    public String getDefaultExpirationTime(PortletWindow portletWindow);

    /**
     * Gets the current default scope for the portlet window.
     * 
     * @param portletWindow  The portlet window.
     * 
     * @return
     *   The default scope for a portlet window.
     */
    public String getDefaultScope(PortletWindow portletWindow);

}
