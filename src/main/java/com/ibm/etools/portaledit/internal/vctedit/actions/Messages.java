/*
 * Gives static lookup of localized strings from one resource bundle that is loaded when the class
 * is first used.
 */
package com.ibm.etools.portaledit.internal.vctedit.actions;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.vctedit.actions.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE =
		ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key gives back the key wrapped in exclamation marks, so abc becomes !abc!,
			// rather than throwing.
			return '!' + key + '!';//$NON-NLS-2$ //$NON-NLS-1$
		}
	}
}
