/*
 * Looks up localized dialog text by key from a single resource bundle, which is loaded once when
 * the class is first initialized.
 */
package com.ibm.etools.portaledit.internal.vctedit.dialogs;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

    private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.vctedit.dialogs.messages";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE =
		ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key does not throw; it comes back wrapped in exclamation marks, so key "x"
			// yields "!x!" and the gap stays visible in the UI.
			return '!' + key + '!';
		}
	}
}
