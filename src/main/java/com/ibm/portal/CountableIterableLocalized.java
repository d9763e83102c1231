package com.ibm.portal;

import com.ibm.portal.model.CountableIterableListModel;

import java.util.Locale;

/**
 * Localized whose locales are provided as a countable, iterable list model.
 * 
 */
public interface CountableIterableLocalized extends Localized {

	/**
	 * Covariant narrowing of the inherited getLocales, so callers can count and iterate the
	 * locales.
	 */
	public CountableIterableListModel<Locale> getLocales();
}
