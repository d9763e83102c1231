package com.ibm.etools.portal.tools;

import com.ibm.etools.lum.utils.LUMCheck;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class PortalToolsPlugin extends AbstractUIPlugin {

	/**
	 * Constructs the core plugin class.
	 */
	public PortalToolsPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#startup()
	 */
	public void startup() throws CoreException {
		// Superclass startup finishes before the license is requested for this plugin.
		super.startup();
		// Request a license for this plugin
		LUMCheck.requestLicense(this);
	}
}
