/*
 * Keeps each view command in the portlet session under the key that getKey derives from the
 * request and the command prefix. The two-argument overloads take that prefix from
 * WpsStrutsUtil.getCommandsPrefix. Reads and removals never create a session, and setCommand does.
 */
package com.ibm.wps.standard.struts.command;

import com.ibm.portal.struts.command.IViewCommand;
import com.ibm.portal.struts.plugins.CommandManagerFactory;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;

/**
 * Keeps the view commands of a Struts portlet in its portlet session, one per command prefix
 * (portlet mode), under a name that is unique to the portlet window. The framework's default.
 */
public class SessionCommandManagerFactory extends CommandManagerFactory
{
	public IViewCommand getCommand(PortletRequest request, PortletResponse response) throws PortletException
	{
		return getCommand(request, response, WpsStrutsUtil.getCommandsPrefix(request));
	}

	public IViewCommand getCommand(PortletRequest request, PortletResponse response, String prefix) throws PortletException
	{
		// getPortletSession(false) returns null when there is no session yet, so a read never
		// starts one, and no session means no stored command.
		PortletSession session = request.getPortletSession(false);
		return session == null ? null : (IViewCommand) session.getAttribute(getKey(request, prefix));
	}

	public void setCommand(PortletRequest request, PortletResponse response, IViewCommand command) throws PortletException
	{
		setCommand(request, response, command, WpsStrutsUtil.getCommandsPrefix(request));
	}

	public void setCommand(PortletRequest request, PortletResponse response, IViewCommand command, String prefix) throws PortletException
	{
		// getPortletSession() creates the session if needed, so storing a command is what starts
		// it. The key matches the one that reads and removals use.
		request.getPortletSession().setAttribute(getKey(request, prefix), command);
	}

	public void removeCommand(PortletRequest request, PortletResponse response, String prefix) throws PortletException
	{
		PortletSession session = request.getPortletSession(false);
		if (session != null)
			session.removeAttribute(getKey(request, prefix));
	}

	/**
	 * All three operations build their attribute name here, so an override moves where every
	 * command is stored.
	 */
	protected String getKey(PortletRequest request, String prefix)
	{
		return WpsStrutsUtil.encodeName(request, prefix);
	}
}
