package com.ibm.etools.webtools.eis.siebel.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A utility class to handle access to resource bundle String properties. Contains an NLS-specific ResourceBundle and provides methods to and return the String value for a given key.
 */
public class ResourceHandler {

	private static ResourceBundle fgResourceBundle;

	/**
	 * Return the NLS ResourceBundle
	 * @return The ResourceBundle
	 */
	public static ResourceBundle getResourceBundle() {
		// A fresh lookup runs on every call. A missing "eissiebel_messages" bundle yields null
		// instead of an exception.
		ResourceBundle bundle;
		try {
			bundle = ResourceBundle.getBundle("eissiebel_messages");//$NON-NLS-1$
		} catch (MissingResourceException mre) {
			bundle = null;
		}
		return bundle;
	}

	/**
	 * Return the String property value for a given key. If the resource is missing, return !key! instead.
	 * @param key The key to use for the lookup
	 * @return The Sting resource value or !key! if missing
	 */
	public static String getString(String key) {
		// Only a found bundle gets cached. While the bundle is missing, every call repeats the
		// lookup and returns "!key!".
		if (fgResourceBundle == null) {
			fgResourceBundle = getResourceBundle();
		}
		String result = null;
		if (fgResourceBundle != null) {
			try {
				result = fgResourceBundle.getString(key);
			} catch (MissingResourceException e) {
				// A missing key comes back wrapped in bangs. For example, key "X.y" gives "!X.y!",
				// so the gap shows in the UI and nothing throws.
				result = "!" + key + "!";//$NON-NLS-2$//$NON-NLS-1$
			}
		} else {
			result = "!" + key + "!";//$NON-NLS-2$//$NON-NLS-1$
		}
		return result;
	}

	/**
	 * Return the String property value for a given key. If the resource is missing, return !key! instead.
	 * @param key The key to use for the lookup
	 * @return The Sting resource value or !key! if missing
	 */
	public static String getString(String key, Object[] substitutions) {
		try {
			// MessageFormat throws IllegalArgumentException on a malformed pattern. In that case
			// the unformatted text is returned and substitutions are dropped.
			return MessageFormat.format(getString(key), substitutions);
		} catch (IllegalArgumentException e) {
			return getString(key);
		}
	}

	/**
	 * Returns the unformatted String value for the given key; the substitutions and index are not applied.
	 * @param key
	 * @param substitutions
	 * @param index
	 * @return The String resource value or !key! if missing
	 */
	public static String getString(String key, Object[] substitutions, int index) {
		// The substitutions and index are ignored.
		return getString(key);
	}
	
}
