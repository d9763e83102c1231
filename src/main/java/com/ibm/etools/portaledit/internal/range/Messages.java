package com.ibm.etools.portaledit.internal.range;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provide messages of the specified locale.
 */
public class Messages {
	private final static String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.range.messages"; //$NON-NLS-1$

	/**
	 * Loaded once at class initialization. A missing bundle makes the class fail to initialize.
	 */
	private final static ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {}

	/**
	 * Retrieve the message string for the specified key.
	 * 
	 * @param key
	 *            the key to retrieve.
	 * @return The message string corresponding to the specified key
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields the key wrapped in '!', e.g. "!foo!", instead of throwing. A
			// null key is not caught.
			return '!' + key + '!';
		}
	}
}
