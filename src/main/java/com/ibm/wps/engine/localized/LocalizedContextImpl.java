/*
 * Ranks locales by the integers in a q-value map and uses that ranking to pick titles,
 * descriptions and resource bundles for localized objects. The constructor sorts the map's keys
 * once into sortedLocales with a comparator borrowed from a pool that this class also feeds
 * through newObject. internalGetPreferredLocales keeps only the requested locales that the map
 * knows, sorts them and stores the result in listMappings under the request list, so equal
 * requests reuse one list. Title and description lookups walk those preferred locales, then
 * lastResortFallbacks, then a final default. Resource bundles are found by trying sortedLocales,
 * then the fallbacks, and are held in a lazily created cache of weak references.
 */
package com.ibm.wps.engine.localized;

import com.ibm.portal.Identifiable;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.SafeHashMap;
import com.ibm.wps.util.pool.SoftObjectPool;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LocalizedContextImpl implements LocalizedContext, Instantiator<DisposableQValueComparator>, DebugParser {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Pooled comparator: reset must set the q-value map before compare is used, and dispose hands
     * the instance back to the pool that created it.
     */
    private static class LocaleComparator implements DisposableQValueComparator {
		/**
		 * Null until reset is called; compare dereferences it for any two distinct locales.
		 */
		protected Map<Locale, Integer> qValues;

		@Override
		public int compare(Locale left, Locale right) {
			// Identical references short-circuit to 0 without a map lookup. Otherwise both locales
			// must be keys of qValues, and the order is ascending by their integer: with {fr=1,
			// en=2}, fr sorts before en.
			if (left == right)
				return 0;

			Integer leftQValue = qValues.get(left);
			Integer rightQValue = qValues.get(right);

			assert leftQValue != null;
			assert rightQValue != null;

			return leftQValue.compareTo(rightQValue);
		}

        /**
         * Pool that dispose returns this comparator to, supplied by newObject.
         */
        private final ObjectPool<DisposableQValueComparator> parent;
		protected LocaleComparator(ObjectPool<DisposableQValueComparator> pool) {
			parent = pool;
		}

		/**
		 * Returns this comparator to the pool it came from.
		 */
		@Override
		public void dispose() {
			parent.put(this);
		}

		@Override
		public void reset(Map<Locale, Integer> qMap) {
			 qValues = qMap;
		}
	}

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            LocalizedContextImpl.class);
	private static final String EMPTY = "";
	protected static final int LOG_LEVEL = 111;

	/**
	 * Returns the cached bundle for the key, or null when there is no entry or the weak reference
	 * has been cleared by garbage collection.
	 */
	private static ResourceBundle getBundle(ResourceBundleCacheKey key,
			SafeHashMap bundles) {
		final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

		if (bIsLogging)
			LOGGER.entry(LOG_LEVEL, "getBundle(key, cache)", new Object[] { key });

		ResourceBundle bundle = null;

		Reference bundleRef = (Reference) bundles.get(key);
		if (bundleRef != null) {
			bundle = (ResourceBundle) bundleRef.get();

			if (bundle != null) {
				if (bIsLogging)
					LOGGER.exit(LOG_LEVEL, "getBundle(key, cache)", bundle);
				return bundle;
			}
		}

		if (bIsLogging)
			LOGGER.exit(LOG_LEVEL, "getBundle(key, cache)");

		return null;
	}

	private static final <E> List<E> newList() {
		return com.ibm.wps.state.utils.collections.Collections
				.newList();
	}
	/**
	 * Stores only a weak reference, so the cache alone does not keep a bundle alive. Returns the
	 * bundle so callers can cache and return in one statement.
	 */
	private static ResourceBundle putBundle(ResourceBundleCacheKey key,
			ResourceBundle bundle, SafeHashMap bundles) {

		bundles.put(key, new WeakReference(bundle));

		return bundle;
	}

	/**
	 * Locales tried, in list order, after an object's own preferred locales yield nothing.
	 */
	protected final List<Locale> lastResortFallbacks;

	/**
	 * Memo from a request's locale list to its filtered, sorted result. It is passed in, so
	 * contexts built from the same parent share it.
	 */
	protected final Map<List<Locale>, List<Locale>> listMappings;

	/**
	 * Keys of qValueMap in ascending q-value order. Locales with equal values keep the map's key
	 * order, because Collections.sort is stable.
	 */
	protected final List<Locale> sortedLocales;

	protected final LanguageList<Language> supportedLanguages;

	/**
	 * Its keys are the only locales that preferred-locale lists and sortedLocales can contain.
	 */
	protected final Map<Locale, Integer> qValueMap;

	protected final IterableListModel<Locale> supportedLocales;

	protected final Identification identification;

	public LocalizedContextImpl(List<Locale> aFallbacksList, Map<Locale, Integer> aQMap, LanguageList<Language> aSupportedLanguages, IterableListModel<Locale> aSupportedLocales, Identification anIdentification) {
		// Uses a new Hashtable as the list memo, so this context starts with an empty one of its
		// own.
		this(aFallbacksList, aQMap, aSupportedLanguages, aSupportedLocales, anIdentification, new Hashtable());
	}

	public LocalizedContextImpl(List<Locale> aFallbacksList, Map<Locale, Integer> aQMap, LanguageList<Language> aSupportedLanguages, IterableListModel<Locale> aSupportedLocales, Identification anIdentification, Map<List<Locale>, List<Locale>> aListMap) {
		final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

		if (bIsLogging)
			LOGGER.entry(LOG_LEVEL, "LocalizedContextImpl(aFallbacksList, aQMap, aSupportedLanguages, anIdentification, aListMap)");

		lastResortFallbacks = aFallbacksList;
		identification = anIdentification;
		listMappings = aListMap;
		qValueMap = aQMap;
		supportedLanguages = aSupportedLanguages;
		// The pool is created before the sort below because the sort borrows a comparator from it.
		// The pool calls this.newObject when it has none free.
		comparators = new SoftObjectPool<DisposableQValueComparator>(this);

		sortedLocales = newList();
		sortedLocales.addAll(qValueMap.keySet());

		// Sorts once so that iterator, toArray and bundle lookup can walk the locales in rank
		// order without sorting again.
		try {
			DisposableQValueComparator comparator = comparators.get();
			comparator.reset(qValueMap);
			java.util.Collections.sort(sortedLocales, comparator);
			comparator.dispose();
		} catch (ObjectInstantiationException ex) {
			// We cannot recover from this
			throw new RuntimeException(ex);
		}

		supportedLocales = aSupportedLocales;

		if (bIsLogging)
			LOGGER.exit(LOG_LEVEL, "LocalizedContextImpl(aFallbacksList, aQMap, aSupportedLanguages, anIdentification, aListMap)");
	}

	/**
	 * Pooled comparators need no cleanup.
	 */
	@Override
	public void disposeObject(DisposableQValueComparator aPoolable) {
	}

	/**
	 * Creates the bundle cache on first use, with an initial capacity of 4. Synchronization
	 * ensures concurrent first calls share a single instance.
	 */
	private synchronized SafeHashMap getBundleCache() {
		final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

		if (null == bundleCache) {
			bundleCache = new SafeHashMap(4);
			if (bIsLogging)
				LOGGER.text(LOG_LEVEL, "getBundleCache()",
						"Created new bundle cache.");
		}

		return bundleCache;

	}

	@Override
	@Deprecated
	public Locale getDefaultLocale() {
		// Uses the default language's locale. Falls back to the JVM default locale when no default
		// language is set or the model lookup fails.
		final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
		try {
			Language language = supportedLanguages.getDefault();
			if (language != null)
				return language.getLocale();

			if (bIsLogging)
				LOGGER.text(100, "getDefaultLocale()",
						"No portal default locale.");

			return Locale.getDefault();

		} catch (ModelException e) {
			if (bIsLogging)
				LOGGER.text(100, "getDefaultLocale()",
						"No portal default locale.", e);

			return Locale.getDefault();
		}
	}

	/**
	 * Tries the object's own locales in rank order, then lastResortFallbacks, and stops at the
	 * first non-null description. Never returns null: for locales [fr, de] with only de in
	 * qValueMap, it tries de, then each fallback, then returns the empty string.
	 */
	@Override
	public String getDescription(Localized aLocalized) {
		assert aLocalized != null;

		String desc = null;

		java.util.List locales = getPreferredLocales(aLocalized.getLocales());
		if (!locales.isEmpty()) {
			// Remember that we know this has at least one locale. let's try them
			final int localesLength = locales.size();
			for (int count = 0; count < localesLength && desc == null; count++)
				desc = aLocalized.getDescription((Locale) locales.get(count));
		}
		if (desc == null) {
			// Either we didn't have any preferred languages, or none of them had
			// a description
			// so lets try the last resort fallbacks
			final int fallbacksLength = lastResortFallbacks.size();
			for (int count = 0; count < fallbacksLength && desc == null; count++) {
				desc = aLocalized.getDescription(
						lastResortFallbacks.get(count));
			}
			if (desc == null) {
				// last resort, return an empty string for portal
				desc = EMPTY;
			}
		}

		return desc;
	}

	@Override
	public XMLReader getDumpReader(Map someParms) {
		// The dump lists the sorted locales and the raw q-value map.
		return new DebugParserBase(this, someParms) {
			@Override
			public void dump(Object obj) throws SAXException, IOException {
				dumpObject("locales", sortedLocales);
				dumpObject("qValueMap", qValueMap);
			}
		};
	}

	@Override
	public java.util.Locale getPreferredLocale(Iterable<Locale> someLocales) {
		// Null when none of the given locales appears in qValueMap. Otherwise it is the
		// lowest-ranked-value locale among them.
		java.util.List result = getPreferredLocales(someLocales);
		if (result.isEmpty()) {
			return null;
		}
		return (java.util.Locale) result.get(0);
	}

	@Override
	public java.util.Locale getPreferredLocale(Iterator<Locale> someLocales) {
		// Calls internalGetPreferredLocales directly, so an override of
		// getPreferredLocales(Iterator) is not consulted here.
		java.util.List result = internalGetPreferredLocales(someLocales);
		if (result.isEmpty()) {
			return null;
		}
		return (java.util.Locale) result.get(0);
	}

	@Override
	public java.util.Locale getPreferredLocale(ListModel<Locale> someLocales) {
		java.util.List result = getPreferredLocales(someLocales);
		if (result.isEmpty()) {
			return null;
		}
		return (java.util.Locale) result.get(0);
	}

	@Override
	public List<Locale> getPreferredLocales(Iterable<Locale> someLocales) {
		return internalGetPreferredLocales(someLocales.iterator());
	}

	@Override
	public List<Locale> getPreferredLocales(Iterator<Locale> someLocales) {
		return internalGetPreferredLocales(someLocales);
	}

	@Override
	public List<Locale> getPreferredLocales(ListModel<Locale> someLocales) {
		// A null model, or a ModelException while iterating it, gives an empty immutable list. The
		// exception is only logged.
		List result = java.util.Collections.emptyList();
		try {
			if (someLocales != null) {
				result = internalGetPreferredLocales(someLocales.iterator());
			}
		} catch (ModelException ex) {
			LOGGER
					.message(100, "getPreferredLocales", ModelMessages.LOGEXCP_0, ex);
		}
		return result;
	}

	@Override
	public java.util.Locale getPreferredSupportedLocale() {
		final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

		if (bIsLogging)
			LOGGER.entry(LOG_LEVEL, "getPreferredSupportedLocale()");

		// The cast selects the ListModel overload, so a ModelException while iterating is logged
		// and the result is null rather than an exception.
		Locale preferredLocale = getPreferredLocale((ListModel<Locale>) getSupportedLocales());

		if (bIsLogging)
			LOGGER.exit(LOG_LEVEL, "getPreferredSupportedLocale()", preferredLocale);

		return preferredLocale;

	}

	@Override
	public List<Locale> getPreferredSupportedLocales() {
		return getPreferredLocales((ListModel<Locale>) getSupportedLocales());
	}

	/**
	 * Searches this context's own sortedLocales, not any object's locales, then
	 * lastResortFallbacks. Only a successful lookup is cached, so a missing bundle is searched for
	 * again on every call.
	 */
	protected ResourceBundle getResourceBundle(ResourceBundleCacheKey aKey) {
		assert aKey != null;

		final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

		SafeHashMap bundleCache = getBundleCache();

		ResourceBundle result = getBundle(aKey, bundleCache);

		if (result != null) {
			if (bIsLogging) {
				LOGGER.text(LOG_LEVEL, "getResourceBundle(key)",
						"Found a cache hit for [{0}].", new Object[] { aKey });
				LOGGER.exit(LOG_LEVEL, "getResourceBundle(key)");
			}
			return result;
		}

		final ClassLoader cl = aKey.getClassLoader();
		final String name = aKey.getName();

		// First loop over all the locales to try
		ResourceBundle bundle;
		for (Iterator it = sortedLocales.iterator(); it.hasNext();) {
			final Locale aLoc = (Locale) it.next();
			if (bIsLogging)
				LOGGER.text(LOG_LEVEL, "getResourceBundle(key)",
						"Checking for [{0}].", new Object[] { aLoc });
			try {
				// A null class loader uses the getBundle overload without a loader.
				if (cl != null)
					bundle = ResourceBundle.getBundle(name, aLoc, cl);
				else
					bundle = ResourceBundle.getBundle(name, aLoc);
				// ResourceBundle.getBundle can return a bundle for a parent or default locale.
				// Requiring an exact locale match lets a later locale with its own bundle win. For
				// sortedLocales [de_CH, fr], a de bundle returned for de_CH is skipped and an
				// exact fr bundle is taken.
				if (null != bundle && bundle.getLocale().equals(aLoc)) {
					// OK, we found a bundle that is exactly the same as the
					// locale we're checking
					if (bIsLogging)
						LOGGER.text(LOG_LEVEL, "getResourceBundle(key)",
								"Found a bundle for [{0}].",
								new Object[] { aLoc });

					if (bIsLogging)
						LOGGER.exit(LOG_LEVEL, "getResourceBundle(key)");
					return putBundle(aKey, bundle, bundleCache);
				}
			} catch (MissingResourceException notfound) {
				// Don't care... simply continue
			}
		}
		// If you get here, then there wasn't an NL specific bundle for any locale you 
		// wanted, so try the last resort fallbacks
		for (Iterator it = lastResortFallbacks.iterator(); it.hasNext();) {
			final Locale aLoc = (Locale) it.next();
			if (bIsLogging)
				LOGGER.text(LOG_LEVEL, "getResourceBundle(key)",
						"Checking for [{0}].", new Object[] { aLoc });
			try {
				if (cl != null)
					bundle = ResourceBundle.getBundle(name, aLoc, cl);
				else
					bundle = ResourceBundle.getBundle(name, aLoc);
				if (null != bundle && bundle.getLocale().equals(aLoc)) {
					// OK, we found a bundle that is exactly the same as the
					// locale we're checking
					if (bIsLogging)
						LOGGER.text(LOG_LEVEL, "getResourceBundle(key)",
								"Found a bundle for [{0}].",
								new Object[] { aLoc });

					if (bIsLogging)
						LOGGER.exit(LOG_LEVEL, "getResourceBundle(key)");
					return putBundle(aKey, bundle, bundleCache);
				}
			} catch (MissingResourceException notfound) {
				// Don't care... simply continue
			}
		}

		// No exactly matching bundle was found for any locale

		throw new MissingResourceException("Can't find bundle for base name "
				+ name, name, EMPTY);
	}

	@Override
	public ResourceBundle getResourceBundle(String aBaseName) {
		// Uses the thread's context class loader. If that is null, the lookup falls back to
		// getBundle without a loader.
		return getResourceBundle(aBaseName, Thread.currentThread().getContextClassLoader());
	}

	@Override
	public ResourceBundle getResourceBundle(String aBaseName, ClassLoader loader) {
		return getResourceBundle(new ResourceBundleCacheKey(aBaseName, loader));
	}

	@Override
	@Deprecated
	public IterableListModel<Locale> getSupportedLocales() {
		return supportedLocales;
	}

	/**
	 * The title of getTitle with the locale it was found in; the locale is null when no locale
	 * has a title.
	 */
	public Map.Entry<Locale, String> getLocalizedTitle(Localized aLocalized) {
		// Searches with findLocale and then reads the title again in that locale. With no locale
		// found, the value comes from getTitle's last-resort path, so it may be a unique name, a
		// serialized ID or the empty string.
		final Locale locale = findLocale(aLocalized, true);
		return new AbstractMap.SimpleImmutableEntry<Locale, String>(locale,
				locale != null ? aLocalized.getTitle(locale) : getTitle(aLocalized));
	}

	/**
	 * The description of getDescription with the locale it was found in; the locale is null when
	 * no locale has a description.
	 */
	public Map.Entry<Locale, String> getLocalizedDescription(Localized aLocalized) {
		// With no locale found the value is the empty string, matching getDescription.
		final Locale locale = findLocale(aLocalized, false);
		return new AbstractMap.SimpleImmutableEntry<Locale, String>(locale,
				locale != null ? aLocalized.getDescription(locale) : EMPTY);
	}

	/**
	 * The first of the object's preferred locales, then of the last-resort fallbacks, in which it
	 * has a title (or a description); null if there is none.
	 */
	private Locale findLocale(Localized aLocalized, boolean title) {
		// Copies the preferred list first, because that list may be the shared cached instance in
		// listMappings or an immutable empty list, and addAll must touch neither.
		final List<Locale> candidates = new ArrayList<Locale>(getPreferredLocales(aLocalized.getLocales()));
		candidates.addAll(lastResortFallbacks);
		for (Locale locale : candidates) {
			if ((title ? aLocalized.getTitle(locale) : aLocalized.getDescription(locale)) != null)
				return locale;
		}
		return null;
	}

	/**
	 * The locales of this context, most preferred first.
	 */
	public Iterator<Locale> iterator() {
		// The unmodifiable wrapper stops Iterator.remove from changing sortedLocales.
		return java.util.Collections.unmodifiableList(sortedLocales).iterator();
	}

	/**
	 * Returns a new array in the same order as iterator.
	 */
	public Locale[] toArray() {
		return sortedLocales.toArray(new Locale[sortedLocales.size()]);
	}

	/**
	 * Follows the same path as getDescription, but when no locale has a title it derives one from
	 * the object's identity instead of going straight to the empty string.
	 */
	@Override
	public String getTitle(Localized aLocalized) {
		assert aLocalized != null;

		String title = null;

		List<Locale> locales = getPreferredLocales(aLocalized.getLocales());
		if (!locales.isEmpty()) {
			// Remember that we know this has at least one locale. let's try them
			final int localesLength = locales.size();
			for (int count = 0; count < localesLength && title == null; count++)
				title = aLocalized.getTitle(locales.get(count));
		}
		if (title == null) {
			// Either we didn't have any preferred languages, or none of them had
			// a title 
			// so lets try the last resort fallbacks
			final int fallbacksLength = lastResortFallbacks.size();
			for (int count = 0; count < fallbacksLength && title == null; count++) {
				title = aLocalized.getTitle(
						lastResortFallbacks.get(count));
			}
			if (title == null) {
				// If all else fails, and the localized object is actually
				// identifiable, return the unique name or it's serialized object
				// ID string.

				if (aLocalized instanceof Identifiable) {
					ObjectID oid = ((Identifiable) aLocalized)
							.getObjectID();
					if (oid != null) {
						title = oid.getUniqueName();
						if (title == null) {
							try {
								title = identification.serialize(oid);
							} catch (SerializationException ex) {
								LOGGER.message(100, "getTitle",
										ModelMessages.LOGEXCP_0, ex);
								title = EMPTY;
							}
						}
					} else {
						title = EMPTY;
					}
				} else {
					// Portal expected to return empty string if all else fails
					title = EMPTY;
				}
			}
		}
		return title;
	}

	/**
	 * Drains the iterator into a list that serves both as the memo key and as the filter input.
	 * Only equal lists in the same order hit the memo, and every hit returns the same list
	 * instance. Example: [en, fr, xx] with {fr=1, en=2} gives [fr, en].
	 */
	protected List<Locale> internalGetPreferredLocales(Iterator<Locale> someLocales) {
		final boolean bIsLogging = LOGGER.isLogging(112);

		if (bIsLogging)
			LOGGER.entry(112, "internalGetPreferredLocales", someLocales);

		List result;

		List cacheKey = newList();
		while (someLocales.hasNext()) {
			cacheKey.add(someLocales.next());
		}

		if (bIsLogging)
			LOGGER.text(112, "internalGetPreferredLocales", "cache key is "
					+ cacheKey);

		final int locElements = cacheKey.size();

		// An empty request returns an empty list and is not memoized.
		if (locElements > 0) {

			result = listMappings.get(cacheKey);

			if (result == null) {

				if (bIsLogging)
					LOGGER.text(112, "internalGetPreferredLocales",
							"cache miss");

				result = new ArrayList<Locale>(locElements);

				for (int i = 0; i < locElements; i++) {
					final Locale l = (Locale) cacheKey.get(i);
					// Drops any locale the q-value map does not know.
					if (qValueMap.containsKey(l)) {
						result.add(l);
					}
				}
				final int sz = result.size();
				// Sorting is needed only when at least two locales remain. If no comparator can be
				// obtained, the failure is logged and the input order is kept and still memoized.
				if (sz > 1) {
					try {
						DisposableQValueComparator comparator = 
							comparators.get();
						comparator.reset(qValueMap);
						try {
							java.util.Collections.sort(result, comparator);
						} finally {
							// The finally block returns the comparator to the pool even if the
							// sort throws, for example when an assertion in compare fails.
							comparator.dispose();
						}
					} catch (ObjectInstantiationException ex) {
						LOGGER.message(100, "internalGetPreferredLocales",
								ModelMessages.LOGEXCP_0, ex);
					}
				}

				else if (result.isEmpty()) {
					// An unmatched request is memoized as the shared immutable empty list.
					result = java.util.Collections.emptyList();
				}

				if (bIsLogging)
					LOGGER.text(112, "internalGetPreferredLocales",
							"storing the computed entry");

				listMappings.put(cacheKey, result);
			}
		} else {
			result = java.util.Collections.emptyList();
		}
		if (bIsLogging)
			LOGGER.exit(112, "internalGetPreferredLocales", result);
		return result;
	}

	/**
	 * Reusable comparators, so the constructor and each memo miss can sort without allocating a
	 * new one.
	 */
	private final ObjectPool<DisposableQValueComparator> comparators;

	/**
	 * Created by getBundleCache. It maps ResourceBundleCacheKey to a WeakReference holding the
	 * bundle.
	 */
	protected SafeHashMap bundleCache;
	/**
	 * Called by the comparator pool when it has no free instance. Each comparator keeps a
	 * reference to the pool so that dispose returns it there.
	 */
	@Override
	public DisposableQValueComparator newObject()
			throws IllegalAccessException, InstantiationException,
			ExceptionInInitializerError, SecurityException {
		return new LocaleComparator(comparators);
	}

	@Override
	public String toString() {
		return Helper.toString(this);
	}
}
