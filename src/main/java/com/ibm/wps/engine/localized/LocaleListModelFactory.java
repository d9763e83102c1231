/*
 * Builds list models of locales sorted by a comparator, alphabetical by the locales' string forms
 * unless another comparator is given, and memoizes them in a cache under a caller-chosen key. The
 * getLocaleListModel methods consult the cache first and build only on a miss, through the
 * matching createLocaleListModel overload, whose result is then stored. The enumeration overload
 * sorts by insertion while reading. The list overload can swap nulls for the root locale and then
 * sorts. A lazily created shared instance is offered, but the public constructors allow separate
 * factories with their own cache and order.
 */
package com.ibm.wps.engine.localized;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.state.utils.cache.CacheOnMap;
import com.ibm.wps.util.LocaleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

public class LocaleListModelFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LocaleListModelFactory.class);

    /**
     * The no-argument constructor backs this with a synchronized WeakHashMap wrapped in
     * CacheOnMap.
     */
    private final Cache<Serializable, IterableListModel<Locale>> cache;

    private final Comparator<Locale> comparator;

    private static LocaleListModelFactory FACTORY;

    /**
     * Synchronized so that concurrent first calls create a single shared factory, which uses the
     * default cache and alphabetic order.
     */
    public static synchronized LocaleListModelFactory getInstance() {
        if (FACTORY == null) {
            FACTORY = new LocaleListModelFactory();
        }
        return FACTORY;
    }

    public LocaleListModelFactory() {
        this(new CacheOnMap(Collections.synchronizedMap(new WeakHashMap())), AlphabeticLocaleComparator.INSTANCE);
    }

    public LocaleListModelFactory(final Cache<Serializable, IterableListModel<Locale>> cache) {
        this(cache, AlphabeticLocaleComparator.INSTANCE);
    }

    public LocaleListModelFactory(Cache<Serializable, IterableListModel<Locale>> cache, Comparator<Locale> comparator) {
        super();
        this.cache = cache;
        this.comparator = comparator;
    }

    /**
     * On a hit the locales argument is ignored and not consumed, so two calls with the same key
     * get the first list even if their locales differ.
     */
    public IterableListModel<Locale> getLocaleListModel(final Serializable pKey, final Enumeration<Locale> pLocales) {
        IterableListModel<Locale> locales = cache.get(pKey);
        if (locales == null) {
            locales = createLocaleListModel(pLocales);
            cache.put(pKey, locales);
        }
        return locales;
    }

    public IterableListModel<Locale> getLocaleListModel(final Serializable pKey, final List<Locale> pLocales,
            final boolean pFilterNulls) {
        IterableListModel<Locale> locales = cache.get(pKey);
        if (locales == null) {
            locales = createLocaleListModel(pLocales, pFilterNulls);
            cache.put(pKey, locales);
        }
        return locales;
    }

    public IterableListModel<Locale> createLocaleListModel(final Enumeration<Locale> pLocales) {
        final boolean logFiner = LOGGER.isLogging(112);
        if (logFiner) {
            LOGGER.entry(112, "createLocaleListModel", pLocales);
        }
        IterableListModel<Locale> result;
        // An empty enumeration gives the empty list model without allocating a list.
        if (pLocales.hasMoreElements()) {
            List<Locale> list = newList(32);
            list.add(pLocales.nextElement());
            int i = 1;
            while (pLocales.hasMoreElements()) {
                Locale current = pLocales.nextElement();
                {
                    // insert before the first element not sorting below the current one
                    int pos = 0;
                    // Linear scan for the insertion point, where i is the current list size. For
                    // string forms en, de, fr arriving in that order, de stops at position 0
                    // before en, and fr scans past both to position 2, giving de, en, fr. An
                    // element equal to existing ones goes before them, and duplicates are kept.
                    for (; pos < i; pos++) {
                        if (this.comparator.compare(list.get(pos), current) >= 0) {
                            break;
                        }
                    }
                    list.add(pos, current);
                }
                ++i;
            }
            result = ListModelHelper.from(list);
        } else {
            result = ListModelHelper.emptyList();
        }
        if (logFiner) {
            LOGGER.exit(112, "createLocaleListModel", result);
        }
        return result;
    }

    public IterableListModel<Locale> createLocaleListModel(final List<Locale> pLocales, final boolean pFilterNulls) {
        final boolean logFiner = LOGGER.isLogging(112);
        if (logFiner) {
            LOGGER.entry(112, "createLocaleListModel", pLocales, Boolean.valueOf(pFilterNulls));
        }

        IterableListModel<Locale> result;
        final int numLocales = pLocales.size();
        if (numLocales > 1) {
            List<Locale> list;
            // Null entries are replaced by LocaleUtils.ROOT in a fresh copy, so the caller's list
            // stays untouched on this path.
            if (pFilterNulls) {
                list = newList(numLocales);
                for (int i = 0; i < numLocales; ++i) {
                    final Locale current = pLocales.get(i);
                    list.add(current != null ? current : LocaleUtils.ROOT);
                }
            } else {
                // Without filtering, the caller's own list is sorted in place, so it must be
                // modifiable, and any nulls reach the comparator.
                list = pLocales;
            }
            Collections.sort(list, this.comparator);
            result = ListModelHelper.from(list);
        } else {
            // Lists of zero or one element skip sorting; a single element, even null, is wrapped
            // as given regardless of pFilterNulls.
            if (numLocales == 0) {
                result = ListModelHelper.emptyList();
            } else {
                result = ListModelHelper.from(pLocales);
            }
        }
        if (logFiner) {
            LOGGER.exit(112, "createLocaleListModel", result);
        }
        return result;
    }

    /**
     * Hook for subclasses to choose the list type used by the enumeration path and by the
     * null-filtering copy; the size is only an initial capacity.
     */
    protected List<Locale> newList(final int size) {
        return new ArrayList<Locale>(size);
    }

    private static class AlphabeticLocaleComparator implements Comparator<Locale> {
        public static final AlphabeticLocaleComparator INSTANCE = new AlphabeticLocaleComparator();

        protected AlphabeticLocaleComparator() {
        }

        /**
         * Orders locales by their LocaleUtils.toString forms using String.compareTo, which is
         * case-sensitive and compares UTF-16 code units; the asserts run only when assertions are
         * enabled.
         */
        public int compare(final Locale lhs, final Locale rhs) {
            assert lhs != null;
            assert rhs != null;
            return LocaleUtils.toString(lhs).compareTo(LocaleUtils.toString(rhs));
        }
    }

}
