/*
 * Looks up localized messages in one properties resource bundle and can fill them in with
 * MessageFormat. The bundle is loaded on the first getString call and cached in a static field.
 * Every overload ends in getString(key), which returns the key wrapped in exclamation marks when
 * the bundle or the key is missing, so lookups never throw MissingResourceException.
 */
package com.ibm.etools.struts.portlet.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceHandler {
	
	public static final String copyright = "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools Ltd., 2000,2002,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd."; //$NON-NLS-1$
	private static ResourceBundle fgResourceBundle;
	
	// resource bundle name
	public static final String STRUTS_PORTLET_PROPERTIES = "com.ibm.etools.struts.portlet.nls.strutsportlet"; //$NON-NLS-1$
	/**
	 * Each call asks ResourceBundle again, and a missing bundle becomes null instead of an
	 * exception.
	 */
	public static ResourceBundle getResourceBundle() {
		try {
			return ResourceBundle.getBundle(STRUTS_PORTLET_PROPERTIES);
		} catch (MissingResourceException x) {
			return null;
		}
	}

	public static String getString(String key) {
		// While the bundle cannot be found, the field stays null and every call tries to load it
		// again.
		if (fgResourceBundle == null)
			fgResourceBundle = getResourceBundle();
		if (fgResourceBundle != null) {
			try {
				return fgResourceBundle.getString(key);
			} catch (MissingResourceException x) {
				// Example: an absent key "foo.bar" gives "!foo.bar!".
				return "!" + key + "!";//$NON-NLS-2$//$NON-NLS-1$
			}
		} else {
			return "!" + key + "!";//$NON-NLS-2$//$NON-NLS-1$
		}
	}

	public static String getString(String key, Object[] args) {
		try {
			// A malformed pattern makes MessageFormat throw IllegalArgumentException. The
			// unformatted message is then returned, with its placeholders left as text.
			return MessageFormat.format(getString(key), args);
		} catch (IllegalArgumentException e) {
			return getString(key);
		}
	}

	public static String getString(String key, String s1) {
		// The single argument fills placeholder {0}; the overloads below fill {0} through {3} the
		// same way.
		String[] args = new String[1];
		args[0] = s1;
		return getString(key, args);
	}

	public static String getString(String key, String s1, String s2) {
		String[] args = new String[2];
		args[0] = s1;
		args[1] = s2;
		return getString(key, args);
	}

	public static String getString(String key, String s1, String s2, String s3) {
		String[] args = new String[3];
		args[0] = s1;
		args[1] = s2;
		args[2] = s3;
		return getString(key, args);
	}

	public static String getString(String key, String s1, String s2, String s3, String s4) {
		String[] args = new String[4];
		args[0] = s1;
		args[1] = s2;
		args[2] = s3;
		args[3] = s4;
		return getString(key, args);
	}

}
