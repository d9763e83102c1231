package com.ibm.etools.portal.feature.plugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class of the portlet feature tools.
 */
public class PortletFeaturePlugin extends AbstractUIPlugin {
	
	/**
	 * Uses the no-argument constructor of AbstractUIPlugin.
	 */
	public PortletFeaturePlugin() {
		super();
	}

}
