// Stand-in for the content server's com.aptrix.util.ResourceBundleUtils (no registry serves it):
// looks messages up in the named resource bundle; a bundle or key that is not there gives the key
// itself, followed by the arguments of a formatted message.
package com.aptrix.util;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class ResourceBundleUtils {

	private ResourceBundleUtils() {
	}

	public static String getString(String bundleName, String key) {
		return getString(bundleName, key, Locale.getDefault());
	}

	public static String getString(String bundleName, String key, Locale locale) {
		try {
			return ResourceBundle.getBundle(bundleName, locale == null ? Locale.getDefault() : locale).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public static String getFormattedString(String bundleName, String key, Object[] args) {
		return getFormattedString(bundleName, key, args, Locale.getDefault());
	}

	public static String getFormattedString(String bundleName, String key, Object[] args, Locale locale) {
		String pattern = getString(bundleName, key, locale);
		if (pattern == key)
			return args == null || args.length == 0 ? key : key + " " + Arrays.asList(args);
		return MessageFormat.format(pattern, args);
	}
}
