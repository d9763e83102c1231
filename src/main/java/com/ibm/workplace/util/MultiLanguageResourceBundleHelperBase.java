package com.ibm.workplace.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Gives the resource bundle of one base name in whichever locale a caller asks for.
 */
public class MultiLanguageResourceBundleHelperBase {

	private final String bundleName;

	public MultiLanguageResourceBundleHelperBase(String bundleName) {
		this.bundleName = bundleName;
	}

	public ResourceBundle get(Locale locale) {
		return ResourceBundle.getBundle(bundleName, locale == null ? Locale.getDefault() : locale);
	}
}
