package com.ibm.wps.portlets.struts.plugins;

import com.ibm.wps.portlets.struts.IViewCommand;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Where a legacy Struts portlet keeps the view command between requests. The application's
 * factory is kept in the servlet context; the prefix names the mode or module the command is for.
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
