/*
 * Looks up user interface strings in a resource bundle loaded once when the class initializes; a
 * key absent from the bundle comes back wrapped in exclamation marks instead of throwing.
 */
package com.ibm.etools.portaledit.internal.vctedit.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.vctedit.utils.messages"; //$NON-NLS-1$
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	private Messages() {
	}
	public static String getString(String key) {
		try{
			return RESOURCE_BUNDLE.getString(key);
		} catch(MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
