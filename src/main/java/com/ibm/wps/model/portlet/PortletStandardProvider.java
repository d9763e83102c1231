package com.ibm.wps.model.portlet;

/**
 * Identifies whether this is a standard portlet
 */
public interface PortletStandardProvider
{

    /**
     * Checks whether the portlet where this interface is implemented is a
     * standard portlet
     * 
     * @return true for a standard portlet
     */
    public boolean isStandard();
}
