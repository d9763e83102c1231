package com.ibm.wps.services.bundle;

import com.ibm.wps.services.Service;

import java.util.Locale;
import java.util.ResourceBundle;

/**
* A service to access resource bundles.
*<p>
*The BundleService handles all the access the portal has to the resource bundles
*	It ensures that the bundles get retrieved in an efficient manner.
*		<code>Bundle</code> is a utility interface which makes bundle retrieval easier.
*<p>
*<code>BundleService</code>, together with <code>Bundle</code> provide a mechanism
*	by which resource bundles can be efficiently be retrieved for any bundle and locale.
*/
public abstract class BundleService extends Service {

	/**
	 * Callers pass a null loader to request the default class path search. BundleServiceImpl
	 * caches results per loader, bundle name and locale, so repeated lookups return the same
	 * bundle instance.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + "5724-E76 and 5724-E77, " + "(C) Copyright Example Vendor 2001, 2003 - "
			+ "All Rights reserved. " + "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Example Vendor.";

	/**
	*Get the requested resource bundle. <br>
	*This is the core accessor method for a <code>BundleService</code>.
	*<p>
	*	Given the name of a bundle, a locale and an optional class loader, return
	*		the bundle referenced.  getBundle will search the class path in the
	*		normal manner, unless the class loader is specified.  It will then use
	*		the specified class loader.
	*<p>
	*@param aBundleName Name of the bundle to access.
	*@param aLocale Locale of the bundle to access.
	*@param aLoader ClassLoader to use in looking for the bundle.
	*@return ResourceBundle Resource Bundle as per the specified parameters.
	*/
	public abstract ResourceBundle getBundle(java.lang.String aBundleName, java.util.Locale aLocale, java.lang.ClassLoader aLoader);

}
