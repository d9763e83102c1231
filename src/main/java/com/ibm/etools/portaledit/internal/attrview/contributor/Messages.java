/*
 * Looks up localized strings for this package from one resource bundle, which is loaded once when
 * the class initializes.
 */
package com.ibm.etools.portaledit.internal.attrview.contributor;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.attrview.contributor.messages"; //$NON-NLS-1$
	
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}
	
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields the key wrapped in exclamation marks instead of an exception;
			// for example, key X gives "!X!".
			return '!' + key + '!';
		}
	}
}
