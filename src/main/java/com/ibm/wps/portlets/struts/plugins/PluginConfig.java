package com.ibm.wps.portlets.struts.plugins;

/**
 * Plug-in objects of a Struts module for the legacy framework, kept as the JSR 168 framework's
 * PluginConfig keeps them (in the servlet context under name and module prefix).
 */
public class PluginConfig extends com.ibm.portal.struts.plugins.PluginConfig
{
}
