package com.ibm.wps.standard.struts.command;

import com.ibm.portal.struts.command.IViewCommand;
import com.ibm.portal.struts.plugins.CommandManagerFactory;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;

import java.io.Serializable;

import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * Carries the view commands of a Struts portlet in its render parameters, serialized, so that no
 * session is needed: a command set in the action phase comes back with every render of the
 * portlet until the next action. A command set during a render holds for that request.
 */
public class RenderParamsCommandManagerFactory extends CommandManagerFactory
{
	private static final String PARAMETER = "spf_command.";

	public IViewCommand getCommand(PortletRequest request, PortletResponse response) throws PortletException
	{
		return getCommand(request, response, WpsStrutsUtil.getCommandsPrefix(request));
	}

	public IViewCommand getCommand(PortletRequest request, PortletResponse response, String prefix) throws PortletException
	{
		String key = PARAMETER + prefix;
		Object command = request.getAttribute(key);
		if (command != null)
			return (IViewCommand) command;
		String value = request.getParameter(key);
		if (value == null)
			return null;
		try
		{
			return (IViewCommand) WpsStrutsUtil.getObjectFromRequestString(value);
		}
		catch (Exception e)
		{
			throw new PortletException(e);
		}
	}

	public void setCommand(PortletRequest request, PortletResponse response, IViewCommand command) throws PortletException
	{
		setCommand(request, response, command, WpsStrutsUtil.getCommandsPrefix(request));
	}

	public void setCommand(PortletRequest request, PortletResponse response, IViewCommand command, String prefix) throws PortletException
	{
		String key = PARAMETER + prefix;
		request.setAttribute(key, command);
		if (response instanceof ActionResponse)
		{
			try
			{
				((ActionResponse) response).setRenderParameter(key, WpsStrutsUtil.getObjectAsString((Serializable) command));
			}
			catch (java.io.IOException e)
			{
				throw new PortletException(e);
			}
		}
	}

	public void removeCommand(PortletRequest request, PortletResponse response, String prefix) throws PortletException
	{
		request.removeAttribute(PARAMETER + prefix);
	}
}
