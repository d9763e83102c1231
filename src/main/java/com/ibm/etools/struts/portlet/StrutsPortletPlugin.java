package com.ibm.etools.struts.portlet;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class StrutsPortletPlugin extends AbstractUIPlugin {
	/*
	 * Plugin identifier
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.struts.portlet"; //$NON-NLS-1$

	private static StrutsPortletPlugin plugin;

	/**
	 * The constructor.
	 */
	public StrutsPortletPlugin() {
		super();
		// Sets the shared instance; getPlugin() returns null until this constructor has run.
		plugin = this;

	}

	/**
	 * Returns the shared instance.
	 */
	public static StrutsPortletPlugin getPlugin() {
		return plugin;
	}
}
