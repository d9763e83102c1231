/*
 * Searches visited components for the Control whose portlet entity ID equals a given ID and keeps
 * the first match it meets. Once it has a match, visit returns false, and getComponent hands the
 * match back to the caller.
 */
package com.ibm.wps.composition.visitors;

import com.ibm.portal.ObjectID;
import com.ibm.wps.composition.Visitor;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;

public class ComponentFinder extends Visitor
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private ObjectID iPortletID;

    private Component  iComponent = null;


    public ComponentFinder( ObjectID portletID )
    {
        iPortletID = portletID;

    }  // ctor


    /**
     * Stays null until a matching Control has been visited.
     */
    public Component getComponent()
    {
        return  iComponent;

    }  // getComponent


    /**
     * Components that are not Controls are ignored and give true. A Control whose entity ID equals
     * iPortletID is stored and gives false. The constructor's ID must be non-null by the time the
     * first Control arrives, because equals is called on it. If visit is called again after a
     * match, a later matching Control replaces the stored one.
     */
    public boolean visit( Component aComponent )
    {
        boolean     retVal = true;

        if ( aComponent instanceof Control )
        {
            if ( iPortletID.equals( ((Control)aComponent).getPortletEntity().getId() ))
            {
                iComponent = aComponent;

                retVal = false;
            }

        }  // if ( aComponent instanceof Control )

        return retVal;

    }  // visit

}  // ComponentFinder
