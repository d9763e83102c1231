/*
 * Eclipse UI plugin that keeps its running instance in a static field and lazily loads a message
 * bundle for lookups by key. getResourceString returns the key itself when the bundle or the entry
 * is missing.
 */
package com.ibm.wcm.resource.wizards;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WizardsPlugin extends AbstractUIPlugin {
	private static WizardsPlugin plugin;
	private ResourceBundle resourceBundle;
	
	public WizardsPlugin() {
		super();
		plugin = this;
	}
	
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}
	
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// After stop, getDefault returns null until a new instance is constructed.
		plugin = null;
		resourceBundle = null;
	}
	
	public static WizardsPlugin getDefault() {
		return plugin;
	}
	
	public static String getResourceString(String key) {
		ResourceBundle bundle = WizardsPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	public ResourceBundle getResourceBundle() {
		try {
			if (resourceBundle == null) {
				// The bundle is loaded once; a failed lookup leaves the field null, so the next
				// call tries again.
				resourceBundle = ResourceBundle.getBundle("com.ibm.wcm.resource.wizards.WizardsPluginResources");
			}
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
		return resourceBundle;
	}
	
}
