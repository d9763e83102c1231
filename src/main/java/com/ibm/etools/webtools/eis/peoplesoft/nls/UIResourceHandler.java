package com.ibm.etools.webtools.eis.peoplesoft.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A class for accessing localized resources.
 */
public class UIResourceHandler {
	/**
	 * Loaded on first use. It stays null if the bundle is missing, so each later call tries to
	 * load it again.
	 */
	private static ResourceBundle fgResourceBundle; 	

	/*
	 * Returns the resource bundle for the current locale
	 */
	public static ResourceBundle getResourceBundle() {
		try {
			// Returns null rather than throwing when no "eisps_ui" bundle is found.
			return ResourceBundle.getBundle("eisps_ui");
		} catch (MissingResourceException x) {
			return null;
		}
	}

	/**
	 * Gets the NLS string
	 * 
	 * @param key the string used to get the bundle value, must
	 * not be null 
	 * @return the localized string, or the key enclosed in '!' if it is not found
	 */
	public static String getString(String key) {
		// Not synchronized. Concurrent first calls may each load the bundle, and the last
		// assignment wins.
		if (fgResourceBundle == null) {
			fgResourceBundle = getResourceBundle();
		}
		if (fgResourceBundle != null) {
			try {
				// A null key throws NullPointerException here.
				return fgResourceBundle.getString(key);
			} catch (MissingResourceException e) {
				// Key "a.b" gives "!a.b!", so missing text shows up in the UI instead of failing.
				return "!" + key + "!";
			}
		} else {
			return "!" + key + "!";
		}
	}
		
	/**
	 * Gets a localized string; the parameters are ignored.
	 * 
	 * @param key the tag value that will be used to extract
	 * the text from the resource bundle
	 * @param parm ignored
	 * @param parmType ignored
	 * @return the localized string
	 */
	public static String getString(String key, Object parm[], int parmType) {
		// parm and parmType are never used; no substitution takes place.
		return UIResourceHandler.getString(key);
	}
	
	/**
	 * Gets a localized string with the given parameters
	 * in substituted for wildcards. 
	 * 
	 * @param key the tag value that will be used to extract
	 * the text from the resource bundle
	 * @param parm an array of values to be used in place of the
	 * tokens in the text extracted from the resource bundle
	 * @return the formatted string, or the unformatted one if formatting fails
	 */
	public static String getString(String key, Object parm[]) {
		String message;
		try {
			String str = getString(key);
			// Apostrophes in bundle text are MessageFormat quote characters and must be doubled to
			// appear. A missing key formats as "!key!".
			message = MessageFormat.format(str, parm);
		} catch (IllegalArgumentException e) {
			// A malformed pattern makes format throw IllegalArgumentException; the raw text is
			// then returned.
			message = getString(key);
		}
		return message;
	}
}
