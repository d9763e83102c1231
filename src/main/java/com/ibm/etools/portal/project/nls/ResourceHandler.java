package com.ibm.etools.portal.project.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Obtains and formats the texts of the portlet project wizard from its resource bundle; a key that
 * is not there stands for its text.
 */
public class ResourceHandler {
	private static ResourceBundle bundle;

	public static ResourceBundle getResourceBundle() {
		try {
			return ResourceBundle.getBundle("portletProject"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			return null;
		}
	}

	public static String getString(String key) {
		if (bundle == null) {
			bundle = getResourceBundle();
		}
		try {
			return bundle != null ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public static String getString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}
}
