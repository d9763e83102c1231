/*
 * Resolves UI strings from one resource bundle loaded at class initialization; the private
 * constructor keeps the class a static-only accessor.
 */
package com.ibm.etools.portaledit.internal.dialogs.insert;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Accessor to the messages in the component.
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.dialogs.insert.messages";
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private Messages() {}
	
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e) {
			// A missing key returns the key framed by exclamation marks instead of throwing, so
			// "x" becomes "!x!".
			return '!' + key + '!';
		}
	}
}
