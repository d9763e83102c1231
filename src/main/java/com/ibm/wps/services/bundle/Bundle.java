package com.ibm.wps.services.bundle;

import com.ibm.wps.services.ServiceManager;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Static Helper class which provides easy access to the Bundle service.
 * See {@link com.ibm.wps.services.bundle.BundleService BundleService} 
 * for more information about the Bundle service.
 */
public class Bundle {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** 
	 * Cached reference to the <code>BundleService</code> to avoid repeated
	 * lookups.
	 */

	private static final BundleService cService;

	/////////////////////////////////////////////////////////////////
	// Static Initializer
	/////////////////////////////////////////////////////////////////

	static {
		// Looked up once at class initialization with no fallback. An exception here fails class
		// initialization, and the class stays unusable afterwards.
		cService = (BundleService) ServiceManager.getService(BundleService.class);
	}

	/////////////////////////////////////////////////////////////////
	// Accessors
	/////////////////////////////////////////////////////////////////

	public static ResourceBundle getBundle(String bundle, Locale locale) {
		// A null loader means no specific class loader is requested, as described for
		// BundleService.getBundle.
		return cService.getBundle(bundle, locale, null);
	}

	/**
	 * The loader is passed through as given; null behaves like the two-argument form.
	 */
	public static ResourceBundle getBundle(String bundle, Locale locale, ClassLoader loader) {
		return cService.getBundle(bundle, locale, loader);
	}
}
