/*
 * Supplies the test used by TreeModelHelper.Finder, matching only objects that implement
 * LayoutControl.
 */
package com.ibm.wps.model.pvc.impl.locate;

import com.ibm.portal.content.LayoutControl;
import com.ibm.wps.model.impl.TreeModelHelper;

/**
 * This finder matches layout controls.
 */
public class PortletFinder extends TreeModelHelper.Finder 
{
     
    
    private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " 
    + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " 
    + "US Government Users Restricted Rights - " 
    + "Use, duplication or disclosure restricted by GSA ADP Schedule " 
    + "Contract with IBM Corp.";

    /**
     * The instanceof test yields false for null, so a null element never matches and no exception
     * is thrown.
     */
    protected boolean check(Object obj)
    {
        return obj instanceof LayoutControl;
    }

}
