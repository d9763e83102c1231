package com.ibm.etools.webtools.eis.sap.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceHandler {
	
	private static ResourceBundle fgResourceBundle;
	
	/**
	 * Loads eissap_messages on each call and returns null instead of throwing when the bundle is
	 * absent.
	 */
	public static ResourceBundle getResourceBundle() {
		try {
			return ResourceBundle.getBundle("eissap_messages");   //$NON-NLS-1$
		} catch (MissingResourceException x) {
			return null;
		}
	}
	
	/**
	 * Gets a plugin string that does not require formatting
	 * ie having no message arguments.
	 */
	public static String getString(String key) {
		// A missing bundle leaves the field null, so the lookup is retried on every call.
		if (fgResourceBundle == null) {
			fgResourceBundle = getResourceBundle();
		}
		if (fgResourceBundle != null) {
			try {
				return fgResourceBundle.getString(key);
			} catch (MissingResourceException e) {
				// A missing key comes back as "!key!", so it shows up in the UI instead of
				// failing.
				return "!" + key + "!"; //$NON-NLS-2$ //$NON-NLS-1$
			}
		}
		return "!" + key + "!"; //$NON-NLS-2$ //$NON-NLS-1$
	}
	
	/**
	 * Gets a plugin string which may need to be formatted with MessageFormatter.
	 */		
	public static String getString(String key, Object[] args) {
		try {		
			return MessageFormat.format(
				getString(key),
				args
			);
		} catch (IllegalArgumentException iae) {
			// A malformed pattern yields the unformatted string.
			return getString(key);
		}
	}
	
	/**
	 * Gets a plugin string which may need to be formatted with MessageFormatter.
	 * There is an extra unused int parameter for disambiguating this method from the above.
	 */		
	public static String getString(String key, Object[] args, int unused) {
		return getString(key, args);
	}
	
}
