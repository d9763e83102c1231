/*
 * Looks up this package's UI strings in a resource bundle loaded once when the class is
 * initialized.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.wizard.portal.messages";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE= ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks, e.g. "abc" gives
			// "!abc!", instead of throwing.
			return '!' + key + '!';
		}
	}
}
