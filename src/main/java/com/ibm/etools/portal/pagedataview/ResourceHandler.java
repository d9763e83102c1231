/*
 * Looks up localized strings in the "portalpagedata" resource bundle, loaded on first use and
 * cached. A missing bundle or key yields the key inside exclamation marks, such as "!type.label!";
 * an invalid MessageFormat pattern falls back to the unformatted string.
 */
package com.ibm.etools.portal.pagedataview;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceHandler {
	private static ResourceBundle bundle;

	public static ResourceBundle getResourceBundle() {
		try {
			return ResourceBundle.getBundle("portalpagedata");
		} catch (MissingResourceException x) {
			return null;
		}
	}

	public static String getString(String key) {
		if (bundle == null)
			bundle = getResourceBundle();

		if (bundle == null)
			return "!" + key + "!";

		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return "!" + key + "!";
		}
	}

	public static String getString(String key, Object[] args) {
		try {
			return MessageFormat.format(getString(key), args);
		} catch (IllegalArgumentException e) {
			return getString(key);
		}
	}

}
