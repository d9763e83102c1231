package com.ibm.wps.services.bundle;

import com.ibm.wps.util.Properties;
import com.ibm.wps.util.SafeHashMap;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * A service to support resource bundles.  It acts as a global cache for all
 * the resource bundles required.
 */
public class BundleServiceImpl extends BundleService {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + "5724-E76 and 5724-E77, " + "(C) Copyright Example Vendor 2001, 2003 - "
			+ "All Rights reserved. " + "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Property name for the table size of webapps. The value is an integer
	 * which is used as a hint to the number of distinct webapps referencing
	 * resource bundles.
	 */
	private final static String KEY_HINT_WEBAPPS = "hint.webapps";

	/**
	 * Property name for the table size of bundles. The value is an integer
	 * which is used as a hint to the number of distinct bundles used per webapp.
	 */
	private final static String KEY_HINT_BUNDLES = "hint.bundles";

	/**
	 * Property name for the table size of locales. The value is an integer
	 * which is used as a hint to the number of locales for each bundle.
	 */
	private final static String KEY_HINT_LOCALES = "hint.locales";

	/** The webapp cache. */
	private SafeHashMap iCache;

	/** Bundle cache for <code>null</code> class loaders. */
	private SafeHashMap iNoLoaderCache;

	/** The table size for a bundle cache with loaders. */
	private int iLoaderTableSize;

	/** The table size for a bundle cache without loaders. */
	private int iTableSize;

	/**
	 * Nothing is held that needs to be released.
	 */
	public void destroy() {
		// NOP
	}

	/**
	 * Return the requested resource bundle.
	 * @param aBundleName String identifying the resource bundle file to retrieve.
	 * @param aLocale Locale for which to return the resource bundle file.
	 * @param aLoader ClassLoader to use to load the resource bundle file.
	 * @return ResourceBundle which matches the specified criteria.
	 */
	public ResourceBundle getBundle(String aBundleName, Locale aLocale, ClassLoader aLoader) {
		// Tables are three levels deep: loader, then bundle name, then locale. Null loaders share
		// iNoLoaderCache instead of having a key in iCache.
		SafeHashMap loaderTable = null;
		if (aLoader == null) {
			loaderTable = iNoLoaderCache;
		} else {
			loaderTable = (SafeHashMap) iCache.get(aLoader);
			if (loaderTable == null) {
				// Per-loader tables are keyed by bundle name, which is why they are sized from the
				// bundle hint.
				loaderTable = new SafeHashMap(iLoaderTableSize);
				iCache.put(aLoader, loaderTable);
			}
		}
		SafeHashMap bundleTable = null;
		bundleTable = (SafeHashMap) loaderTable.get(aBundleName);
		if (bundleTable == null) {
			// Keyed by locale, so sized from the locale hint. The table stays in place even if the
			// lookup below fails.
			bundleTable = new SafeHashMap(iTableSize);
			loaderTable.put(aBundleName, bundleTable);
		}
		ResourceBundle bundle = null;
		bundle = (ResourceBundle) bundleTable.get(aLocale);
		if (bundle == null) {
			if (aLoader == null) {
				// ResourceBundle.getBundle throws MissingResourceException when nothing matches
				// and NullPointerException on a null name or locale. In both cases nothing is
				// cached, so the lookup is retried on the next call.
				bundle = ResourceBundle.getBundle(aBundleName, aLocale);
			} else {
				bundle = ResourceBundle.getBundle(aBundleName, aLocale, aLoader);
			}
			if (bundle != null) {
				bundleTable.put(aLocale, bundle);
			}
		}
		return bundle;
	}

	public final void init(ServletContext aContext, Properties aProperties) {
		// Defaults are 40 webapps, 101 bundles per webapp and 21 locales per bundle. Each hint
		// passes through SafeHashMap.nearestPrime before it is used as a table size.
		int hintWebapps = aProperties.getInteger(KEY_HINT_WEBAPPS, 40);
		int hintBundles = aProperties.getInteger(KEY_HINT_BUNDLES, 101);
		int hintLocales = aProperties.getInteger(KEY_HINT_LOCALES, 21);

		iCache = new SafeHashMap(SafeHashMap.nearestPrime(hintWebapps));

		// To avoid unnecessary high memory usage by the bundle caches, create
		// them incrementally.
		iNoLoaderCache = new SafeHashMap(SafeHashMap.nearestPrime(hintBundles));
		iTableSize = SafeHashMap.nearestPrime(hintLocales);
		iLoaderTableSize = SafeHashMap.nearestPrime(hintBundles);
	}

	public final void init(ServletConfig aConfig, Properties aProperties) {
		// Same setup as the ServletContext overload; keep the two in step.
		int hintWebapps = aProperties.getInteger(KEY_HINT_WEBAPPS, 40);
		int hintBundles = aProperties.getInteger(KEY_HINT_BUNDLES, 101);
		int hintLocales = aProperties.getInteger(KEY_HINT_LOCALES, 21);

		iCache = new SafeHashMap(SafeHashMap.nearestPrime(hintWebapps));

		// To avoid unnecessary high memory usage by the bundle caches, create
		// them incrementally.
		iNoLoaderCache = new SafeHashMap(SafeHashMap.nearestPrime(hintBundles));
		iTableSize = SafeHashMap.nearestPrime(hintLocales);
		iLoaderTableSize = SafeHashMap.nearestPrime(hintBundles);
	}
}
