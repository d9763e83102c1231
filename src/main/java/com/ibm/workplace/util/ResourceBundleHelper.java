package com.ibm.workplace.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Reads the strings of one resource bundle, in the default locale, through a given class loader.
 */
public class ResourceBundleHelper {

	private final ResourceBundle bundle;

	public ResourceBundleHelper(String bundleName, ClassLoader loader) {
		bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault(), loader);
	}

	/**
	 * @throws java.util.MissingResourceException when the key is not in the bundle
	 */
	public String getString(String key) {
		return bundle.getString(key);
	}
}
