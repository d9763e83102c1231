package com.ibm.mm.proxy.util;

import com.ibm.icu.util.ULocale;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LocaleUtils {

    /**
     * Private class used to represent a Locale entry.
     * It can hold both sorted and unsorted data.
     */
    private static final class LocaleEntry implements Map.Entry<String, List<Locale>> {

        /**
         * This instance has a null locale list; toString recognizes it by identity.
         */
        public static final LocaleEntry NONE = new LocaleEntry();

        /**
         * The "Accept-Language" header string.
         */
        private final String acceptLanguageHeader;

        /**
         * The default locale to append to the end of the resulting locale list.
         */
        private final Locale defaultLocale;

        /**
         * The list of Locales contained in this entry.
         */
        private final List<Locale> localeList;

        /**
         * Private constructor for NONE instance. 
         */
        private LocaleEntry() {
            localeList = null;
            acceptLanguageHeader = null;
            defaultLocale = Locale.getDefault();
        }

        /**
         * Public constructor.
         * 
         * @param aList The list of entry Locales, sorted or unsorted.
         * @param headerStr The 'Accept-Language' string representation.
         * @param aDefaultLocale The default locale.
         */
        public LocaleEntry(List<Locale> aList, String headerStr, Locale aDefaultLocale) {
            
                // Entries are cached and handed to every caller with the same header, so the list
                // is read-only. setValue throws for the same reason.
                localeList = Collections.unmodifiableList(aList);
                acceptLanguageHeader = headerStr;
                defaultLocale = aDefaultLocale;
        }

        public String getAcceptLanguageHeader() {
            return acceptLanguageHeader;
        }

        public Locale getDefaultLocale() {
            return defaultLocale;
        }

        public String getKey() {
            return getAcceptLanguageHeader();
        }

        public List<Locale> getLocaleList() {
            return localeList;
        }

        public List<Locale> getValue() {
            return getLocaleList();
        }

        public List<Locale> setValue(List<Locale> value) {
            throw new UnsupportedOperationException(); // unmodifiable
        }

        public String toString() {
            String result = null;
            if (this != NONE) {
                StringBuilder sb = new StringBuilder();
                sb.append(acceptLanguageHeader)
                  .append(',')
                  .append(localeList.toString());
                result = sb.toString();

            } else {
                result = "NONE";
            }

            return result;

        }

    }

    /**
     * The Locale entry for the parse mechanism, contains a locale, a quality value and a
     * order value. The quality value is the precedence value of this entry. The order value
     * is the index of appearance in the source string.
     *
     */
    private static class Entry implements Comparable {
        private Locale iLocale;
        /**
         * The parse order of this entry, starting with 0 for this first entry.
         */
        private int iOrder;
        /**
         * The precedence value of this entry, represented by an integer.
         */
        private int iQualityValue;
        
        private Entry(Locale aLocale, int aQualityValue, int aOrder) {
            iLocale = aLocale;
            iQualityValue = aQualityValue;
            iOrder = aOrder;
        }
        
        public int compareTo(Object aObject) {
            Entry object = (Entry) aObject;
            // Higher quality sorts first, and ties keep header order. Example: "en;q=0.5, de"
            // sorts de (1000) before en (500).
            int result = object.iQualityValue - iQualityValue;
            if (result == 0) {
                return iOrder - object.iOrder;               
            }
            return result;
        }
        
        /**
         * Equality ignores the locale and agrees with compareTo: same quality and same parse
         * order.
         */
        public boolean equals(Object aObject) {
            if (aObject == this) {
                return true;
            }
            Entry object = (Entry) aObject;
            if (object.iQualityValue != iQualityValue || object.iOrder != iOrder) {
                return false;
            }
            return true;
        }
        
        Locale getLocale() {
            return iLocale;
        }
        
        public String toString() {
            return iLocale.toString();
        }
    }

    /**
     * Bounded cache of Lists of Locales. Drops the eldest entry once the size exceeds
     * PRUNE_SIZE.
     */
    private static final class ListCache extends LinkedHashMap<String, LocaleEntry> {
        private static final long serialVersionUID = 1L;

        /**
         * The maximum number of entries kept in the cache.
         */
        private static final int PRUNE_SIZE = 100;

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, LocaleEntry> aEldest) {
            boolean result = false;
            if (this.size() > PRUNE_SIZE) {
                result = true;
            }
            return result;
        }

    }

    /**
     * A growable array list implementation that does not check parameter values.
     */
    private static final class LocaleList {

        protected Locale[] buffer;

        protected int items;

        /**
         * Initializes a locale list with given initial capacity.
         * 
         * @param anInitialSize The initial size of the internal buffer.
         * 
         */
        protected LocaleList(int anInitialSize) {
            buffer = new Locale[anInitialSize];
            items = 0;
        }

        /**
         * Appends a Locale to the list. The caller must ensure that aLocale is not already in the
         * list.
         * 
         * @param aLocale The locale to append.
         */
        public void append(Locale aLocale) {
            assert aLocale != null;
            if (items < buffer.length) {
                buffer[items++] = aLocale;
            } else {
                // Doubling needs a nonzero capacity; the callers in this class start at least at
                // 4. Example: a full buffer of 4 grows to 8.
                Locale[] expanded = new Locale[items * 2];
                System.arraycopy(buffer, 0, expanded, 0, items);
                expanded[items++] = aLocale;
                buffer = expanded;
            }
        }

        /**
         * Appends a locale if it is not already contained in this list. Note that the caller must
         * not concurrently add aLocale to this list.
         * 
         * @param aLocale The locale to append.
         */
        public void appendIfNew(Locale aLocale) {
            if (indexOf(aLocale) < 0) {
                this.append(aLocale);
            }
        }

        /**
         * Appends a Locale to the list, if not yet in the list. If it is in the list, it will be
         * moved to the end of the list.
         * 
         * @param aLocale The locale to append.
         */
        public void appendUnique(Locale aLocale) {
            // A locale already present is removed and appended again, which moves it to the end.
            // Example: {a,b,c} with appendUnique(a) becomes {b,c,a}.
            int pos = indexOf(aLocale);
            if (pos >= 0) {
                int max = size() - 1;
                if (pos == max) { // last element no copying
                    // Clearing the last slot is enough here because append below writes to the
                    // same index.
                    buffer[pos] = null;
                } else {
                    System.arraycopy(buffer, pos + 1, buffer, pos, max - pos);
                }
                items--;
            }
            append(aLocale);
        }

        /**
         * Returns the Locale at index.
         * 
         * @param idx The index of the element.
         */
        public Locale at(int idx) {
            return buffer[idx];
        }

        /**
         * Returns true if it contains a locale equal to the given locale.
         * 
         * @param locale The locale to look for.
         * @return true if the locale is in this list.
         */
        public boolean contains(Locale locale) {
            if (indexOf(locale) != -1) {
                return true;
            }
            return false;
        }

        /**
         * Gets this list as the internal array (Locale[]).
         * 
         * @return The internal buffer, which may contain empty slots after size().
         */
        protected Locale[] getArray() {
            return buffer;
        }

        /**
         * @param aLocale The locale to look for.
         * @return The index of the first equal locale, or -1 if none.
         */
        public int indexOf(Locale aLocale) {
            // aLocale must not be null, since equals is called on it.
            int result = 0;
            int max = size();
            for (; result < max; result++) {
                if (aLocale.equals(at(result))) {
                    break;
                }
            }
            if (result == max) {
                result = -1;
            }
            return result;
        }

        /**
         * Moves len items starting at index src to index dst.
         * 
         * @param dst The target index.
         * @param src The source index.
         * @param len The number of elements to move.
         */
        public void move(int dst, int src, int len) {
            // The slots after items serve as scratch space: step 1 parks the moved block there,
            // and step 3 copies it back. items is not changed, so the data left in the tail is
            // ignored. Example for src > dst: {a,b,c,d,e} with move(1, 3, 2) parks d,e, shifts b,c
            // to 3..4, then writes d,e to 1, giving {a,d,e,b,c}.
            if (src != dst && len > 0) {
                // resize array if needed
                if (buffer.length - items < len) {
                    Locale[] newBuffer = new Locale[items + len];
                    System.arraycopy(buffer, 0, newBuffer, 0, items);
                    buffer = newBuffer;

                }
                // step (1) copy src to tail
                System.arraycopy(buffer, src, buffer, items, len);
                // step (2) make space src -> dst
                if (src > dst) {
                    System.arraycopy(buffer, dst, buffer, dst + len, src - dst);
                } else {
                    System.arraycopy(buffer, dst + len, buffer, dst, dst - src);
                }
                // step (3) copy tail into dst
                System.arraycopy(buffer, items, buffer, dst, len);
            }
        }

        /**
         * Prepends a Locale to the list.
         * 
         * @param aLocale The locale to prepend to this list.
         */
        public void prepend(Locale aLocale) {

            if (items < buffer.length) {
                System.arraycopy(buffer, 0, buffer, 1, items);
                buffer[0] = aLocale;
            } else {
                // The new array leaves index 0 free, so existing items are copied in shifted by
                // one.
                Locale[] expanded = new Locale[items * 2];
                System.arraycopy(buffer, 0, expanded, 1, items);                
                expanded[0] = aLocale;
                buffer = expanded;
            }
            items++;
        }

        /**
         * Returns the number of items in this list.
         * 
         * @return The number of Locales in this list.
         */
        public int size() {
            return items;
        }

        /**
         * Returns a list view of this Locale list ignoring empty slots.
         * 
         * @return A list that can be sorted.
         */
        public List<Locale> toList() {
            List<Locale> lst = new ArrayList<Locale>(items);
            for (int i = 0; i < items; i++) {
                lst.add(buffer[i]);
            }
            return lst;
        }

        /**
         * Returns a string representation.
         * 
         * @return The string representation of this list.
         */
        public String toString() {
            int size = size();
            StringBuilder sb = new StringBuilder(size * 6);
            sb.append('{');
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(at(i));
            }
            sb.append('}');
            return sb.toString();
        }
    }

    private static final String LOG_CLASS = LocaleUtils.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final String ENTRY_COMPUTE_ENTRY = "computeEntry(aAcceptHeader, aDefaultLocale)";

    private static final String ENTRY_COMPUTE_SORTED_ENTRY = "computeSortedEntry(aAcceptHeader, aDefaultLocale)";

    private static final Logger LOGGER;

    static {
        LOGGER = Logger.getLogger(LOG_CLASS);
    }

    /**
     * The Chinese Locale - Hong Kong.
     */
    public static final Locale CHINESE_HONGKONG = new Locale("zh", "HK", "");

    /**
     * The Chinese Locale - Macao.
     */
    public static final Locale CHINESE_MACAO = new Locale("zh", "MO", "");

    /**
     * The Chinese Locale - Malaysia.
     */
    public static final Locale CHINESE_MALAYSIA = new Locale("zh", "MY", "");

    private static final String COMMA_WS = ", ";

    /**
     * The compiled copyright statement.
     */
    @SuppressWarnings("unused")
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, , (C) 5724-U69 Copyright IBM Corp. 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String DASH = "-";

    /**
     * The English Locale.
     */
    public static final Locale ENGLISH = Locale.ENGLISH;
    
    /**
     * The New Hebrew Locale.
     */
    public static final Locale HEBREW_NEW = new Locale("he");

    /**
     * The Old Hebrew Locale.
     */
    public static final Locale HEBREW_OLD = new Locale("iw");

    /**
     * The new Indonesian locale.
     */
    public static final Locale INDONESIAN_NEW = new Locale("id");
    
    /**
     * The old Indonesian locale.
     */
    public static final Locale INDONESIAN_OLD = new Locale("in");

    /**
     * The Norwegian Locale.
     */
    public static final Locale NORWEGIAN = new Locale("no");

    /**
     * The Norwegian Bokmal Locale.
     */
    public static final Locale NORWEGIAN_BOKMAL = new Locale("nb");

    /**
     * The Norwegian Nynorsk Locale.
     */
    public static final Locale NORWEGIAN_NYNORSK = new Locale("nn");

    /**
     * The Portuguese - Brazil Locale.
     */
    public static final Locale PORTUGUESE_BRAZIL = new Locale("pt", "BR");

    private static final String Q_VALUE = ";q=0.";

    /**
     * The root Locale as defined by the LDML specification.
     */
    public static final Locale ROOT = new Locale("", "", "");

    /**
     * The Simplified Chinese Locale.
     */
    public static final Locale SIMPLIFIED_CHINESE = Locale.CHINESE;
    
    /**
     * The Simplified Chinese Script Locale.
     */
    public static final Locale SIMPLIFIED_CHINESE_SCRIPT = new Locale("zh", "Hans", "");
    
    /**
     * The Traditional Chinese Locale.
     */
    public static final Locale TRADITIONAL_CHINESE = Locale.TRADITIONAL_CHINESE;

    /**
     * The Traditional Chinese Script Locale.
     */
    public static final Locale TRADITIONAL_CHINESE_SCRIPT = new Locale("zh", "Hant", "");

    /**
     * Cache of expanded sorted entries, keyed by default locale and header.
     */
    private static final Map<Locale, Map<String, LocaleEntry>> localeCacheSorted = new WeakHashMap<Locale, Map<String, LocaleEntry>>();

    /**
     * Cache of expanded unsorted entries, keyed by default locale and header.
     */
    private static final Map<Locale, Map<String, LocaleEntry>> localeCacheUnsorted = new WeakHashMap<Locale, Map<String, LocaleEntry>>();

    /**
     * The standard no fallback Locale value.
     */
    private final static Locale NO_FALLBACK;

    /**
     * The base capacity and size bound of the caches.
     */
    private final static int MAX_RESULT_SIZE = 50;

    /**
     * The baseline fallback cache.
     */
    private static final HashMap cFallbackCache;

    /**
     * The Accept-language map of Strings to Locales.
     */
    private static final HashMap cLocaleCache;

    private static final HashMap cLocales2String;

    private static final HashMap cLocalesCache;

    static {
        NO_FALLBACK = new Locale("nt");
        // Each of these caches is bounded at 50 * 10 = 500 entries.
        cFallbackCache = createCache(MAX_RESULT_SIZE * 10);
        cLocaleCache = createCache(MAX_RESULT_SIZE * 10);
        cLocales2String = createCache(MAX_RESULT_SIZE * 10);
        cLocalesCache = createCache(MAX_RESULT_SIZE * 10);
    }

    /**
     * Creates a cache that drops its eldest entry once the size exceeds aMaxSize.
     * 
     * @param aMaxSize The maximum number of entries kept in the cache.
     * @return The cache.
     */
    private static HashMap createCache(final int aMaxSize) {
        return new LinkedHashMap(aMaxSize) {
            private static final long serialVersionUID = 1L;

            @Override
            protected boolean removeEldestEntry(Map.Entry aEldest) {
                // Each cache holds at most aMaxSize entries, dropping them in insertion order. The
                // constructor argument only sets the initial capacity.
                return size() > aMaxSize;
            }
        };
    }

    /**
     * A special fallback mapping for select locales.
     */
    private static final Map<Locale, Locale> SPECIAL_FALLBACKS;

    /**
     * The available Locales, computed once.
     */
    private static final Locale[] AVAILABLE_LOCALES;

    static {
        SPECIAL_FALLBACKS = new HashMap<Locale, Locale>();
        SPECIAL_FALLBACKS.put(CHINESE_HONGKONG, TRADITIONAL_CHINESE);
        SPECIAL_FALLBACKS.put(CHINESE_MACAO, TRADITIONAL_CHINESE);
        SPECIAL_FALLBACKS.put(CHINESE_MALAYSIA, TRADITIONAL_CHINESE);
        SPECIAL_FALLBACKS.put(TRADITIONAL_CHINESE_SCRIPT, TRADITIONAL_CHINESE);
        SPECIAL_FALLBACKS.put(TRADITIONAL_CHINESE, ROOT);
        SPECIAL_FALLBACKS.put(NORWEGIAN_BOKMAL, NORWEGIAN);
        SPECIAL_FALLBACKS.put(NORWEGIAN_NYNORSK, NORWEGIAN);
        SPECIAL_FALLBACKS.put(HEBREW_OLD, HEBREW_NEW);
        SPECIAL_FALLBACKS.put(INDONESIAN_OLD, INDONESIAN_NEW);
        SPECIAL_FALLBACKS.put(PORTUGUESE_BRAZIL, ROOT);
        AVAILABLE_LOCALES = computeAvailableLocales();
    }



    /**
     * Creates an array of the Locales available in ICU, plus the Norwegian Locale.
     * 
     * @return The available Locales.
     */
    private static final Locale[] computeAvailableLocales() {
        ULocale[] ulocs = ULocale.getAvailableLocales();
        Locale[] locales = new Locale[ulocs.length + 1];
        for (int i = 0; i < ulocs.length; i++) {
            locales[i] = ulocs[i].toLocale();
        }
        //  no_NO : not in jdk
        locales[ulocs.length] = NORWEGIAN;
            
        return locales;
    }

    /**
     * Computes a locale entry based upon an Accept-Language HTTP header.
     * 
     * @param aAcceptHeader The HTTP header.
     * @param aDefaultLocale The default locale.
     * @return The locale entry.
     */
    private static LocaleEntry computeEntry(String aAcceptHeader, Locale aDefaultLocale) {
        // The level is checked once, so the argument arrays are built only when logging is
        // enabled.
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, ENTRY_COMPUTE_ENTRY, new Object[] {
                    aAcceptHeader, aDefaultLocale
            });
        }
        LocaleEntry result = null;
        List<Locale> inputLocales = parseLocalesToList(aAcceptHeader);
        if (bIsLogging) {
            LOGGER.log(LOG_LEVEL, "InputLocales: [{0}].", inputLocales);
        }
        int inputSize = inputLocales.size();
        // The four extra slots leave room for fallback locales before the first growth.
        LocaleList resultList = new LocaleList(inputSize + 4);
        for (int i = 0; i < inputLocales.size(); i++) {
            Locale locale = inputLocales.get(i);
            if (!isValidEntryLocale(locale) || resultList.contains(locale)) {
                continue;
            }
            resultList.appendUnique(locale);
            // append the fallback chain, skipping locales given explicitly in the input
            locale = getFallback(locale);
            // Fallbacks that also appear explicitly in the header are left out here, so they keep
            // the position set by their own quality value. Example: "en-US, en;q=0.5, de" parses
            // to [en_US, de, en] and stays [en_US, de, en]; en is not pulled up behind en_US.
            for (; isValidEntryLocale(locale); locale = getFallback(locale)) {
                if (!inputLocales.contains(locale)) {
                    resultList.appendUnique(locale);
                }
            }
        }

        // The default locale and its chain come last. They use plain append, so any locale already
        // placed from the header keeps its position.
        for (Locale locale = aDefaultLocale; isValidEntryLocale(locale); locale = getFallback(locale)) {
            if (!resultList.contains(locale)) {
                resultList.append(locale);
            }
        }
        // The internal array may have unused slots after size(), so the length is passed
        // explicitly.
        result = new LocaleEntry(resultList.toList(),
                convertToAcceptLanguageHeader(resultList.getArray(), resultList.size()),
                aDefaultLocale);
        assert result != null;
        // ROOT can never be in the list, because every locale added here first passed
        // isValidEntryLocale. Each fallback loop also stops when it reaches ROOT.
        assert !result.getLocaleList().contains(ROOT);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, ENTRY_COMPUTE_ENTRY, result);
        }

        return result;
    }

    /**
     * Creates a sorted entry from the given acceptLanguage HTTP header.
     * 
     * @param aAcceptHeader The header, for example en;q=0.5, en-GB;q=0.7, en-US
     * @param aDefaultLocale The default locale.
     * @return The sorted entry, for example en-US, en-GB, en.
     */
    private static LocaleEntry computeSortedEntry(String aAcceptHeader, Locale aDefaultLocale) {
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, ENTRY_COMPUTE_SORTED_ENTRY, new Object[] {
                aAcceptHeader, aDefaultLocale
            });
        }
        LocaleEntry result = null;
        List<Locale> inputLocales = parseLocalesToList(aAcceptHeader);

        // The default locale becomes the last, lowest-precedence input, so it is merged with the
        // same moving rule. A null default is added too, but isValidEntryLocale(null) is false, so
        // the loop skips it.
        inputLocales.add(aDefaultLocale);
        if (bIsLogging) {
            LOGGER.log(LOG_LEVEL, "InputLocales: [{0}].", inputLocales);
        }
        int inputSize = inputLocales.size();
        LocaleList resultList = new LocaleList(inputSize + 4);
        for (int i = 0; i < inputLocales.size(); i++) {
            int pos = resultList.size();
            Locale loc = inputLocales.get(i);
            while (isValidEntryLocale(loc)) {
                int idx = resultList.indexOf(loc);
                if (idx >= 0) {
                    // The chain for the current input locale has just been appended, starting at
                    // pos. It reached a locale already listed at idx, so that new segment is moved
                    // in front of idx. This keeps more specific locales ahead of a fallback they
                    // share. Example: inputs en_US, en_GB give [en_US, en, en_GB]. Then en is
                    // found at 1, and move(1, 2, 1) yields [en_US, en_GB, en].
                    resultList.move(idx, pos, resultList.size() - pos);
                    // skip fallbacks
                    loc = null;
                } else {
                    resultList.append(loc);
                    // get loc fallback
                    loc = getFallback(loc);
                }
            }
        }
        result = new LocaleEntry(resultList.toList(),
                convertToAcceptLanguageHeader(resultList.getArray(), resultList.size()),
                aDefaultLocale);
        assert result != null;
        assert !result.getLocaleList().contains(ROOT);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, ENTRY_COMPUTE_SORTED_ENTRY, result);
        }
        return result;
    }

    /**
     * Returns a list of the Locales in entries without duplicates - these are sorted by quality
     * value and parse order.
     * 
     * @return The Locales object.
     */
    private static List<Locale> convert(SortedSet<Entry> entries) {
        List<Locale> result = new ArrayList<Locale>();
        Set<Locale> dups = new HashSet<Locale>();
        for (Entry e : entries) {
            Locale loc = e.getLocale();
            // The set is already sorted, so the first occurrence of a locale, the one with the
            // highest quality and earliest position, wins. Example: "de;q=0.3, fr, de" yields [fr,
            // de].
            if (dups.add(loc)) {
                result.add(loc);
            }
        }
        return result;
    }

    /**
     * Converts a locale String to a Locale. The main point of this method is to convert from the
     * http uninterpreted format to the canonical representation if possible.
     * 
     * @return The Locale that represents aString.
     */
    private static Locale convert(String aString) {
        // ICU canonicalization turns the hyphenated header form, such as "en-US", into a Locale
        // with separate language and country.
        return ULocale.createCanonical(aString).toLocale();
    }

    /**
     * Converts aLocales to a String conforming to the RFC2616 specification.
     * 
     * @param aLocales A Locale array.
     * @return A string representation of the locales in the correct order for Accept-Language.
     */
    public static String convertToAcceptLanguageHeader(Locale[] aLocales) {
        if (aLocales == null) {
            throw new IllegalArgumentException("Argument \"aLocale\" cannot be null");
        }
        return convertToAcceptLanguageHeader(aLocales, aLocales.length);
    }

    /**
     * Converts the first len elements of aLocales to a String conforming to the RFC2616
     * specification.
     * 
     * @param aLocales A Locale array.
     * @param len The number of locales to convert.
     * @return A string representation of the locales in the correct order for Accept-Language.
     */
    public static String convertToAcceptLanguageHeader(Locale[] aLocales, int len) {
        assert aLocales != null;
        String result = null;
        if (len == 1 && aLocales[0].getCountry() == null) {
            result = aLocales[0].getLanguage();
        } else {
            boolean first = true;
            StringBuilder str = new StringBuilder(len * 8);
            // The first locale carries no q parameter, which means q=1. The following ones get
            // ";q=0." plus a counter that drops by one per entry. Example: [en_US, en, de] becomes
            // "en-US, en;q=0.9, de;q=0.8". With more than nine locales the counter starts at 90,
            // giving q=0.90, 0.89 and so on.
            int q = 9;
            if (len > 9) {
                q *= 10;
            }
            for (int i = 0; i < len; i++) {
                if (!first) {
                    str.append(COMMA_WS);
                }
                // ROOT is written as "*", the inverse of the "*" mapping in parse.
                if (ROOT.equals(aLocales[i])) {
                    str.append('*');
                } else {
                    str.append(aLocales[i].getLanguage());
                }
                String country = aLocales[i].getCountry();
                if (country != null && country.length() > 0) {
                    str.append(DASH);
                    str.append(country);
                }
                String variant = aLocales[i].getVariant();
                if (variant != null && variant.length() > 0) {
                    str.append(DASH);
                    str.append(variant);
                }
                if (!first) {
                    str.append(Q_VALUE).append(q--);
                } else {
                    first = false;
                }
            }
            result = str.toString();
        }
        return result;
    }

    /**
     * Returns true if every Locale in c1 in order is equal to every Locale in c2.
     * 
     * @param c1 The first collection.
     * @param c2 The second collection.
     * @return true if equal, false otherwise.
     */
    public static final boolean equals(Collection<Locale> c1, Collection<Locale> c2) {
        if (c1 == c2) {
            return true;
        }
        // Comparing sizes first ensures the second iterator never runs out inside the loop.
        // Neither collection may be null unless both are the same reference.
        if (c1.size() != c2.size()) {
            return false;
        }
        Iterator<Locale> l1 = c1.iterator();
        Iterator<Locale> i2 = c2.iterator();
        while (l1.hasNext()) {
            if (!equals(l1.next(), i2.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if the two locales are equal after canonicalization.
     * 
     * @param loc1 The first Locale to compare.
     * @param loc2 The second Locale to compare.
     * @return true if the canonical forms of loc1 and loc2 are equal, false otherwise.
     */
    public static final boolean equals(Locale loc1, Locale loc2) {
        if (loc1 == loc2) {
            return true;
        } else if (loc1 == null || loc2 == null) {
            return false;
        } else {
            // Comparing canonical forms makes locales written in different ways but canonicalizing
            // to the same form equal.
            return ULocale.canonicalize(loc1.toString()).equals(
                    ULocale.canonicalize(loc2.toString()));
        }
    }

    /**
     * Returns true if the locales of the parsed header equal the locales in c2, in order.
     * 
     * @param acceptHeader The Accept-Language HTTP header
     * @param c2 The second collection to compare.
     * @return true if equal, false otherwise.
     */
    public static final boolean equals(String acceptHeader, Collection<Locale> c2) {
        // Unlike parseLocales, this keeps duplicate tokens, so "en, en" only equals a collection
        // that contains en twice.
        SortedSet<Entry> parsed = parse(acceptHeader);
        List<Locale> entries = new ArrayList<Locale>(parsed.size());
        for (Entry e : parsed) {
            entries.add(e.getLocale());
        }
        return equals(entries, c2);
    }

    /**
     * Retrieve a list of expanded locales based upon an existing Locale.
     * 
     * @param aLocale The locale.
     * @return A list of expanded Locales ordered directly by parse order.
     */
    public static Map.Entry<String, List<Locale>> expand(Locale aLocale) {
        return expand(aLocale, null);
    }

    /**
     * Retrieve a list of expanded locales based upon an existing Locale.
     * 
     * @param aLocale The locale.
     * @return A list of expanded Locales ordered directly by parse order.
     */
    public static Map.Entry<String, List<Locale>> expand(Locale aLocale, Locale aDefault) {
        // The locale goes through its toString form, for example "en_US". That form is parsed
        // again as a header and canonicalized.
        return expand(toString(aLocale), aDefault);
    }

    /**
     * Retrieve a list of expanded locales based upon an unsorted accept-language HTTP header
     * string.
     * 
     * @param acceptLanguageHeader String conforming to HTTP Content-Language header.
     * @return A list of expanded Locales ordered directly by parse order.
     */
    public static Map.Entry<String, List<Locale>> expand(String acceptLanguageHeader) {
        return expand(acceptLanguageHeader, null);
    }

    /**
     * Retrieve a list of expanded locales based upon an accept-language HTTP header string that may
     * (not) be sorted.
     * 
     * @param acceptLanguageHeader String conforming to HTTP Content-Language header.
     * @param sortLocales Whether or not to sort the locales (true for sorted).
     * @return A list of expanded Locales ordered directly by parse order.
     */
    public static Map.Entry<String, List<Locale>> expand(String acceptLanguageHeader,
            boolean sortLocales) {
        return expand(acceptLanguageHeader, sortLocales, null);
    }

    /**
     * Retrieve a list of expanded locales based upon an accept-language HTTP header string that may
     * (not) be sorted.
     * 
     * @param acceptLanguageHeader String conforming to HTTP Content-Language header.
     * @param sortLocales Whether or not to sort the locales (true for sorted).
     * @return A list of expanded Locales ordered directly by parse order.
     */
    public static Map.Entry<String, List<Locale>> expand(String acceptLanguageHeader,
            boolean sortLocales, Locale aDefault) {
        LocaleEntry entry = null;
        // For a blank header the result is the expansion of the default locale alone, with no
        // further default. With no default either, null is returned.
        if (acceptLanguageHeader == null || acceptLanguageHeader.trim().equals("")) { // EMPTY
            if (aDefault != null) {
                entry = (LocaleEntry) expand(aDefault);
            } else {
                entry = null;
            }
        } else {
            Map<Locale, Map<String, LocaleEntry>> localeCache = sortLocales ? localeCacheSorted
                    : localeCacheUnsorted;
            // The lookup, the computation and the put all run under one lock. Each header is
            // computed at most once per cache, and concurrent calls using the same sort mode wait
            // for each other. The outer map is keyed by the default locale and may hold a null
            // key. The inner cache is keyed by the exact header text, so headers that differ only
            // in spacing are cached separately.
            synchronized (localeCache) {
                Map<String, LocaleEntry> listCache = localeCache.get(aDefault);
                if (listCache == null) {
                    listCache = new ListCache();
                    localeCache.put(aDefault, listCache);
                }
                entry = listCache.get(acceptLanguageHeader);
                if (entry == null) {
                    entry = sortLocales ? computeSortedEntry(acceptLanguageHeader, aDefault)
                            : computeEntry(acceptLanguageHeader, aDefault);
                    listCache.put(acceptLanguageHeader, entry);
                }
                assert entry != null;
            }
        }
        return entry;
    }

    /**
     * Retrieve a list of expanded locales based upon an unsorted accept-language HTTP header
     * string.
     * 
     * @param acceptLanguageHeader String conforming to HTTP Content-Language header.
     * @param aDefault The default locale.
     * @return A list of expanded Locales ordered directly by parse order.
     */
    public static Map.Entry<String, List<Locale>> expand(String acceptLanguageHeader, Locale aDefault) {
        return expand(acceptLanguageHeader, false, aDefault);
    }

    /**
     * Retrieves the array of the available Locales. The internal array is returned, not a copy.
     * 
     * @return The available Locales.
     */
    public static Locale[] getAvailableLocales() {
        return AVAILABLE_LOCALES;
    }

    /**
     * Returns the fallback Locale. Fallback is determined by removing, in the following order,
     * the variant, country and language; some locales have a special fallback. Returns null after
     * the root locale has been reached.
     * 
     * @param aLocale The Locale whose fallback will be returned.
     * @return The fallback Locale, or null if none.
     */
    public static Locale getFallback(Locale aLocale) {

        assert aLocale != null;

        // Special fallbacks are checked before the variant and country are stripped, so they
        // replace the usual chain. For example zh_HK goes to zh_TW and then to ROOT, skipping zh;
        // pt_BR goes straight to ROOT.
        Locale specialFallback = SPECIAL_FALLBACKS.get(aLocale);
        Locale res;
        if (specialFallback != null) {
            // A special fallback that maps a locale to itself would mean "no fallback" and end the
            // chain. None of the entries registered above do this.
            res = specialFallback != aLocale ? specialFallback : null;
        } else {
            Locale cachedFallback;
            // The lock is released between the lookup and the put. Two threads may therefore
            // compute the same fallback, but both store an equal value, so the result does not
            // depend on who wins.
            synchronized (cFallbackCache) {
                cachedFallback = (Locale) cFallbackCache.get(aLocale);
            }
            if (cachedFallback == null) {
                Locale fallback;
                if (isStringNonEmpty(aLocale.getVariant())) {
                    fallback = new Locale(aLocale.getLanguage(), aLocale.getCountry());
                } else if (isStringNonEmpty(aLocale.getCountry())) {
                    fallback = new Locale(aLocale.getLanguage());
                } else if (isStringNonEmpty(aLocale.getLanguage())) {
                    fallback = ROOT;
                } else {
                    // Only a locale with empty language, country and variant, such as ROOT, gets
                    // here. The NO_FALLBACK sentinel is cached instead of null because a null from
                    // get means "not cached yet". unmask turns the sentinel back into null.
                    fallback = NO_FALLBACK;
                }
                synchronized (cFallbackCache) {
                    cFallbackCache.put(aLocale, fallback);
                }
                res = fallback;
            } else {
                res = cachedFallback;
            }
        }
        return unmask(res);
    }

    /**
     * Returns the fallback Locales for a certain locale. Essentially the following iterations
     * are made: 1. In case of a given explicit locale, the locale itself. 2. System default
     * locale. 
     * 
     * @param aLocale The explicit locale, may be null.
     * @return Iterator with fallback locales.
     */
    public static Iterator<Locale> getFallbackLocales(Locale aLocale) {
        ArrayList<Locale> aList = new ArrayList<Locale>(3);
        if (aLocale != null) {
            aList.add(aLocale);
        }
        // If aLocale equals the system default, the iterator returns the same locale twice.
        Locale systemDefault = Locale.getDefault();
        if (systemDefault != null) {
            aList.add(systemDefault);
        }
        return aList.iterator();
    }

    private static final boolean isValidEntryLocale(Locale loc) {
        // The identity test avoids equals for the common ROOT instance. An equal Locale("", "",
        // "") is rejected as well. Both null and ROOT end the fallback loops.
        if (loc == null || loc == ROOT || ROOT.equals(loc)) {
            return false;
        } else {
            return true;
        }
    }

    private static boolean isStringNonEmpty(String str) {
        boolean result = false;
        if (str != null && str.length() > 0) {
            result = true;
        }
        return result;

    }

    /**
     * 
     * @param languageRange
     * @param languageTag
     * @return whether languageRange matches against (maybe truncated) languageTag.
     */
    public static boolean matches(Locale languageRange, Locale languageTag) {
        assert languageRange != null;
        assert languageTag != null;

        // The loop ends because every fallback chain reaches ROOT and then null. ROOT is tested
        // too, so a ROOT range matches any tag. A range matches only the tag or its fallbacks:
        // "en" matches en_US, while "en_US" does not match en, and "zh" does not match zh_HK.
        for (Locale l = languageTag; l != null; l = LocaleUtils.getFallback(l)) {

            if (languageRange.equals(l)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Parses an Accept-Language list into entries sorted by quality value and parse order.
     * This parser assumes no error in the String. A "*" entry is mapped to the root Locale.
     * 
     * This parser does not stop evaluation after a Locale is identified.
     * 
     * @param aLanguageString The source String to parse.
     * @return The Locales object.
     */
    private static SortedSet<Entry> parse(String aLanguageString) {
        int q, order = 0;
        String token, localeString;
        int semi, equal;
        SortedSet<Entry> set = new TreeSet<Entry>();
        Locale locale;
        // The delimiter string is a set of characters, so every comma and every space ends a token
        // on its own. "en,de" and "en, de" give the same tokens.
        StringTokenizer tokenizer = new StringTokenizer(aLanguageString, COMMA_WS);
        while (tokenizer.hasMoreTokens()) {
            q = 1000;
            token = tokenizer.nextToken();
            semi = token.indexOf(";");
            if (semi >= 0) {
                equal = token.indexOf("=", semi);
                // Quality values are scaled to integers. "q=0.7" becomes 700, and a token without
                // a parameter keeps 1000, which is q=1. A value that is not a number makes
                // parseFloat throw NumberFormatException out of this method.
                q = (int) (Float.parseFloat(token.substring(equal + 1).trim()) * 1000);
            } else {
                semi = token.length();
            }

            try {
                localeString = token.substring(0, semi);
                if ("*".equals(localeString)) {
                    locale = ROOT;
                } else {
                    locale = convert(localeString);
                }
                // order is unique per token, so the TreeSet never treats two tokens as equal and
                // keeps duplicates such as "en, en". Dropping duplicates is left to
                // convert(SortedSet). order is not advanced if building the entry throws.
                set.add(new Entry(locale, q, order++));
            } catch (NoSuchElementException e) {
                LOGGER.log(Level.SEVERE, "invalid language string [{0}].", aLanguageString);
            }
        }
        return set;
    }

    /**
     * Parses the aLanguageString and returns the Locale with the highest precedence. This parser
     * assumes no error in the aLanguageString. An empty string yields the root Locale.
     * 
     * @param aLanguageString The source String to parse.
     * @return The Locale, or null if none.
     */
    public static Locale parseLocale(String aLanguageString) {
        Locale locale = null;
        if (aLanguageString == null) {
            return locale;
        }
        synchronized (cLocaleCache) {
            locale = (Locale) cLocaleCache.get(aLanguageString);
        }
        if (locale == null) {
            // An empty string maps to ROOT without parsing. A string that yields no tokens, such
            // as " , ", returns null and is not cached.
            if (aLanguageString.length() == 0) {
                locale = ROOT;
            } else {
                SortedSet<Entry> set = parse(aLanguageString);
                if (set.size() > 0) {
                    // sorted and first entry has highest q value
                    Entry e = set.first();
                    locale = e.getLocale();
                }
            }
            if (locale != null) {
                synchronized (cLocaleCache) {
                    cLocaleCache.put(aLanguageString, locale);
                }
            }
        }
        return locale;
    }

    /**
     * internal use only.
     * 
     * @param aLanguageString
     * @return The parsed locales without null and root entries.
     */
    private static final List<Locale> parseLocalesToList(String aLanguageString) {
        // The cached array from parseLocales is copied into a new list. computeSortedEntry adds
        // the default locale to this list, so the cache must not be touched. ROOT from "*" is
        // dropped here.
        if (aLanguageString != null) {
            Locale[] locales = parseLocales(aLanguageString);
            List<Locale> result = new ArrayList<Locale>(locales.length);
            for (Locale locale : locales) {
                if (isValidEntryLocale(locale)) {
                    result.add(locale);
                }                
            }
            return result;
        } else {
            return new ArrayList<Locale>();
        }
    }

    /**
     * Parses the entire list of locales. This parser assumes no error in the String.
     * 
     * @param aLanguageString The source String to parse.
     * @return An array of Locale objects.
     */
    public static Locale[] parseLocales(String aLanguageString) {
        if (aLanguageString == null) {
            return null;
        }
        Locale[] locales;
        synchronized (cLocalesCache) {
            locales = (Locale[]) cLocalesCache.get(aLanguageString);
        }
        // While a string stays cached, every caller gets the same array instance. A write into it
        // would show up in later results for that string.
        if (locales == null) {
            List<Locale> result = convert(parse(aLanguageString));
            locales = result.toArray(new Locale[result.size()]);
            synchronized (cLocalesCache) {
                cLocalesCache.put(aLanguageString, locales);
            }
        }
        return locales;
    }

    /**
     * Converts aLocale to a String representation.
     * 
     * @param aLocale The Locale to stringify.
     * @return The String representation of aLocale
     */
    public static String toString(Locale aLocale) {
        assert aLocale != null;
        String result;
        synchronized (cLocales2String) {
            result = (String) cLocales2String.get(aLocale);
        }
        if (result == null) {
            // Locale.toString gives the underscore form, for example en_US.
            result = aLocale.toString();
            synchronized (cLocales2String) {
                cLocales2String.put(aLocale, result);
            }
        }
        return result;
    }

    /**
     * Converts from the NO_FALLBACK representation of null, to null if appropriate, else returns
     * aLocale.
     * 
     * @param aLocale
     * @return null if aLocale is the internal representation of null, else aLocale.
     */
    private static final Locale unmask(Locale aLocale) {
        // The comparison is by identity, so a caller's own new Locale("nt") is never turned into
        // null. Only the NO_FALLBACK instance is.
        return aLocale != NO_FALLBACK ? aLocale : null;
    }
}
