package com.ibm.wps.services.registry;

import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.LanguageDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleIterator;
import com.ibm.wps.util.LocaleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This is a read-only registry for LanguageDescriptor objects.
 * 
 * 
 */
public class LanguageRegistry implements Observer {
	/**
	 * Bucket holding all LanguageDescriptors.
	 */
	private static com.ibm.wps.services.registry.Bucket cBucket;

	/** default language. This is filled on 'lazy' instantiation */
	private static LanguageDescriptor cDefaultLanguage = null;

	/** map of supported locales and their matching descriptors */
	private static Map cLanguagesByLocale;

	/** list of supported locales */
	private static List<Locale> cLocales;

	public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract with Sample Vendor.";

	/** log level */
	protected static final int LOG_LEVEL = 111;

	/** logger instance */
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(LanguageRegistry.class);

	/**
	 * makeValid first, so the observer is added to the current bucket rather than to a missing
	 * one.
	 */
	public static void addObserver(com.ibm.wps.services.registry.Observer anObserver) {
		// make sure that we got all data available.
		makeValid();
		// add given Observer that is notified about changes to the bucket
		if (cBucket != null) {
			cBucket.addObserver(anObserver);
		}
	}

	public static LanguageDescriptor getDefault() {
		// make sure that we got all data available.
		makeValid();
		return cDefaultLanguage;
	}

	public static Iterator getEntries() {
		// make sure that we got all data available.
		makeValid();

		// return an Iterator on all LanguageDescriptors in the bucket
		return cBucket.getEntries();
	}

	/**
	 * Exact lookup only, including alternate locales. Returns null if no active descriptor is
	 * mapped to aLocale.
	 */
	public static LanguageDescriptor getEntry(Locale aLocale) {
		// make sure that we got all data available.
		makeValid();

		boolean debug_enabled = LOGGER.isLogging(110);
		if (debug_enabled) {
			LOGGER.entry(110, "getEntry", aLocale);
		}

		// find a descriptor that matches the given locale
		LanguageDescriptor entry = (LanguageDescriptor) cLanguagesByLocale.get(aLocale);

		if (debug_enabled) {
			LOGGER.exit(110, "getEntry", entry);
		}

		return entry;
	}

	public static LanguageDescriptor getMatchingEntry(Locale aLocale) {
		// make sure that we got all data available.
		makeValid();

		boolean debug_enabled = LOGGER.isLogging(110);
		if (debug_enabled) {
			LOGGER.entry(110, "getMatchingEntry", aLocale);
		}

		// find a descriptor that matches the given locale
		LanguageDescriptor entry = null;
		// The default locale is passed as null while no default language could be found.
		LocaleIterator localeIter = new LocaleIterator(aLocale, cDefaultLanguage != null ? cDefaultLanguage.getLocale()
				: null);

		while (entry == null && localeIter.hasNext()) {
			Locale locale = localeIter.next();
			entry = (LanguageDescriptor) cLanguagesByLocale.get(locale);
		}

		// Last resort. It is still null if English is not among the active languages.
		if (entry == null) {
			entry = (LanguageDescriptor) cLanguagesByLocale.get(Locale.ENGLISH);
		}

		if (debug_enabled) {
			LOGGER.exit(110, "getMatchingEntry", entry);
		}

		return entry;
	}

	/**
	 * Returns an unmodifiable list of Locales supported by this registry. The Locales are stored as <code>Locale</code>
	 * objects.
	 * 
	 * @return an unmodifiable list of supported Locales.
	 */
	public static List<Locale> getSupportedLocales() {
		// make sure that we got all data available.
		makeValid();
		return cLocales;
	}

