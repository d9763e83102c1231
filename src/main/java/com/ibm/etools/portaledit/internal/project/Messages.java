/*
 * Looks up strings in this package's messages resource bundle, either in the bundle loaded once
 * for the default locale or in one loaded for a given locale. A missing key or bundle yields the
 * key wrapped in exclamation marks, so key "x" gives "!x!".
 */
package com.ibm.etools.portaledit.internal.project;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private Messages() {
		super();
	}

	private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.project.messages";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
	
	public static String getString(String key, Locale locale) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME, locale).getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}		
}
