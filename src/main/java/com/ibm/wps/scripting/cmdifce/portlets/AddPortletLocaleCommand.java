/*
 * Portlet command contract that pairs the inherited portlet object ID setter with one Locale to
 * add.
 */
package com.ibm.wps.scripting.cmdifce.portlets;

import java.util.Locale;

public interface AddPortletLocaleCommand extends PortletsCommand {
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Setters
    //
    ////////////////////////////////////////////////////////////////////////
    
    public void setLocale(Locale locale);

}
