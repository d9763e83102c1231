package com.ibm.wps.services.bundle;

import com.ibm.wps.services.ServiceManager;

import java.util.Locale;
import java.util.ResourceBundle;

/**
* A helper class to facilitate Bundle access.
*
*<p>
*This helper is the bundle lookup helper.  It will obtain the BundleService
*	and then find and return the appropriate resource bundle.
*/
public class Bundle {

	/**
	 * Bundle is unusable if the service lookup in cService fails, because that lookup runs while
	 * the class itself is being initialized.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + "5724-E76 and 5724-E77, " + "(C) Copyright Example Vendor 2001, 2003 - "
			+ "All Rights reserved. " + "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Example Vendor.";

	/** The connection to the singleton <code>BundleService</code>. */
	private static final BundleService cService = (BundleService) ServiceManager
			.getService(Bundle.bundleServiceClass == null ? (Bundle.bundleServiceClass = classForName("com.ibm.wps.services.bundle.BundleService")) : Bundle.bundleServiceClass);

	/**
	* Get the requested resource bundle.  This helper method simply calls the
	* equivalent method on the <code>BundleService</code>.
	* <br><code>getBundle(aBundleName, aLocale, {null})</code>
	*
	* @param aBundleName String identifying the resource bundle file to retrieve.
	* @param aLocale Locale for which to return the resource bundle file.
	* @return ResourceBundle which matches the specified criteria.
	*/
	public static ResourceBundle getBundle(String aBundleName, Locale aLocale) {
		// A null loader makes the service use the default class path lookup; BundleServiceImpl
		// keeps those bundles in its separate no-loader cache.
		return cService.getBundle(aBundleName, aLocale, null);
	}

	/**
	* Get the appropriate resource bundle.  This helper method simply calls the
	* equivalent method on the <code>BundleService</code>.
	*
	* @param aBundleName String identifying the resource bundle file to retrieve.
	* @param aLocale Locale for which to return the resource bundle file.
	* @param loader ClassLoader to use to load the resource bundle file.
	* @return ResourceBundle which matches the specified criteria.
	*/
	public static ResourceBundle getBundle(String aBundleName, Locale aLocale, ClassLoader loader) {
		// Passing a null loader behaves exactly like the two-argument form.
		return cService.getBundle(aBundleName, aLocale, loader);
	}

	/** Class literal cache. */
	static Class bundleServiceClass;

	/**
	 * Loads a class by name, turning a missing class into a
	 * <code>NoClassDefFoundError</code>.
	 */
	static Class classForName(String className) {
		// Runs from the cService initializer. NoClassDefFoundError is an Error, so it leaves the
		// static initializer unwrapped and Bundle fails to load. bundleServiceClass has no
		// initializer of its own, so the value stored here is not reset afterwards.
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
