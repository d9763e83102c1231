package com.ibm.wps.portlets.struts.plugins;

/**
 * Plug-in objects of the whole Struts application for the legacy framework, kept as the JSR 168
 * framework's PluginServletContext keeps them (servlet context attributes).
 */
public class PluginServletContext extends com.ibm.portal.struts.plugins.PluginServletContext
{
}
