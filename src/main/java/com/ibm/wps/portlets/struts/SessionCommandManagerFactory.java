/*
 * Stores and looks up view commands through CommandManager's static methods; each overload without
 * a prefix takes it from WpsStrutsUtil.getCommandsPrefix and delegates to the prefixed overload.
 */
package com.ibm.wps.portlets.struts;


import com.ibm.wps.portlets.struts.plugins.CommandManagerFactory;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The default command manager factory of the legacy framework: the view command stays in the
 * portlet's session, one per commands prefix (CommandManager).
 */
public class SessionCommandManagerFactory extends CommandManagerFactory
{
	public IViewCommand getCommand(PortletRequest request, PortletResponse response)
	{
		return getCommand(request, response, WpsStrutsUtil.getCommandsPrefix(request));
	}

	public IViewCommand getCommand(PortletRequest request, PortletResponse response, String prefix)
	{
		return CommandManager.getCommand(request, prefix);
	}

	public void setCommand(PortletRequest request, PortletResponse response, IViewCommand command)
	{
		setCommand(request, response, command, WpsStrutsUtil.getCommandsPrefix(request));
	}

	public void setCommand(PortletRequest request, PortletResponse response, IViewCommand command, String prefix)
	{
		// The cast means only a WpsStrutsViewCommand can be stored; any other IViewCommand raises
		// ClassCastException.
		CommandManager.addCommand(request, (WpsStrutsViewCommand) command, prefix);
	}

	public void removeCommand(PortletRequest request, PortletResponse response, String prefix)
	{
		CommandManager.removeCommand(request, prefix);
	}
}
