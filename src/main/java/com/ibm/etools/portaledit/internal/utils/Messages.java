/*
 * Looks up localized strings by key from a resource bundle that is loaded once, when the class
 * initializes. A missing key returns a marker instead of throwing.
 */
package com.ibm.etools.portaledit.internal.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.utils.messages";//$NON-NLS-1$
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// For example, an absent key "title" yields "!title!".
			return '!' + key + '!';
		}
	}
}
