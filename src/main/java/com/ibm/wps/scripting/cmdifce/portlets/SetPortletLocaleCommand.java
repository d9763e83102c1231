/*
 * Portlet command contract that pairs the inherited portlet ID setter with a LocaleSettingsBean
 * holding one locale's texts.
 */
package com.ibm.wps.scripting.cmdifce.portlets;

public interface SetPortletLocaleCommand extends PortletsCommand {
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Setters
    //
    ////////////////////////////////////////////////////////////////////////
    
    public void setLocaleBean(LocaleSettingsBean aBean);
}
