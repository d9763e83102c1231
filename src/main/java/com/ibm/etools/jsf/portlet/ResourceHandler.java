package com.ibm.etools.jsf.portlet;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class that obtains and formats strings from our resource bundle.
 */
public class ResourceHandler {
	private static ResourceBundle bundle;
	
	public ResourceHandler() {
		super();
	}
	
	/**
	 * Get the bundle for the default locale.
	 * 
	 * @return 			The bundle for the default locale.
	 */
	public static ResourceBundle getResourceBundle() {
		ResourceBundle rb = null;
		
		try {
			rb = ResourceBundle.getBundle("jsfportlet"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			rb = null;
		}
		
		return rb;
	}	
	
	/**
	 * Get a string from the resource bundle without variable substitution.
	 * 
	 * @param key				The key to search for.
	 * @return 					The string for the key.
	 */
	public static String getString(String key) {
		// The bundle is loaded lazily. If loading fails it stays null and is retried on the next
		// call.
		if (bundle == null) {
			bundle = getResourceBundle();
		}
		if (bundle != null) {
			try {
				return bundle.getString(key);
			} catch (MissingResourceException x) {
				// A missing key comes back wrapped in '!' instead of failing, e.g.
				// "Error.EndPeriod" becomes "!Error.EndPeriod!".
				return '!' + key + '!';
			}
		} else {
			return '!' + key + '!';
		}
	}
	
	/**
	 * Get a string from the resource bundle and perform variable substitution.
	 * 
	 * @param key				The key to search for.
	 * @param msgArgs			Arguments to substitute into the resource bundle entry.
	 * @return 					The string for the key.
	 */
	public static String getString(String key, Object[] msgArgs) {
		try {
			return MessageFormat.format(getString(key), msgArgs);
		} catch (IllegalArgumentException iae) {
			// On a malformed pattern or bad arguments, the unformatted string is returned.
			return getString(key);
		}
	}	
}
