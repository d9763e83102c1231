package com.ibm.etools.portaledit.internal.wizard.portlet;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class to get NLSed messages.
 */
public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.wizard.portlet.messages";//$NON-NLS-1$

	/**
	 * Loaded once when the class is initialised.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/** 
	 * Get NLSed message file entry for key.
	 * 
	 * @param key
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key shows as the key between '!' marks, e.g. "abc" gives "!abc!", instead
			// of throwing.
			return '!' + key + '!';
		}
	}
}
