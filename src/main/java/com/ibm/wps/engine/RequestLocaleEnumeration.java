package com.ibm.wps.engine;

import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * This is an Enumeration with elements of type Locale, that additionally
 * has access to the original unparsed "Accept-Language" header string.
 */
public interface RequestLocaleEnumeration extends Enumeration<Locale> {
	/**
	 * Returns the originating "Accept-Language" header string.
	 * 
	 * @return The header string.
	 */
	public String getAcceptLanguage();

	/**
	 * Returns the locales in the order they are enumerated.
	 * 
	 * @return The locales.
	 */
	public List<Locale> getLocales();
}
