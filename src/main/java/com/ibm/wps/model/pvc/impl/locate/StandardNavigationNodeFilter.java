/*
 * Exposes one shared ModelFilter that accepts navigation nodes that do not reference a portlet, so
 * it and PortletNavigationNodeFilter split navigation nodes between them.
 */
package com.ibm.wps.model.pvc.impl.locate;

import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.model.factory.ModelFilter;
import com.ibm.wps.model.pvc.UnifiedNavigationModelHelper;

/**
 * This node filter accepts all navnodes except the ones that refer to
 * a portlet.
 */
public class StandardNavigationNodeFilter implements ModelFilter
{
    
    
    private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " 
    + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " 
    + "US Government Users Restricted Rights - " 
    + "Use, duplication or disclosure restricted by GSA ADP Schedule " 
    + "Contract with IBM Corp.";
    /**
     * A single stateless instance, created at class load and returned by every getFilter call.
     */
    private static final StandardNavigationNodeFilter SINGLETON = 
        new StandardNavigationNodeFilter();
    
    public static final ModelFilter getFilter()
    {
        return SINGLETON;
    }
    
    
    @Override
    public boolean accept(Object obj)
    {
        // The instanceof test runs first, so null or a non-node is rejected before
        // referencesPortlet is called; a node referencing a portlet passes the first test and
        // fails the second.
        return obj instanceof NavigationNode 
            && !UnifiedNavigationModelHelper.referencesPortlet(obj);
    }

}
