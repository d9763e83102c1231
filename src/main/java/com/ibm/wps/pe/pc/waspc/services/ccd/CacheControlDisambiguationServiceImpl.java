/*
 * Keeps four cache-control strings for each portlet window: a default and a programmatic
 * expiration time, and a default and a programmatic scope. The setters take a window identifier,
 * turn it into a PortletWindow through WaspcServiceUtils, and write one value into that window's
 * entry. The getters take the PortletWindow directly and read the same entries. All methods share
 * one map from window to details, so a getter finds a value only when its window is equal, as a
 * map key, to the window a setter resolved.
 */
package com.ibm.wps.pe.pc.waspc.services.ccd;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.waspc.core.WaspcServiceUtils;
import com.ibm.wps.pe.pc.waspc.services.CacheControlDisambiguationService;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;

import java.util.HashMap;
import java.util.Map;

/**
 * This class allows the portlet to set it's own extended cache settings
 * (default and programmatic expiration time and scope) per portlet window,
 * and lets the portal read these settings back.
 */
public class CacheControlDisambiguationServiceImpl implements CacheControlDisambiguationService {
    // inner class to hold the cache details
    private class CacheDetails {
        /**
         * Each value stays null until its own setter runs; setting one value leaves the other
         * three unchanged.
         */
        private String defaultExpirationTime;
        private String programmaticExpirationTime;
        
        private String defaultScope;
        private String programmaticScope;
        
        public String getDefaultExpirationTime() {
            return defaultExpirationTime;
        }
        
        public void setDefaultExpirationTime(String defaultExpirationTime) {
            this.defaultExpirationTime = defaultExpirationTime;
        }

        public String getProgrammaticExpirationTime() {
            return programmaticExpirationTime;
        }
        
        public void setProgrammaticExpirationTime(String programmaticExpirationTime) {
            this.programmaticExpirationTime = programmaticExpirationTime;
        }

        public String getDefaultScope() {
            return defaultScope;
        }
        
        public void setDefaultScope(String defaultScope) {
            this.defaultScope = defaultScope;
        }
        
        public String getProgrammaticScope() {
            return programmaticScope;
        }
        
        public void setProgrammaticScope(String programmaticScope) {
            this.programmaticScope = programmaticScope;
        } 
    }
    
    // keep the cache details per portlet window
    private Map<PortletWindow,CacheDetails> cacheDetailsMap = new HashMap<PortletWindow,CacheDetails>();
    
    /**
     * Returns null both when this window has no entry and when it has one whose default expiration
     * time was never set.
     */
    public String getDefaultExpirationTime(PortletWindow window) {
        CacheDetails cacheDetails = cacheDetailsMap.get(window);
        
        if(cacheDetails != null) {
            return cacheDetails.getDefaultExpirationTime();
        }
        
        return null;
    }

    /**
     * Reads the programmatic value, not the default, so a window with only a default expiration
     * time gets null here.
     */
    public String getExpirationTime(PortletWindow window) {
        CacheDetails cacheDetails = cacheDetailsMap.get(window);
        
        if(cacheDetails != null) {
            return cacheDetails.getProgrammaticExpirationTime();
        }
        
        return null;
    }

    public String getDefaultScope(PortletWindow window) {
        CacheDetails cacheDetails = cacheDetailsMap.get(window);
        
        if(cacheDetails != null) {
            return cacheDetails.getDefaultScope();
        }
        
        return null;
    }

    /**
     * Like getExpirationTime, this returns only the programmatic scope; callers wanting a fallback
     * must call getDefaultScope themselves.
     */
    public String getScope(PortletWindow window) {
        CacheDetails cacheDetails = cacheDetailsMap.get(window);
        
        if(cacheDetails != null) {
            return cacheDetails.getProgrammaticScope();
        }
        
        return null;
    }

    @Override
    public void setDefaultExpirationTime(PortletWindowIdentifier portletWindowID, String expirationTime) {
        // find out which PortletWindow is calling us.
        PortletWindow window = WaspcServiceUtils.getPortletWindow(portletWindowID);
        // The entry is created on first write and never removed, so the map keeps one entry for
        // each window that has ever set a value.
        CacheDetails cacheDetails = cacheDetailsMap.get(window);
        if(cacheDetails == null) {
            cacheDetails = new CacheDetails();
            cacheDetailsMap.put(window, cacheDetails);
        }
        cacheDetails.setDefaultExpirationTime(expirationTime);
    }
    
    @Override
    public void setDefaultScope(PortletWindowIdentifier portletWindowID, String defaultScope) {
        // find out which PortletWindow is calling us.
        PortletWindow window = WaspcServiceUtils.getPortletWindow(portletWindowID);
        CacheDetails cacheDetails = cacheDetailsMap.get(window);
        if(cacheDetails == null) {
            cacheDetails = new CacheDetails();
            cacheDetailsMap.put(window, cacheDetails);
        }
        cacheDetails.setDefaultScope(defaultScope);
        
    }
    
    /**
     * Storing null is allowed and makes getExpirationTime return null again, but the window's
     * entry stays in the map.
     */
    @Override
    public void setExpirationTime(PortletWindowIdentifier portletWindowID, String expirationTime) {
        // find out which PortletWindow is calling us.
        PortletWindow window = WaspcServiceUtils.getPortletWindow(portletWindowID);
        CacheDetails cacheDetails = cacheDetailsMap.get(window);
        if(cacheDetails == null) {
            cacheDetails = new CacheDetails();
            cacheDetailsMap.put(window, cacheDetails);
        }
        cacheDetails.setProgrammaticExpirationTime(expirationTime);

    }
    
    /**
     * Follows the same get-or-create step as the other setters; writing the scope twice keeps only
     * the last value.
     */
    @Override
    public void setScope(PortletWindowIdentifier portletWindowID, String scope) {
        // find out which PortletWindow is calling us.
        PortletWindow window = WaspcServiceUtils.getPortletWindow(portletWindowID);
        CacheDetails cacheDetails = cacheDetailsMap.get(window);
        if(cacheDetails == null) {
            cacheDetails = new CacheDetails();
            cacheDetailsMap.put(window, cacheDetails);
        }
        // For example, calling setScope with a scope string and then setDefaultScope with another
        // leaves getScope and getDefaultScope each returning its own value.
        cacheDetails.setProgrammaticScope(scope);
    }
}
