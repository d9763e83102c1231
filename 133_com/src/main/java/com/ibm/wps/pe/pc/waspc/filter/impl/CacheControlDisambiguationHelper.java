/*
 * Forwards a portlet window's cache expiration time and cache scope to a
 * CacheControlDisambiguationService found through the portlet container, and does nothing when no
 * such service is registered. setDefaultCacheDetails records the values a response's cache control
 * already holds when the response is wrapped. setCacheDetails forwards later explicit changes,
 * chosen by property name. Both methods look the service up again on every call, so the class
 * keeps no state between calls.
 */
package com.ibm.wps.pe.pc.waspc.filter.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.waspc.services.CacheControlDisambiguationService;
import com.ibm.ws.portletcontainer.PortletContainerServices;
import com.ibm.ws.portletcontainer.portlet.PortletUtils;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;

import javax.portlet.MimeResponse;

/**
 * Helper class that passes cache control details to the CacheControlDisambiguationService, if one is available.
 */
public class CacheControlDisambiguationHelper {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CacheControlDisambiguationHelper.class);
    
    /**
     * Takes the expiration time and scope from the response's current cache control and hands them
     * to the service as defaults. For example, expiration 300 with public scope becomes the
     * strings "300" and "portlet.public-scope".
     */
    public static void setDefaultCacheDetails(MimeResponse response) {
    	
        CacheControlDisambiguationService ccds = getService();
        if (ccds != null) {
        	
            String defaultExpirationTime = null;
            String defaultScope = null;
            
            int expirationTime = response.getCacheControl().getExpirationTime();
            defaultExpirationTime = String.valueOf(expirationTime);
            
            boolean publicScope = response.getCacheControl().isPublicScope();
            defaultScope = (publicScope) ? "portlet.public-scope" : "portlet.private-scope";
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "setDefaultCacheDetails", "default expiration: " + defaultExpirationTime);
                LOGGER.text(112, "setDefaultCacheDetails", "default scope: " + defaultScope);
            }
            
            // The window identifier is the key under which the service stores these defaults, so
            // later calls to setCacheDetails for the same window refer to the same entry.
            PortletWindowIdentifier pwi = PortletUtils.getPortletWindow(response).getPortletWindowIdentifier();
            ccds.setDefaultExpirationTime(pwi, defaultExpirationTime);
            ccds.setDefaultScope(pwi, defaultScope);
        }
    }

    public static void setCacheDetails(PortletWindowIdentifier pwi, String key, String value) {
        
        CacheControlDisambiguationService ccds = getService();
        if (ccds != null) {
            // Only these two keys are forwarded, and any other key, including null, is ignored.
            // The value is passed on as given, without being parsed or checked.
            if ("portlet.expiration-cache".equals(key)) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "setCacheDetails", "expiration: " + value);
                }
                ccds.setExpirationTime(pwi, value);
            }
            else if ("portlet.cache-scope".equals(key)) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "setCacheDetails", "scope: " + value);
                }
                ccds.setScope(pwi, value);
            }
        }
    }
    
    /**
     * A null result here turns both public methods into no-ops.
     */
    private static CacheControlDisambiguationService getService() {
        return (CacheControlDisambiguationService) PortletContainerServices.get(CacheControlDisambiguationService.class);
    }
}
