package com.ibm.etools.portal.feature.plugin;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class of the portlet feature tools.
 */
public class PortletFeaturePlugin extends AbstractUIPlugin {
	
	/**
	 * Uses the IPluginDescriptor-based constructor of AbstractUIPlugin.
	 */
	public PortletFeaturePlugin(IPluginDescriptor descriptor) {
		super(descriptor);
	}

}
