package com.ibm.etools.webtools.eis.siebel.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A utility class to handle access to resource bundle String properties. It
 * contains an NLS-specific ResourceBundle and provides methods to lookup and
 * return the String value for a given key.
 */
public class UIResourceHandler {

	/**
	 * This is cached on the first successful lookup and shared by all callers. It stays null while
	 * "eissiebel_ui" cannot be found.
	 */
	private static ResourceBundle fgResourceBundle;
	
	
	/**
	 * Return the NLS ResourceBundle
	 * 
	 * @return The ResourceBundle
	 */
	public static ResourceBundle getResourceBundle() {
		// This lookup is separate from ResourceHandler. UI strings come from "eissiebel_ui", not
		// from the messages bundle.
		ResourceBundle bundle;
		try {
			bundle = ResourceBundle.getBundle("eissiebel_ui");//$NON-NLS-1$
		} catch (MissingResourceException mre) {
			bundle = null;
		}
		return bundle;
	}
	
	/**
	 * Return the String property value for a given key. If the resource is
	 * missing, return !key! instead.
	 * 
	 * @param key
	 *            The key to use for the lookup
	 * @return The Sting resource value or !key! if missing
	 */
	public static String getString(String key) {
		// A missing bundle is not cached, so each call retries the lookup until it succeeds.
		if (fgResourceBundle == null) {
			fgResourceBundle = getResourceBundle();
		}
		String result = null;
		if (fgResourceBundle != null) {
			try {
				result = fgResourceBundle.getString(key);
			} catch (MissingResourceException e) {
				// The placeholder uses the key itself. For example, "A.b" becomes "!A.b!", so a
				// missing string is visible rather than fatal.
				result = "!" + key + "!";//$NON-NLS-2$//$NON-NLS-1$
			}
		} else {
			result = "!" + key + "!";//$NON-NLS-2$//$NON-NLS-1$
		}
		return result;
	}
	
	/**
	 * Return the String property value for a given key. If the resource is
	 * missing, return !key! instead.
	 * 
	 * @param key
	 *            The key to use for the lookup
	 * @return The Sting resource value or !key! if missing
	 */
	public static String getString(String key, Object[] substitutions) {
		try {
			// A pattern that MessageFormat rejects falls back to the raw string with no
			// substitutions applied.
			return MessageFormat.format(getString(key), substitutions);
		} catch (IllegalArgumentException e) {
			return getString(key);
		}
	}

	/**
	 * Returns the unformatted String value for the given key; the
	 * substitutions and index are not applied.
	 * 
	 * @param key
	 * @param substitutions
	 * @param index
	 * @return The String resource value or !key! if missing
	 */
	public static String getString(String key, Object[] substitutions,
			int index) {
		return getString(key);
	}

}
