package com.ibm.portal.struts.plugins;

import com.ibm.wps.struts.common.ModuleContext;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ModuleConfig;

/**
 * Keeps the objects that Struts plug-ins create (view command factory, error response formatter)
 * for one module: each entry is stored in the action servlet's context under its name and the
 * module's prefix.
 */
public class PluginConfig
{
	public static void storePluginObject(ActionServlet servlet, ModuleConfig config, String name, Object object)
	{
		new ModuleContext(servlet, config).storeObject(name, object);
	}

	public static Object getPluginObject(ActionServlet servlet, ModuleConfig config, String name)
	{
		return new ModuleContext(servlet, config).getObject(name);
	}

	public static void removePluginObject(ActionServlet servlet, ModuleConfig config, String name)
	{
		new ModuleContext(servlet, config).removeObject(name);
	}
}
