package com.ibm.etools.jsf.portlet;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class.
 */
public class JSFPortletPlugin extends AbstractUIPlugin {
	//The shared instance.
	private static JSFPortletPlugin plugin;
	
	/**
	 * The constructor.
	 */
	public JSFPortletPlugin() {
		super();
		// Each construction replaces the shared instance that getDefault() returns; it is null
		// until the first construction.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static JSFPortletPlugin getDefault() {
		return plugin;
	}
}
