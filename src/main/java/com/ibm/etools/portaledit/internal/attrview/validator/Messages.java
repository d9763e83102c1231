/*
 * Looks up localized validator strings from one resource bundle, loaded when the class is
 * initialized.
 */
package com.ibm.etools.portaledit.internal.attrview.validator;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.attrview.validator.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = 
		ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key between exclamation marks instead of throwing, so "k"
			// becomes "!k!".
			return '!' + key + '!';
		}
	}
}
