package com.ibm.portal.struts.plugins;

import org.apache.struts.action.ActionServlet;

/**
 * Keeps the objects that Struts plug-ins create (such as the command manager factory) in the
 * action servlet's context, one entry per name for the whole servlet.
 */
public class PluginServletContext
{
	public static void storePluginObject(ActionServlet servlet, String name, Object object)
	{
		servlet.getServletContext().setAttribute(name, object);
	}

	public static Object getPluginObject(ActionServlet servlet, String name)
	{
		return servlet.getServletContext().getAttribute(name);
	}

	public static void removePluginObject(ActionServlet servlet, String name)
	{
		servlet.getServletContext().removeAttribute(name);
	}
}
