package com.ibm.wps.pe.pc.legacy.services;

import com.ibm.wps.services.ServiceManager;

import java.util.Map;
import java.util.Vector;

/**
 * Static facade. Every method forwards to the PortletFilterService obtained from ServiceManager,
 * so behaviour and edge cases are the service's.
 */
public class PortletFilter {

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor Corp. - All Rights reserved.";
    /**
     * Looked up once, when the class initializes. If the lookup throws or returns an object of
     * another type, initialization fails and the class cannot be used. If it returns null, every
     * method fails with a NullPointerException.
     */
    private static final PortletFilterService cService = (PortletFilterService) ServiceManager.getService(PortletFilterService.class);

    /**
     * Instances hold no state; all methods are static.
     */
    public PortletFilter() {
        
    }

    /**
     * @param aFilterList
     * @return The filters declared in the passed string as a filter list
     */
    
    public static Vector getFilterList(String aFilterList) {
        return cService.getFilterList(aFilterList);
    }

    /**
     * Is the passed method desired by the filter?
     * @return true if the method is desired by the filter
     */

    public static boolean isMethodDesired(com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter aFilterInstance,
            com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter.Method aMethod) {
        
        return PortletFilter.cService.isMethodDesired(aFilterInstance, aMethod);
        
    }

    /**
     * @param aFilterList
     * @param aMethod
     * @return true if the method is desired by all filters in the passed list.
     * @see PortletFilter#isMethodDesired
     */

    public static boolean isMethodDesiredByAll(String aFilterList,
            com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter.Method aMethod) {
        
        return PortletFilter.cService
                .isMethodDesiredByAll(aFilterList, aMethod);
        
    }

    /**
     * @param aFilterChain
     * @param aFromMarkup
     * @param aToMarkup
     * @return true if the filter supports transcoding between the passed markups.
     */
    
    public static boolean supportsMarkupTranscodingFromTo(String aFilterChain,
            String aFromMarkup, String aToMarkup) {
        
        return PortletFilter.cService.supportsMarkupTranscodingFromTo(aFilterChain,
                aFromMarkup, aToMarkup);
        
    }

    /**
     * @return Map containing definitions of all deployed
     *         filters. The filters are cataloged by name.
     */
    
    public static Map getFilterListByName() {

        return PortletFilter.cService.getFilterListByName();
        
    }

}
