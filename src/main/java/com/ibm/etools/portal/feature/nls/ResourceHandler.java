package com.ibm.etools.portal.feature.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceHandler {
	/**
	 * Cached after the first successful load; while the bundle is missing, each getString call
	 * retries the lookup.
	 */
	static private ResourceBundle fgResourceBundle;

	public static java.util.ResourceBundle getResourceBundle() {
		try {
			return ResourceBundle.getBundle("portletFeature");
		} catch (MissingResourceException x) {
			return null;
		}
	}


	/**
	 * Returns the string value in the bundle for the specified String.
	 */
	public static String getString(String key) {
		if (fgResourceBundle == null)
			fgResourceBundle = getResourceBundle();
		if (fgResourceBundle != null) {
			try {
				return fgResourceBundle.getString(key);
			} catch (MissingResourceException e) {
				// Keys absent from this bundle, or every key when the bundle is missing, resolve
				// through the webtools handler.
				return getStringFromWebTools(key);
			}
		}
		return getStringFromWebTools(key);
	}

	/**
	 * Returns the string value in the bundle for the specified String and Object[] arguments.
	 */
	public static String getString(String key, Object[] args) {
		try {
			String messageFormat = getString(key);
			// A malformed pattern makes MessageFormat throw IllegalArgumentException; the
			// unformatted string is then returned.
			return MessageFormat.format(messageFormat, args);
		} catch (IllegalArgumentException e) {
			return getString(key);
		}
	}

	/**
	 * Returns the string value in the bundle for the specified String and Object[] arguments.
	 */
	public static String getString(String key, Object[] args, int id) {
		return getString(key, args);
	}
	
	public static String getStringFromWebTools(String key){
		return com.ibm.etools.webtools.nls.ResourceHandler.getString(key);
	}	
}
