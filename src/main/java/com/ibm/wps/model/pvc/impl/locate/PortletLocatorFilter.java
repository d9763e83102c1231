package com.ibm.wps.model.pvc.impl.locate;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.content.LayoutControl;

/**
 * <p>
 * Portal-related filter for locator objects.
 * </p>
 * 
 * <p>
 * This filter accepts layout controls only.
 * </p>
 * 
 */
public class PortletLocatorFilter implements LocatorFilter
{
    
    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " 
        + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " 
        + "US Government Users Restricted Rights - " 
        + "Use, duplication or disclosure restricted by GSA ADP Schedule " 
        + "Contract with IBM Corp.";

    /**
     * hidden constructor
     */
    private PortletLocatorFilter() {}
    
    /**
     * singleton instance of the filter
     */
    private static final PortletLocatorFilter SINGLETON = 
    	new PortletLocatorFilter();
    
    /**
     * @return an instance of the filter
     */
    public static final LocatorFilter getFilter()
    {
        // One shared instance is enough because the filter has no fields, so callers can hold and
        // reuse it on any thread.
        return SINGLETON;
    }
    
    /**
     * @see com.ibm.portal.LocatorFilter#accept(java.lang.Object)
     */
    @Override
    public boolean accept(Object obj)
    {
        // Only LayoutControl objects pass; null and every other type are rejected, since
        // instanceof is false for null.
        return obj instanceof LayoutControl;
    }

}
