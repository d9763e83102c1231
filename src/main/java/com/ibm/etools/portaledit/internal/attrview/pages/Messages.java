/*
 * Looks up localized UI strings in the pages' message bundle, which is loaded once when the class
 * is initialized. A key that is missing from the bundle does not throw; it is returned wrapped in
 * exclamation marks, so "_UI_X" comes back as "!_UI_X!".
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.attrview.pages.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// The char and String operands concatenate to a String, making missing keys visible in
			// the UI instead of failing.
			return '!' + key + '!';
		}
	}
}