	/*
     * if the bucket is missing or inactive, it is (re)obtained and the local data is rebuilt.
     */
	private static synchronized void makeValid() {
		// check wether the bucket has been invalidated
		boolean reloadRequired = false;
		// The first use obtains the bucket and a deactivated bucket is reactivated; both cases
		// rebuild the static data.
		if (cBucket == null) {
			// Bucket has not been initialized yet:
			// get RegistryService and ask it for a LanguageBucket.
			RegistryService registryService = (RegistryService) ServiceManager.getService(RegistryService.class);
			cBucket = registryService.getBucket(LanguageDescriptorHome.class);

			reloadRequired = true;
		} else if (!cBucket.isActive()) {
			// Bucket has been deactivated: reactivate it.
			cBucket.activate();
			reloadRequired = true;
		}

		if (reloadRequired) {
			// make an instance of LanguageRegistry and register it with the Bucket
			LanguageRegistry me = new LanguageRegistry();
			cBucket.addObserver(me);

			// Called directly so the static fields are filled before makeValid returns, without
			// waiting for a notification from the bucket.
			me.getNotify(cBucket, null);
		}
	}

	public static void reload() {
		// be sure bucket has been set correctly before
		makeValid();

		cBucket.reload();
	}

	public static void reload(com.ibm.portal.ObjectID anObjectID) {
		if (anObjectID != null) {
			// be sure bucket has been set correctly before
			makeValid();

			cBucket.reload(anObjectID);
		}
	}

	/**
	 * Ignores both arguments and always rebuilds everything from cBucket. Results are built in
	 * locals and assigned at the end, so readers see either the old set or the new one.
	 */
	public void getNotify(com.ibm.wps.services.registry.Bucket aBucket, com.ibm.portal.ObjectID aObjectID) {
		boolean debug_enabled = LOGGER.isLogging(LOG_LEVEL);
		if (debug_enabled) {
			LOGGER.entry(LOG_LEVEL, "getNotify(aBucket, aObjectID)", new Object[] { aBucket, aObjectID });
		}

		// rebuild local member fields
		Map languages = new HashMap();
		// initial capacity for the list of supported locales
		List<Locale> locales = new ArrayList<Locale>(35);

		LanguageDescriptor defaultLanguage = null;

		// -- 1) iterate over all LanguageDescriptors in the Bucket and fill 'languages'
		// with locales as keys and LanguageDescriptors as values.
		// -- 2) identify default Language while iterating.
		Iterator iter = cBucket.getEntries();
		while (iter.hasNext()) {
			LanguageDescriptor language = (LanguageDescriptor) iter.next();

			if (language.isActive()) {
				languages.put(language.getLocale(), language);
				locales.add(language.getLocale());
				// The alternate locale maps to the same descriptor and is listed as supported too.
				if (language.getLocaleAlt() != null) {
					languages.put(language.getLocaleAlt(), language);
					locales.add(language.getLocaleAlt());
				}

				// -- check for current system LanguageDescriptor
				if (language.isDefault() && defaultLanguage == null) {
					defaultLanguage = language;
				}
			}
		} // -- end while

		// -- if no default was found: use default locale
		if (defaultLanguage == null) {
			Locale defaultLocale = Localizer.getDefault();

			// we implement our own fallback behaviour
			while (defaultLanguage == null && defaultLocale != null) {
				if (debug_enabled) {
					LOGGER.text(LOG_LEVEL, "getNotify(aBucket, aObjectID)",
							"Trying to use the default locale [{0}].", new Object[] { defaultLocale });
				}
				defaultLanguage = (LanguageDescriptor) languages.get(defaultLocale);
				defaultLocale = LocaleUtils.getFallback(defaultLocale);
			}

			if (debug_enabled) {
				LOGGER.text(LOG_LEVEL, "getNotify(aBucket, aObjectID)", "Using default language [{0}].",
						new Object[] { defaultLanguage });
			}
		}

		// -- save local data
		cLanguagesByLocale = languages;
		cLocales = Collections.unmodifiableList(locales);
		cDefaultLanguage = defaultLanguage;

		if (debug_enabled) {
			LOGGER.exit(LOG_LEVEL, "getNotify(aBucket, aObjectID)");
		}
	}
}
