/*
 * Extends the standard action information adapter, which receives the portlet window, with a
 * legacy action name, so it also satisfies the legacy ActionInformation interface.
 */
package com.ibm.wps.pe.pc.legacy.portletinvocation;

import com.ibm.wps.pe.om.window.PortletWindow;

public class ActionInformationAdapter extends com.ibm.wps.pe.pc.std.portletinvocation.ActionInformationAdapter implements ActionInformation
{
    public ActionInformationAdapter(PortletWindow portletWindow, String actionName)
    {   
        super(portletWindow);
        // The name is stored as given; null is not rejected, so getActionName may return null.
        this.actionName = actionName;
    }
    
    public String getActionName()
    {
        return this.actionName;
    }
    
    private String actionName;
    
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
