package com.ibm.wps.pe.pc.legacy.services;

import com.ibm.wps.services.Service;

import java.util.Map;
import java.util.Vector;

/**
 * PortletFilter forwards every call to the implementation found through ServiceManager, so these
 * abstract methods define what callers of PortletFilter rely on.
 */
public abstract class PortletFilterService extends Service {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor Corp. - All Rights reserved.";

    /**
     * Sets up nothing; implementations supply all behaviour and state.
     */
    public PortletFilterService() {
        
    }

    /**
     * @param aFilterList
     * @return The filters declared in the passed string as a filter list
     */
    
    public abstract Vector getFilterList(String aFilterList);

    /**
     * Is the passed method desired by the filter?
     * @return true if the method is desired by the filter
     */

    public abstract boolean isMethodDesired(com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter aFilterInstance,
            com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter.Method aMethod);

    /**
     * @param aFilterList
     * @param aMethod
     * @return true if the method is desired by all filters in the passed list.
     * @see PortletFilter#isMethodDesired
     */

    public abstract boolean isMethodDesiredByAll(String aFilterList,
            com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter.Method aMethod);

    /**
     * @param aFilterChain
     * @param aFromMarkup
     * @param aToMarkup
     * @return true if the filter supports transcoding between the passed markups.
     */
    
    public abstract boolean supportsMarkupTranscodingFromTo(String aFilterChain,
            String aFromMarkup, String aToMarkup);

    /**
     * @return Map containing definitions of all deployed
     *         filters. The filters are cataloged by name.
     */
    
    public abstract Map getFilterListByName();
}
