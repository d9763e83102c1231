package com.ibm.etools.portal.project;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class PortletWizardPlugin  extends AbstractUIPlugin {

	/**
	 * The singleton plugin.
	 */
	private static PortletWizardPlugin plugin;

	/**
	 * The constructor.
	 */
	public PortletWizardPlugin() {
		super();
		// Set when the runtime builds the plugin; getDefault() returns null and getImgWizardBanner
		// fails until then.
		plugin = this;
	}

	/**
	 * Returns the singleton plugin.
	 */
	public static PortletWizardPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the given path within this plugin.
	 */
	public static ImageDescriptor getImgWizardBanner(String path) {
		try {
			// The path is resolved against the bundle root entry. Example: "icons/banner.gif"
			// becomes a URL under "/". A malformed URL yields null.
			return ImageDescriptor.createFromURL(new URL(plugin.getBundle().getEntry("/"), path));
		} catch (MalformedURLException e) {
			return null;
		}
	}

}
