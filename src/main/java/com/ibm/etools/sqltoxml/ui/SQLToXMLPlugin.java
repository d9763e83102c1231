package com.ibm.etools.sqltoxml.ui;

import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class SQLToXMLPlugin extends AbstractUIPlugin {

	public static final String copyright = "(c) Copyright Sample Vendor Inc. 2000, 2002.";

	private static SQLToXMLPlugin instance;
	private ResourceBundle resourceBundle;

	public SQLToXMLPlugin() {
		super();
		// The static singleton is set when the platform constructs the plugin, so getInstance
		// returns null before that.
		instance = this;
	}
	
	public static SQLToXMLPlugin getInstance() {
		return instance;
	}
	
	/**
	 * @return the image with the given relative path
	 */
	public static Image getImage(String iconName) {
		return getInstance().getPluginImage(iconName);
	}
	
	/**
	 * @return the image with the given relative filespec
	 */
	private Image getPluginImage(String iconName) {
		// Images are cached in the plugin's registry under their relative path, so each file is
		// loaded only once and the registry owns it.
		ImageRegistry imageRegistry = getImageRegistry();
		// If we have the image, then return it
		if( imageRegistry.get(iconName) != null ) {
			return imageRegistry.get(iconName);
		} else {
			// Otherwise, load it and return it.
			imageRegistry.put(iconName,ImageDescriptor.createFromFile(this.getClass(),iconName));
			return imageRegistry.get(iconName);
		}
	}

	/**
	 * @return the String value for the given key
	 */
	public static String getString(String key) {
		return getInstance().getResourceBundle().getString(key);
	}
	
	/**
	 * @return the plugin's resource bundle
	 */
	private ResourceBundle getResourceBundle() {
		// Read from the plugin's bundle on first use. A missing bundle leaves resourceBundle
		// null, and getString then fails with a NullPointerException.
		if (resourceBundle == null) {
			try {
				resourceBundle = Platform.getResourceBundle(getBundle());
			}
			catch (MissingResourceException x) {
				resourceBundle = null;
			}
		}
		return resourceBundle;
	}
	
	
	public static URL getInstallURL() {
		return getInstance().getBundle().getEntry("/"); //$NON-NLS-1$
	}

}
