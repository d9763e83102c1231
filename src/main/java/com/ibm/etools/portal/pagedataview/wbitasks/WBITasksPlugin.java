/*
 * Plug-in class whose constructor records the instance in a static field, so other code reaches it
 * through getDefault(). It resolves icons as .gif files under the bundle's icons folder and caches
 * the images it creates in the plug-in's image registry, keyed by icon name.
 */
package com.ibm.etools.portal.pagedataview.wbitasks;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WBITasksPlugin extends AbstractUIPlugin {
	//The shared instance.
	private static WBITasksPlugin plugin;
	/**
	 * The constructor.
	 */
	public WBITasksPlugin() {
		super();
		// Until the platform constructs this class, getDefault() returns null.
		plugin = this;
	}


	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
	
	/**
	 * Returns the shared instance.
	 */
	public static WBITasksPlugin getDefault() {
		return plugin;
	}
	
		
	public static String getPluginId() {
		// This needs the shared instance: before construction getDefault() is null and the call
		// throws NullPointerException.
		return getDefault().getBundle().getSymbolicName();
	}
	
	public ImageDescriptor getImageDescriptor(String iconName) {
		ImageDescriptor id = null; 
		try {
			URL installURL = getBundle().getEntry("/"); //$NON-NLS-1$
			// The path is resolved against the bundle root, so icon name elcl16/bus_msg maps to
			// icons/elcl16/bus_msg.gif.
			URL url = new URL(installURL, "icons/"+ iconName + ".gif");   //$NON-NLS-1$  //$NON-NLS-2$
			id = ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			// On a malformed URL the stack trace is printed and null is returned.
			e.printStackTrace();
			}
		return id;
	}

	public Image getImage(String iconName) {

		ImageRegistry reg = getImageRegistry();
		// A registry hit reuses the existing image; on a miss the descriptor is registered first
		// and the image is then fetched, which creates it once under this key.
		Image i = reg.get(iconName);
		if ( i == null) {
			reg.put(iconName, getImageDescriptor(iconName));
			i = reg.get(iconName);
		}
		return i;
	}
}
