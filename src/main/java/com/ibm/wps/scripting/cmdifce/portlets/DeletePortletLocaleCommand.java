/*
 * Portlet command contract that pairs the inherited portlet ID setter with a setter for one
 * Locale.
 */
package com.ibm.wps.scripting.cmdifce.portlets;

import java.util.Locale;

public interface DeletePortletLocaleCommand extends PortletsCommand{
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Setters
    //
    ////////////////////////////////////////////////////////////////////////
    
    public void setLocale(Locale locale);
}
