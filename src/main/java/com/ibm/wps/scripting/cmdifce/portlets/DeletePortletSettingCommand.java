/*
 * Portlet command contract that pairs the inherited portlet ID setter with one setting parameter
 * name.
 */
package com.ibm.wps.scripting.cmdifce.portlets;

public interface DeletePortletSettingCommand extends PortletsCommand {
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Setters
    //
    ////////////////////////////////////////////////////////////////////////
	
	public void setParameterName(String name);
}
