/*
 * Looks up localized UI strings by key in the "messages" resource bundle of this package, which is
 * loaded once when the class initializes.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.vctedit.attrview.data.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * Get resource string
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key does not throw; it comes back wrapped in exclamation marks, so "abc"
			// yields "!abc!".
			return '!' + key + '!';
		}
	}

}
