package com.ibm.portal.admin;

import com.ibm.portal.IterableListModel;

import java.util.Locale;

/**
 * The interface specifies a locale capability. Locale capable means supporting diffent natural designs of a ressource.
 *
 */
public interface LocaleCapable {
	/**
	 * get all locales which are supported
	 * @return the locales
	 */
	public IterableListModel<Locale> getSupportedLocales();
}
