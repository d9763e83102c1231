package com.ibm.wps.struts.base;

import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * <p>Long Description: Utility for adding and extracting a simple action string </p><p>
 **/
public class SimpleActionUtil {
    
    /**
     * The string is added unchanged as the URI's action, and getActionString returns the event's
     * action string.
     */
    public static void addSimplePortletAction(PortletURI portletUri, String simpleAction) {
        portletUri.addAction(simpleAction);
    }
    
    public static String getActionString(ActionEvent anEvent) {
        return anEvent.getActionString();
    } 
}
