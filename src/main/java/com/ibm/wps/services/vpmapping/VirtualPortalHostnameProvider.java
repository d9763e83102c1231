package com.ibm.wps.services.vpmapping;

import javax.servlet.http.HttpServletRequest;

/**
 * Virtual portal hostname providers are used to determine the virtual portal 
 * that will handle a given request out of hostname information. This interface
 * defines the contract between the virtual portal mapping service and the 
 * individual hostname providers.
 * 
 * This interface is used as an extension point for the VirtualPortalHostnameProvider
 * extension point, using the EXTENSION_POINT_ID and ATTR_CLASS specified below.
 * 
 */

public interface VirtualPortalHostnameProvider {
    
    /**
     * extension point id this interface is used for
     */
    static final String EXTENSION_POINT_ID = "com.ibm.portal.resolver.friendly.VirtualPortalHostnameProvider";
    
    /**
     * attribute name for the class implementing this interface
     */
    final static String ATTR_CLASS = "class";
    
    /**
     * @param request {@link HttpServletRequest}
     * @return hostname which may or may not match a hostname of a virtual portal object
     */
    public String getHostname(HttpServletRequest request);


}
