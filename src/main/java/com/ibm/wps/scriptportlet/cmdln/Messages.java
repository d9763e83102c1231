package com.ibm.wps.scriptportlet.cmdln;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Resource class with access methods to globalization messages.
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.wps.scriptportlet.cmdln.properties.messages"; //$NON-NLS-1$

	/**
	 * Loaded once when the class initializes. A missing bundle makes every use of Messages fail.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * Return value for given key field.
	 * 
	 * @param key
	 *            the resource bundle key
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back as "!key!" instead of failing. For example, "ListCommand.6"
			// would show as "!ListCommand.6!" in the log.
			return '!' + key + '!';
		}
	}
}
