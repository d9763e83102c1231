/*
 * Looks up strings by key in one resource bundle, loaded once when the class is initialized, and
 * never throws for a key the bundle lacks.
 */
package com.ibm.etools.portaledit.internal.model.topology.provider;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.model.topology.provider.messages";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
		// Do not instantiate
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key such as "foo" comes back as "!foo!" instead of an exception, so the
			// gap stays visible to the caller.
			return '!' + key + '!';
		}
	}
}
