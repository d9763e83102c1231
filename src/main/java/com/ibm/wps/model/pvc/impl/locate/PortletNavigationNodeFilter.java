/*
 * Exposes one shared ModelFilter that accepts the objects
 * UnifiedNavigationModelHelper.referencesPortlet reports as portlet references; among navigation
 * nodes it accepts exactly those StandardNavigationNodeFilter rejects.
 */
package com.ibm.wps.model.pvc.impl.locate;

import com.ibm.wps.model.factory.ModelFilter;
import com.ibm.wps.model.pvc.UnifiedNavigationModelHelper;

/**
 * This node filter accepts only portlet references.
 */
public class PortletNavigationNodeFilter implements ModelFilter
{
    
    
    private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " 
    + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " 
    + "US Government Users Restricted Rights - " 
    + "Use, duplication or disclosure restricted by GSA ADP Schedule " 
    + "Contract with IBM Corp.";

    
    /**
     * Built once when the class loads; getFilter hands this same stateless instance to every
     * caller.
     */
    private static final PortletNavigationNodeFilter SINGLETON 
        = new PortletNavigationNodeFilter();
    
    public static final ModelFilter getFilter()
    {
        return SINGLETON;
    }
    
    
    @Override
    public boolean accept(Object obj)
    {
        // The result depends wholly on referencesPortlet, including how null or non-node input is
        // treated.
        return UnifiedNavigationModelHelper.referencesPortlet(obj);
    }

}
