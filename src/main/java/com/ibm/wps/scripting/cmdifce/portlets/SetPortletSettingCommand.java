/*
 * Portlet command contract that takes the inherited portlet ID plus a single parameter name and
 * value, and a PortletSettingsBean of name-value pairs.
 */
package com.ibm.wps.scripting.cmdifce.portlets;

public interface SetPortletSettingCommand extends PortletsCommand
{

    ////////////////////////////////////////////////////////////////////////
    //
    //  Setters
    //
    ////////////////////////////////////////////////////////////////////////

	public void setParameterName(String paramName);
    
	public void setParameterValue(String paramValue);
	
	public void setBean(PortletSettingsBean bean);
}
