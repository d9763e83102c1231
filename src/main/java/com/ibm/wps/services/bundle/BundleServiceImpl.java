package com.ibm.wps.services.bundle;

import com.ibm.wps.util.Properties;
import com.ibm.wps.util.SafeHashMap;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * BundleServiceImpl
 */
public class BundleServiceImpl extends BundleService
{
	/**
	 * Copyright notice
	 */
	private static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Key for a property that contains an initial storage size hint for the cache, parsed to an integer.
	 */
	private static final String KEY_HINT_WEBAPPS = "hint.webapps";
	/**
	 * Key for a property that contains an initial storage size hint for the cache, parsed to an integer.
	 */
	private static final String KEY_HINT_BUNDLES = "hint.bundles";
	/**
	 * Key for a property that contains an initial storage size hint for the cache, parsed to an integer.
	 */
	private static final String KEY_HINT_LOCALES = "hint.locales";
    /**
     * Cache.
     */
    private SafeHashMap iCache;
    /**
     * Cache for bundles that do not have a class loader.
     */
    private SafeHashMap iNoLoaderCache;
    /**
     * Size hint for sub-tables.
     * Specified in the 3rd level.
     */
    private int iTableSize;
    /**
     * Size hint for 2nd level.
     * Specified in the 2nd level.
     */
    private int iLoaderTableSize;

	/**
	 * @see com.ibm.wps.services.Service#init(ServletContext, com.ibm.wps.util.Properties)
	 */
	public final void init(ServletContext aContext, Properties aProperties)
	{
		// Each hint is rounded with nearestPrime before it is used as a table size, so the
		// defaults 40, 101 and 21 are not used exactly. The lookup is three levels: class loader,
		// then bundle name, then locale.
		int nSize1 = aProperties.getInteger(KEY_HINT_WEBAPPS, 40);
		int nSize2 = aProperties.getInteger(KEY_HINT_BUNDLES, 101);
		int nSize3 = aProperties.getInteger(KEY_HINT_LOCALES, 21);
		iCache= new SafeHashMap(SafeHashMap.nearestPrime(nSize1));
		iNoLoaderCache= new SafeHashMap(SafeHashMap.nearestPrime(nSize2));
		// assign factored sizes
		iTableSize= SafeHashMap.nearestPrime(nSize3);
		// Per-loader tables map bundle names to locale tables, like the no-loader cache, so both
		// are sized from the bundles hint.
		iLoaderTableSize= SafeHashMap.nearestPrime(nSize2);
	}
	/**
	 * @see com.ibm.wps.services.Service#init(ServletConfig, com.ibm.wps.util.Properties)
	 */
	public final void init(ServletConfig aConfig, Properties aProperties)
	{
		// This does the same as the ServletContext overload; keep the two in step.
		int nSize1 = aProperties.getInteger(KEY_HINT_WEBAPPS, 40);
		int nSize2 = aProperties.getInteger(KEY_HINT_BUNDLES, 101);
		int nSize3 = aProperties.getInteger(KEY_HINT_LOCALES, 21);
		iCache= new SafeHashMap(SafeHashMap.nearestPrime(nSize1));
		iNoLoaderCache= new SafeHashMap(SafeHashMap.nearestPrime(nSize2));
		// assign factored sizes
		iTableSize= SafeHashMap.nearestPrime(nSize3);
		iLoaderTableSize= SafeHashMap.nearestPrime(nSize2);
	}
	/**
	 * @see com.ibm.wps.services.Service#destroy()
	 */
	public void destroy()
	{
	}
	/**
	 * @see com.ibm.wps.services.bundle.BundleService#getBundle(java.lang.String, java.util.Locale, java.lang.ClassLoader)
	 */
	public ResourceBundle getBundle(String aBundleName, Locale aLocale, ClassLoader aLoader)
	{
		SafeHashMap aLoaderTable= null;
		// A null loader shares one table and later uses the two-argument getBundle, which resolves
		// with the caller's class loader.
		if (aLoader == null)
		{
			aLoaderTable= iNoLoaderCache;
		}
		else
		{
			// The first level is keyed by the loader itself, so each distinct loader gets its own
			// bundle-name table.
			aLoaderTable= (SafeHashMap)iCache.get(aLoader);
			// if no table was found, create and store one
			if (aLoaderTable == null)
			{
				aLoaderTable= new SafeHashMap(iLoaderTableSize);
				iCache.put(aLoader, aLoaderTable);
			}
		}

		SafeHashMap aBundleTable= null;
		aBundleTable= (SafeHashMap)aLoaderTable.get(aBundleName);
		if (aBundleTable == null)
		{
			aBundleTable= new SafeHashMap(iTableSize);
			aLoaderTable.put(aBundleName, aBundleTable);
		}

		ResourceBundle aBundle= null;
		// A cached bundle is returned without asking ResourceBundle again, so bundle changes are
		// not seen after the first load.
		aBundle= (ResourceBundle)aBundleTable.get(aLocale);
		if (aBundle == null)
		{
			// Not available in the table. Take the RB object from
			// java.util.ResourceBundle
			if (aLoader == null)
			{
				// If no bundle is found, getBundle throws MissingResourceException to the caller.
				// The empty locale table created above stays in place.
				aBundle= ResourceBundle.getBundle(aBundleName, aLocale);
			}
			else
			{
				aBundle= ResourceBundle.getBundle(aBundleName, aLocale, aLoader);
			}

			// If we got an object, store it.
			if (aBundle != null)
			{
				aBundleTable.put(aLocale, aBundle);
			}
		}
		return aBundle;
	}
}
