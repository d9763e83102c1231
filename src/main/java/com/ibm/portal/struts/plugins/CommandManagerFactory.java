package com.ibm.portal.struts.plugins;

import com.ibm.portal.struts.command.IViewCommand;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletContext;

/**
 * Saves and finds the view command of a portlet between its action and render phases. One
 * factory serves a web application; a plug-in may supply its own.
 */
public abstract class CommandManagerFactory
{
	private static final String FACTORY_ATTRIBUTE = CommandManagerFactory.class.getName();

	public static CommandManagerFactory getFactory(ServletContext context)
	{
		return (CommandManagerFactory) context.getAttribute(FACTORY_ATTRIBUTE);
	}

	public static void setFactory(ServletContext context, CommandManagerFactory factory)
	{
		context.setAttribute(FACTORY_ATTRIBUTE, factory);
	}

	/**
	 * The prefix a command is saved under: the current portlet mode.
	 */
	protected String getCommandPrefix(PortletRequest request)
	{
		return request.getPortletMode().toString();
	}

	public abstract IViewCommand getCommand(PortletRequest request, PortletResponse response)
		throws PortletException;

	public abstract IViewCommand getCommand(PortletRequest request, PortletResponse response, String prefix)
		throws PortletException;

	public abstract void setCommand(PortletRequest request, PortletResponse response, IViewCommand command)
		throws PortletException;

	public abstract void setCommand(PortletRequest request, PortletResponse response, IViewCommand command, String prefix)
		throws PortletException;

	public abstract void removeCommand(PortletRequest request, PortletResponse response, String prefix)
		throws PortletException;
}
