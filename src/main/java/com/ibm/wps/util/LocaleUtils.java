package com.ibm.wps.util;

import com.ibm.icu.util.ULocale;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.localizer.LocalizerService;
import com.ibm.wps.util.collections.Lists;
import com.ibm.wps.util.collections.UnmodifiableList;

import java.awt.ComponentOrientation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * This class provides static methods that deal with Locales.
 * </p>
 * 
 * This class should be considered internal to the WebSphere Portal Server and not part of the application programming interface for the WebSphere Portal.
 */
public class LocaleUtils {

    /**
     * This entry structure is used to store provided language-country-variant in conjunction with quality values.
     */
    private static final class Entry implements Comparable<Entry> {

        /**
         * The locale.
         */
        private final Locale iLocale;

        /**
         * The sequence order.
         */
        private final int iOrder;

        /**
         * The quality value.
         */
        private final int iQualityValue;

        /**
         * Creates a new instance and initializes it with the specified locale, quality value, and sequence number.
         */
        private Entry(Locale aLocale, int aQualityValue, int aOrder) {
            super();
            iLocale = aLocale;
            iQualityValue = aQualityValue;
            iOrder = aOrder;
        }

        /**
         * @see java.lang.Comparable#compareTo(java.lang.Object)
         */
        public int compareTo(Entry aEntry) {
            // Higher quality sorts first. For qualities 1000 and 800 this yields -200 for the 1000
            // entry, placing it ahead. The subtraction stays small because qualities lie within
            // 0..1000.
            int theResult = aEntry.iQualityValue - iQualityValue;
            if (theResult == 0)
                theResult = iOrder - aEntry.iOrder;
            return theResult;
        }

        /**
         * @see java.lang.Object#equals(java.lang.Object)
         */
        public boolean equals(Object aOther) {
            boolean theResult = aOther == this;
            if (!theResult && aOther instanceof Entry) {
                Entry theOther = (Entry) aOther;
                // Equality uses quality and order only, matching compareTo and hashCode; the
                // locale takes no part. Within one parse every order is unique.
                theResult = theOther.iQualityValue == iQualityValue && theOther.iOrder == iOrder;
            }
            return theResult;
        }

        /**
         * Returns the locale.
         */
        Locale getLocale() {
            return iLocale;
        }

        /**
         * @see java.lang.Object#hashCode()
         */
        public int hashCode() {
            return iQualityValue ^ iOrder;
        }

        /**
         * @see java.lang.Object#toString()
         */
        public String toString() {
            return LocaleUtils.toString(iLocale);
        }
    }

    /**
     * An internal LinkedHashMap that caps the number of its entries.
     * 
     */
    private static final class ListCache extends LinkedHashMap<String, LocaleEntry> {

        /** Constant to cap the number of entries of this list cache. */
        private static final int LIST_CACHE_SIZE = 100;

        /** A version ID generated to confirm serialization. */
        private static final long serialVersionUID = 1L;

        /** Creates a new empty instance. */
        private ListCache() {
            super();
        }

        /**
         * Overriding: Determines whether the oldest entry should be removed.
         */
        protected boolean removeEldestEntry(Map.Entry<String, LocaleEntry> aEldest) {
            // Uses insertion order, the LinkedHashMap default. The oldest added header is evicted
            // once a put brings the size to 101, and reads do not refresh an entry.
            return size() > LIST_CACHE_SIZE;
        }
    }

    /**
     * Defines an internal Comparator using a system-specific lexicographic order.
     */
    private static final class LocaleComparator implements Comparator<Locale> {

        /**
         * Compares a string to another. A string is considered less than another if it is null or less than the other string.
         * 
         * @param aLhs The possible left hand side string.
         * 
         * @param aRhs The possible right hand side string.
         * 
         * @return If both are the same returns zero. If only the left hand side is null returns a value less than zero. If only the right hand side is null returns a value greater than zero.
         *         Otherwise, the value returned simply results from a string-compare.
         * 
         * @see String#compareTo(java.lang.String)
         */
        private static final int compare(final String aLhs, final String aRhs) {
            // The identity check also makes two nulls equal. A null sorts before any string.
            return aLhs == aRhs ? 0 : aLhs == null ? -1 : aRhs == null ? 1 : aLhs.compareTo(aRhs);
        }

        /**
         * Provides a system-specific lexicographical compare.
         * 
         * @param aLhs
         *            The possible left hand side locale <em>( Must <b>never</b> be null! )</em>.
         * @param aRhs
         *            The possible right hand side locale <em>( Must <b>never</b> be null! )</em>.
         * 
         * @return
         *         <ul>
         *         <li>negative, if aLhs.getLanguage() is less then aRhs.getLanguage();</li>
         *         <li>negative, if aLhs.getLanguage() equals aRhs.getLanguage(), but aLhs.getCountry() is less then aRhs.getCountry();</li>
         *         <li>negative, if aLhs.getLanguage() equals aRhs.getLanguage(), but aLhs.getCountry() equals aRhs.getCountry(), but aLhs.getVariant() is less then aRhs.getVariant();</li>
         *         <li>zero, if aLhs and aRhs have the same language, country, and variant;</li>
         *         <li>positive, if aLhs.getLanguage() is greater then aRhs.getLanguage();</li>
         *         <li>positive, if aLhs.getLanguage() equals aRhs.getLanguage(), but aLhs.getCountry() is greater then aRhs.getCountry();</li>
         *         <li>positive, if aLhs.getLanguage() equals aRhs.getLanguage(), but aLhs.getCountry() equals aRhs.getCountry(), but aLhs.getVariant() is greater then aRhs.getVariant().</li>
         *         </ul>
         */
        private static final int compareTo(final Locale aLhs, final Locale aRhs) {
            assert aLhs != null;
            assert aRhs != null;

            // Compares language, then country, then variant, each with String.compareTo: en_US <
            // en_ZA < fr.
            int theResult = compare(aLhs.getLanguage(), aRhs.getLanguage());
            if (theResult == 0) {
                theResult = compare(aLhs.getCountry(), aRhs.getCountry());
                if (theResult == 0) {
                    theResult = compare(aLhs.getVariant(), aRhs.getVariant());
                }
            }
            return theResult;
        }

        /**
         * {@inheritDoc}
         * 
         * This compares two locales using a lexicographic order; null is less than any locale.
         * 
         * @return
         *         <ul>
         *         <li>negative, if aLhs.getLanguage() is less then aRhs.getLanguage();</li>
         *         <li>negative, if aLhs.getLanguage() equals aRhs.getLanguage(), but aLhs.getCountry() is less then aRhs.getCountry();</li>
         *         <li>negative, if aLhs.getLanguage() equals aRhs.getLanguage(), but aLhs.getCountry() equals aRhs.getCountry(), but aLhs.getVariant() is less then aRhs.getVariant();</li>
         *         <li>zero, if aLhs and aRhs have the same language, country, and variant;</li>
         *         <li>positive, if aLhs.getLanguage() is greater then aRhs.getLanguage();</li>
         *         <li>positive, if aLhs.getLanguage() equals aRhs.getLanguage(), but aLhs.getCountry() is greater then aRhs.getCountry();</li>
         *         <li>positive, if aLhs.getLanguage() equals aRhs.getLanguage(), but aLhs.getCountry() equals aRhs.getCountry(), but aLhs.getVariant() is greater then aRhs.getVariant().</li>
         *         </ul>
         */
        @Override
        public int compare(final Locale aLhs, final Locale aRhs) {
            return aLhs == aRhs ? 0 : aLhs == null ? -1 : aRhs == null ? 1 : compareTo(aLhs, aRhs);
        }
    }

    /**
     * This wraps a locale array with some useful services.
     */
    private static final class LocaleEntry implements Map.Entry<String, List<Locale>> {

        /**
         * An empty entry with neither an Accept-Language header nor a locale list.
         */
        public static final LocaleEntry NONE = new LocaleEntry();

        /**
         * The accept languages header string.
         */
        private final String acceptLanguageHeader;

        /**
         * The locale array.
         */
        private final List<Locale> localeList;

        private LocaleEntry() {
            super();
            localeList = null;
            acceptLanguageHeader = null;
        }

        /**
         * Initializes a new instance with the specified locale list and header.
         * 
         * @param aLocaleList
         *            The locale list.
         */
        public LocaleEntry(final LocaleList aLocaleList, final String aAcceptLanguageHeader, final Locale aDefaultLocale) {
            super();
            localeList = aLocaleList.toList();
            acceptLanguageHeader = aAcceptLanguageHeader; // "Accept-Language" HTTP header, i.e. the map key
        }

        /**
         * Gets the related Accept-Language header string.
         * 
         * @return The related locales.
         */
        public String getAcceptLanguageHeader() {
            return this.acceptLanguageHeader;
        }

        /**
         * Gets the key (i.e. the related Accept-Language header string).
         * 
         * @return The key.
         */
        public String getKey() {
            return getAcceptLanguageHeader();
        }

        /**
         * Gets the related immutable locale list.
         * 
         * @return The related locales.
         */
        public List<Locale> getLocaleList() {
            return this.localeList;
        }

        /**
         * Gets the value which is the related locale list.
         * 
         * @return The locale list.
         */
        public List<Locale> getValue() {
            return getLocaleList();
        }

        /**
         * Not allowed to set a value.
         */
        public List<Locale> setValue(List<Locale> arg0) {
            throw new UnsupportedOperationException();
        }

        /**
         * @see java.lang.Object#toString()
         */
        public String toString() {
            final StringBuilder result;
            // NONE has null fields, so it prints as the fixed text instead of its header and list.
            if (this != NONE) {
                result = new StringBuilder();
                result.append(this.acceptLanguageHeader).append(',').append(this.localeList.toString());
            } else {
                result = new StringBuilder("NONE");
            }
            return result.toString();
        }
    }

    /**
     * This class provides a light-weight array-based list implementation for working with Locale's. While not heavily protected, it is not the purpose of this class to provide an all-encompasing class suitable for
     * any reason. Rather it is the purpose of this class that it be free and clear of any extraneous (read heavy resource) processes.
     * 
     */
    private static final class LocaleList {

        /** The array of locales. */
        protected Locale[] buffer;

        /** A counter of the number of items added. */
        protected int items;

        /**
         * Creates a new instance with a given initial size.
         * 
         * @param aSize
         *            The initial size of the buffer.
         */
        protected LocaleList(final int aSize) {
            buffer = new Locale[aSize];
            items = 0;
        }

        /**
         * Appends the given local to this list.
         * 
         * @param aLocale
         *            The locale to append
         */
        public void append(final Locale aLocale) {
            assert aLocale != null;
            // When full, the buffer grows to twice the current count, e.g. 4 slots become 8.
            if (items < buffer.length) {
                buffer[items++] = aLocale;
            } else {
                Locale[] theArray = new Locale[items * 2];
                System.arraycopy(buffer, 0, theArray, 0, items);
                theArray[items++] = aLocale;
                buffer = theArray;
            }
        }

        /**
         * Appends the given local to this list ensuring the final result has only unique entries.
         * 
         * @param aLocale
         *            The locale to append
         */
        public void appendUnique(final Locale aLocale) {
            // Moves an existing occurrence to the end instead of adding a duplicate: {a, b, c}
            // with a appended gives {b, c, a}.
            int theIndex = indexOf(aLocale);
            if (theIndex >= 0) {
                final int theLast = size() - 1;
                if (theIndex == theLast) {
                    // Removing the last element only needs its slot cleared. Otherwise the tail
                    // shifts left by one, and the stale last slot is overwritten by the append
                    // below.
                    buffer[theIndex] = null;
                } else {
                    System.arraycopy(buffer, theIndex + 1, buffer, theIndex, theLast - theIndex);
                }
                --items;
            }
            append(aLocale);
        }

        /**
         * Returns the locale located at the given index.
         * 
         * @return The requested local.
         */
        public Locale at(final int aIndex) {
            return buffer[aIndex];
        }

        /**
         * Checks to see if this list contains an occurence of the given locale.
         * 
         * @param aLocale
         *            The possible entry in this list.
         * @return True if the locale is present in this list. False otherwise.
         */
        public boolean contains(Locale aLocale) {
            return indexOf(aLocale) != -1;
        }

        /**
         * Gets the internal array. Allows access to the internal array for read-only usages.
         * 
         * @return The array representing this list.
         */
        protected Locale[] getArray() {
            return buffer;
        }

        /**
         * Gets the index of the given entry within this list.
         * 
         * @param aLocale
         *            The locale to search this list for.
         * 
         * @return <ul>
         *         <li> -1, if aLocale was not found.</li>
         *         <li> index of aLocale, otherwise.</li>
         *         </ul>
         */
        public int indexOf(final Locale aLocale) {
            final int theSize = size();
            for (int theIndex = 0; theIndex < theSize; ++theIndex) {
                if (aLocale.equals(at(theIndex)))
                    return theIndex;
            }
            return -1;
        }

        /**
         * Moves items from <code>aFrom</code> to <code>aFrom + aLength</code> into to this list at index <code>aTo</code>.
         * 
         * @param aTo
         *            The destination index to move the items to.
         * @param aFrom
         *            The source index to move the items from.
         * @param aLength
         *            The number of items to move.
         */
        public void move(final int aTo, final int aFrom, final int aLength) {

            // Relocates the block [aFrom, aFrom + aLength) so that it starts at aTo and shifts the
            // elements in between; size() stays the same. With {en, de_DE, de, en_US}, move(0, 3,
            // 1) gives {en_US, en, de_DE, de}. Nothing happens for an empty block or when source
            // and target coincide.
            if (aFrom != aTo && aLength > 0) {

                // Ensure the new (re)arranged data fits within this array.
                if (((buffer.length - items) < aLength)) {
                    // The spare slots past items serve as scratch space for the moved block, so
                    // there must be at least aLength of them. Growing keeps the current items at
                    // their indexes.
                    final Locale[] theArray = new Locale[items + aLength];
                    System.arraycopy(buffer, 0, theArray, 0, items);
                    buffer = theArray;
                }

                // Move the existing items to allow room for the new ones.
                System.arraycopy(buffer, aFrom, buffer, items, aLength);
                // The block is now parked past items. Moving it forward shifts the elements from
                // aTo up to aFrom right by aLength, which may overwrite the block's original
                // slots.
                if (aFrom > aTo) {
                    System.arraycopy(buffer, aTo, buffer, aTo + aLength, aFrom - aTo);
                } else {
                    System.arraycopy(buffer, aTo + aLength, buffer, aTo, aTo - aFrom);
                }

                // Copies the parked block into its target position. The scratch slots past items
                // still hold references, but they lie outside size().
                System.arraycopy(buffer, items, buffer, aTo, aLength);
            }
        }

        /**
         * Gets the size (number) of items in this list.
         * 
         * @return The size of this list.
         */
        public int size() {
            return items;
        }

        /**
         * Converts this list into an immutable list suitable for passing onto external services. This will provide a suitable unmodifiable List which mimics the contents of this object.
         * 
         * @return An immutable locale list.
         */
        public List<Locale> toList() {
            // Goes through valueOf so that equal contents share one cached immutable list.
            return valueOf(Lists.unmodifiableList(buffer, 0, items));
        }

        /**
         * @see java.lang.Object#toString()
         */
        public String toString() {
            final int theSize = size();
            final StringBuilder theResult = new StringBuilder(theSize * 6);
            theResult.append('{');
            for (int theItr = 0; theItr < theSize; ++theItr) {
                if (theItr > 0) {
                    theResult.append(',');
                }
                theResult.append(at(theItr));
            }
            theResult.append('}');
            return theResult.toString();
        }
    }

    /** Defines the locale comparator to apply to all locales. */
    private static final Comparator<Locale> LOCALE_COMPARATOR = new LocaleComparator();

    /** This contains a sorted array of all available locales. */
    private static final Locale[] AVAILABLE_LOCALES;

    /** The small locale cache size */
    private static final int SMALL_CACHE_SIZE = 53;

    /** The large (expanded) locale cache size */
    private static final int LARGE_CACHE_SIZE = 503;

    /**
     * A map which is used to hold a cache of fallback locales. This map contains a table of previously computed fallback locales for this class. If an entry requiring a computation is encountered, that entry
     * is computed and added to the map. Subsequent requests for this locale will be satisfied with this cache.
     */
    private static final SafeHashMap cFallbackCache = new SafeHashMap(SMALL_CACHE_SIZE);

    /** A public constant representing Chinese Hong Kong locales. */
    public static final Locale CHINESE_HONGKONG;

    /** A public constant representing the Chinese Macao locale. */
    public static final Locale CHINESE_MACAO;

    public static final Locale CHINESE_MALAYSIA;

    /** This maps a string representing a locale to the actual locale. */
    private static final Map<String, Locale> cLocaleCache = new ConcurrentHashMap<String, Locale>(SMALL_CACHE_SIZE);

    /** Used to hold a cache of fallback locales. */
    private static final Map<List<Locale>, LocaleEntry> cSortedFallbackCache = new ConcurrentHashMap<List<Locale>, LocaleEntry>(SMALL_CACHE_SIZE);

    /** This Maps a locale to it's string representation. */
    private static final Map<Locale, String> cLocales2String = new ConcurrentHashMap<Locale, String>(SMALL_CACHE_SIZE);

    /** This Maps a locale to it's ISO 639 string representation. */
    private static final Map<Locale, String> cLocales2StringForISO369 = new ConcurrentHashMap<Locale, String>(SMALL_CACHE_SIZE);

    /** This maps a string representing locales to the parsed locales. */
    private static final Map<String, Locale[]> cLocalesCache = new ConcurrentHashMap<String, Locale[]>(LARGE_CACHE_SIZE);

    /** This maps a collection ( that is, a locale list ) and returns an immutable list (of the given locale list). */
    private static final Map<Collection<Locale>, UnmodifiableList<Locale>> cLocaleListCache = new ConcurrentHashMap<Collection<Locale>, UnmodifiableList<Locale>>(LARGE_CACHE_SIZE);

    private static final Map<String, UnmodifiableList<Locale>> cLocaleArrayCache = new ConcurrentHashMap<String, UnmodifiableList<Locale>>(LARGE_CACHE_SIZE);

    /** Used when creating the accept language string. */
    private static final String COMMA_WS = ", ";

    /**
     * The copyright stamp
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /** Used when parsing the accept language string. */
    private static final String DASH = "-";

    public static final Locale BOSNIAN;

    /** A public constant representing the English locale. */
    public static final Locale ENGLISH;

    /** A public constant representing the Hebrew locale. */
    public static final Locale HEBREW;

    public static final Locale INDONESIAN;

    /** Refers to the current iso639 code for hebrew. */
    @Deprecated
    public static final Locale HEBREW_NEW;

    /** Refers to the former iso639 code for hebrew. */
    @Deprecated
    public static final Locale HEBREW_OLD;

    @Deprecated
    public static final Locale INDONESIAN_NEW;

    @Deprecated
    public static final Locale INDONESIAN_OLD;

    private static final Map<Locale, Map<String, LocaleEntry>> localeCacheSorted = new WeakHashMap<Locale, Map<String, LocaleEntry>>();

    private static final Map<Locale, Map<String, LocaleEntry>> localeCacheUnsorted = new WeakHashMap<Locale, Map<String, LocaleEntry>>();

    private static final String LOG_CLASS = LocaleUtils.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** Marks a locale that has no fallback; unmasked to null when returned. */
    private static final Locale NO_FALLBACK;

    /** Some useful (frequently used) locales. */
    public static final Locale NORWEGIAN;

    public static final Locale NORWEGIAN_BOKMAL;

    public static final Locale NORWEGIAN_NYNORSK;

    public static final Locale PORTUGUESE_BRAZIL;

    /** The pattern used to test for a valid acceptance language token. */
    private static final Pattern PATTERN_ACCEPT_LANGUAGE_TOKEN = Pattern.compile("(?:[a-zA-Z]{1,8}+(?:(?:_|\\-)[a-zA-Z]{1,8}+)*+|\\*)(?:;q=(?:(?:0(?:\\.[0-9]{0,3}+)*+)|(?:1(?:\\.[0]{0,3}+)*+)))*+");

    /** Used when formatting the accept language string. */
    private static final String Q_VALUE = ";q=0.";

    /**
     * A constant which refers to a Java root locale. This is used internally to refer to a "*" locale.
     * 
     * The reason for this is java.util.Locale.toString() can be ambiguous when dealing with a locale with null language and null country as it returns the variant as a value thus making it look like a locale
     * with a non-null language.
     */
    public static final Locale ROOT = new Locale("", "", "");

    /** A public constant representing the Simplified Chinese locales. */
    public static final Locale SIMPLIFIED_CHINESE;

    /** A public constant representing the Traditional Chinese locale. */
    public static final Locale TRADITIONAL_CHINESE;

    /** This is a list of iso639 aliases. */
    private static final Map<String, String> iso639Aliases;

    static {
        // Order matters here. convert, toString and computeAvailableLocales rely on the caches,
        // ROOT and LOCALE_COMPARATOR, which are all initialized above this block. BOSNIAN and
        // NORWEGIAN must be set before computeAvailableLocales adds them.
        BOSNIAN = convert("bs");

        CHINESE_HONGKONG = convert("zh_HK");
        CHINESE_MACAO = convert("zh_MO");
        CHINESE_MALAYSIA = convert("zh_MY");

        ENGLISH = convert("en");

        HEBREW_NEW = convert("he");
        HEBREW_OLD = convert("iw");
        // HEBREW and HEBREW_NEW refer to the same instance; the Indonesian pair below is handled
        // the same way.
        HEBREW = HEBREW_NEW;

        INDONESIAN_NEW = convert("id");
        INDONESIAN_OLD = convert("in");
        INDONESIAN = INDONESIAN_NEW;

        NORWEGIAN = convert("no");
        NORWEGIAN_BOKMAL = convert("nb");
        NORWEGIAN_NYNORSK = convert("nn");

        PORTUGUESE_BRAZIL = convert("pt_BR");

        SIMPLIFIED_CHINESE = convert("zh");
        TRADITIONAL_CHINESE = convert("zh_TW");

        // Must be assigned before the first getFallback call, because unmask compares by identity
        // against this exact instance.
        NO_FALLBACK = convert("nt");
        AVAILABLE_LOCALES = computeAvailableLocales();

        final Map<String, String> theAliases = new HashMap<String, String>(3);
        theAliases.put("iw", "he");
        theAliases.put("ji", "yi");
        theAliases.put("in", "id");
        iso639Aliases = theAliases;
    }

    /**
     * Compares two locales using a system-specific lexicographic order.
     */
    public static final int compareTo(Locale aLhs, Locale aRhs) {
        return LOCALE_COMPARATOR.compare(aLhs, aRhs);
    }

    /**
     * Computes a sorted array of all available ICU locales plus Bosnian and Norwegian.
     * 
     * @return The array of locales.
     */
    private static final Locale[] computeAvailableLocales() {
        // Uses a set because several ICU locales can map to the same canonical Locale through
        // valueOf. Sorting afterwards gives getAvailableLocales a fixed order.
        final Set<Locale> theLocales = new HashSet<Locale>();
        final ULocale[] theList = ULocale.getAvailableLocales();
        for (final ULocale theLocale : theList) {
            theLocales.add(valueOf(theLocale.toLocale()));
        }
        theLocales.add(BOSNIAN);

        theLocales.add(NORWEGIAN);

        final List<Locale> theResult = new ArrayList<Locale>(theLocales);
        Collections.sort(theResult, LOCALE_COMPARATOR);
        return theResult.toArray(new Locale[theResult.size()]);
    }

    /**
     * Unsorted expansion: the valid input locales in input order, each followed by those of its
     * fallbacks that are not themselves inputs, then the default locale's chain. ROOT and null
     * never enter the list, so a "*" in the input is dropped.
     */
    private static LocaleEntry computeEntry(List<Locale> aLocales, Locale aDefaultLocale) {
        // Checked once, so the argument arrays for entering and exiting are built only when FINER
        // logging is enabled.
        final boolean theLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (theLoggable) {
            LOGGER.entering(LOG_CLASS, "computeEntry(aLocales)", new Object[] { aLocales });
        }

        final int theSize = aLocales.size();
        // Four spare slots leave room for fallbacks before the buffer has to double.
        final LocaleList theList = new LocaleList(theSize + 4);
        for (int theItr = 0; theItr < aLocales.size(); ++theItr) {
            Locale theLocale = aLocales.get(theItr);

            if (isValidEntryLocale(theLocale)) {
                // An input seen twice, or one already added as a fallback of an earlier input, is
                // not expanded again.
                if (!theList.contains(theLocale)) {
                    theList.appendUnique(theLocale);

                    // Append any related fallbacks that are not in aLocales.
                    theLocale = getFallback(theLocale);
                    while (isValidEntryLocale(theLocale)) {
                        // Fallbacks that are inputs are left for their own turn, so they keep
                        // their input position. appendUnique moves a fallback already added by an
                        // earlier input to the end: [en_US, en_GB] yields {en_US, en_GB, en}.
                        if (!aLocales.contains(theLocale)) {
                            theList.appendUnique(theLocale);
                        }
                        theLocale = getFallback(theLocale);
                    }
                }
            }
        }

        Locale theDefaultLocale = aDefaultLocale;
        // The default locale and its fallbacks go last, skipping any already present. A null
        // default adds nothing.
        while (isValidEntryLocale(theDefaultLocale)) {
            if (!theList.contains(theDefaultLocale)) {
                theList.append(theDefaultLocale);
            }
            theDefaultLocale = getFallback(theDefaultLocale);
        }

        // The header is built from the expanded list, not from the caller's input. Only the first
        // size() slots of the buffer are read.
        final LocaleEntry theResult = new LocaleEntry(theList, convertToAcceptLanguageHeader(theList.getArray(), theList.size()), aDefaultLocale);

        assert theResult != null;
        assert !theResult.getLocaleList().contains(ROOT);

        if (theLoggable) {
            LOGGER.exiting(LOG_CLASS, "computeEntry(aLocales)", theResult);
        }

        return theResult;
    }

    private static LocaleEntry computeEntry(String aAcceptHeader, Locale aDefaultLocale) {
        final boolean theLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (theLoggable) {
            LOGGER.entering(LOG_CLASS, "computeEntry(aAcceptHeader, aDefaultLocale)", new Object[] { aAcceptHeader, aDefaultLocale });
        }

        final List<Locale> theInputLocales = parseLocalesToList(aAcceptHeader);
        if (theLoggable) {
            LOGGER.log(LOG_LEVEL, "InputLocales: [{0}].", theInputLocales); //$NON-NLS-1$
        }

        final LocaleEntry theResult = computeEntry(theInputLocales, aDefaultLocale);

        assert !theResult.getLocaleList().contains(ROOT);

        if (theLoggable) {
            LOGGER.exiting(LOG_CLASS, "computeEntry(aAcceptHeader, aDefaultLocale)", theResult);
        }
        return theResult;
    }

    private static LocaleEntry computeSortedEntry(List<Locale> aLocales, Locale aDefaultLocale) {
        final boolean theLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (theLoggable) {
            LOGGER.entering(LOG_CLASS, "computeSortedEntry(aLocales)", new Object[] { aLocales });
        }

        LocaleEntry theResult = cSortedFallbackCache.get(aLocales);
        if (theResult != null) {
            if (theLoggable) {
                LOGGER.log(LOG_LEVEL, "Using the expansion from the cache.");
            }
        } else {
            // Sorted expansion: every input locale is followed by its fallback chain, and a more
            // specific locale is placed in front of a fallback that an earlier input already
            // contributed. The default locale only reaches the entry; it is not expanded here, so
            // the string variant appends it to the input before calling.
            final int theSize = aLocales.size();
            final LocaleList theList = new LocaleList(theSize + 4);

            for (int theItr = 0; theItr < aLocales.size(); ++theItr) {
                // theSect marks where the current input's chain starts. Everything from there to
                // the end was appended for this input.
                int theSect = theList.size();
                Locale theLocale = aLocales.get(theItr);

                while (isValidEntryLocale(theLocale)) {
                    final int theEntry = theList.indexOf(theLocale);
                    // The chain has reached a locale already listed by an earlier input, so the
                    // newly appended section is moved in front of it and the walk stops. With the
                    // built-in fallbacks, input [en, de_DE, en_US] first gives {en, de_DE, de,
                    // en_US}. Reaching en again then moves en_US to index 0, giving {en_US, en,
                    // de_DE, de}.
                    if (theEntry >= 0) {
                        theList.move(theEntry, theSect, theList.size() - theSect);
                        theLocale = null;
                    } else {
                        theList.append(theLocale);
                        theLocale = getFallback(theLocale);
                    }
                }
            }

            theResult = new LocaleEntry(theList, convertToAcceptLanguageHeader(theList.getArray(), theList.size()), aDefaultLocale);
            assert theResult != null;
            cacheIfRoom(cSortedFallbackCache, theResult.getLocaleList(), theResult);
            if (theLoggable) {
                LOGGER.log(LOG_LEVEL, "Computing a new expansion.");
            }
        }

        assert !theResult.getLocaleList().contains(ROOT);
        if (theLoggable) {
            LOGGER.exiting(LOG_CLASS, "computeSortedEntry(aLocales)", theResult);
        }
        return theResult;
    }

    private static LocaleEntry computeSortedEntry(String aAcceptHeader, Locale aDefaultLocale) {
        final boolean theLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (theLoggable) {
            LOGGER.entering(LOG_CLASS, "computeSortedEntry(aAcceptHeader, aDefaultLocale)", new Object[] { aAcceptHeader, aDefaultLocale });
        }
        final List<Locale> theLocales = parseLocalesToList(aAcceptHeader);
        // Adding works because expand only calls this with a non-empty string, for which
        // parseLocalesToList returns a new ArrayList; its empty branch returns an immutable list.
        // A null default is added as well, but isValidEntryLocale skips it in the loop.
        theLocales.add(aDefaultLocale);

        final LocaleEntry theResult = computeSortedEntry(theLocales, aDefaultLocale);
        assert !theResult.getLocaleList().contains(ROOT);
        if (theLoggable) {
            LOGGER.exiting(LOG_CLASS, "computeSortedEntry(aAcceptHeader, aDefaultLocale)", theResult);
        }
        return theResult;
    }

    /**
     * Converts a locale collection ( that is, a locale list ) into an immutable list.
     * 
     * @param aLocales
     *            The locale list to convert.
     * 
     * @return The converted list.
     */
    private static UnmodifiableList<Locale> convert(final Collection<Locale> aLocales) {
        UnmodifiableList<Locale> theResult;
        // Null and empty input both give the shared empty list and are not cached.
        if (aLocales == null || aLocales.isEmpty()) {
            theResult = Lists.emptyList();
        } else {
            // Equal contents map to one shared immutable list while the cache has room. The new
            // list is stored as both key and value, so a later lookup with any equal collection
            // finds it.
            theResult = cLocaleListCache.get(aLocales);
            if (theResult == null) {
                theResult = Lists.unmodifiableList(aLocales);
                cacheIfRoom(cLocaleListCache, theResult, theResult);
            }
        }
        return theResult;
    }

    /**
     * Converts a sorted set of entries to a non-sorted list of locales which filters out any duplicates.
     * 
     * @param aEntries
     *            The entries to convert.
     * 
     * @return The generated list.
     */
    private static UnmodifiableList<Locale> convert(final SortedSet<Entry> aEntries) {
        // Keeps the first occurrence in sorted order: "en;q=0.5, de, en" yields [de, en], and the
        // low-quality en is dropped.
        final List<Locale> theResult = new ArrayList<Locale>();
        final Set<Locale> theUnique = new HashSet<Locale>();
        for (final Entry theEntry : aEntries) {
            final Locale theLocale = theEntry.getLocale();
            if (theUnique.add(theLocale)) {
                theResult.add(theLocale);
            }
        }
        return Lists.unmodifiableList(theResult);
    }

    /**
     * Converts a string to a locale. This method will ensure the given string is valid for Portal Server.
     * 
     * @param aLocale
     *            The string to convert to a locale.
     * 
     * @return The immutable Locale.
     */
    private static Locale convert(final String aLocale) {
        assert aLocale != null;

        // This cache is shared with parseLocale and keyed by the raw input string.
        Locale theResult = cLocaleCache.get(aLocale);
        if (theResult == null) {
            // The empty string stands for the root locale.
            if (aLocale.length() == 0) {
                theResult = ROOT;
            } else {
                // ICU canonicalizes the input. When the string form of the result differs from the
                // input, the result is replaced by the cached instance for that canonical string,
                // so different spellings share one Locale instance while the cache has room.
                theResult = ULocale.createCanonical(aLocale).toLocale();

                // Use the cached instance of the canonical form if it differs from the input.
                final String theString = toString(theResult);
                if (!theString.equals(aLocale)) {
                    theResult = convert(theString);
                }
            }
            // Once the cache is full, the conversion repeats on every call and may return a new
            // instance each time.
            cacheIfRoom(cLocaleCache, aLocale, theResult);
        }
        return theResult;
    }

    /**
     * Converts an array of Locales to an HTTP 'Accept-Language' header.
     * 
     * @param aLocale
     *            The locale to convert.
     * 
     * @return The locale in string format as an Accept Language.
     */
    public static String convertToAcceptLanguageHeader(Locale[] aLocale) {
        if (aLocale == null) {
            throw new IllegalArgumentException("Argument \"aLocale\" cannot be null");
        }
        return convertToAcceptLanguageHeader(aLocale, aLocale.length);
    }

    /**
     * Converts an array of Locales to an HTTP 'Accept-Language' header.
     * 
     * @param aLocale
     *            The locale to convert.
     * @param aLength
     *            The number of leading array entries to use.
     * 
     * @return The locale in string format as an Accept Language.
     */
    public static String convertToAcceptLanguageHeader(Locale[] aLocale, int aLength) {
        assert aLocale != null;

        // For {en_US, en, de} the result is "en-US, en;q=0.9, de;q=0.8". The first entry carries
        // no q value, and each later one gets ";q=0." plus a counter that drops by one per entry.
        // A length of zero gives an empty string.
        final String theResult;
        if (aLength == 1 && aLocale[0].getCountry() == null) {
            theResult = aLocale[0].getLanguage();
        } else {
            boolean theFirst = true;
            final StringBuilder theBuilder = new StringBuilder(aLength * 8);
            int theQuality = 9;

            // With more than nine entries the counter starts at 99, so the values read 0.99, 0.98
            // and so on and stay in descending order past the ninth entry.
            if (aLength > theQuality) {
                theQuality *= 10;
            }

            // Only the first aLength slots are read, which lets callers pass a buffer that has
            // spare capacity.
            for (int theItr = 0; theItr < aLength; ++theItr) {
                if (!theFirst) {
                    theBuilder.append(COMMA_WS);
                }

                // ROOT is written as "*", the reverse of what parse does.
                if (ROOT.equals(aLocale[theItr])) {
                    theBuilder.append('*');
                } else {
                    theBuilder.append(aLocale[theItr].getLanguage());
                }

                String theCountry = aLocale[theItr].getCountry();
                if (theCountry != null && theCountry.length() > 0) {
                    theBuilder.append(DASH);
                    theBuilder.append(theCountry);
                }

                String theVariant = aLocale[theItr].getVariant();
                if (theVariant != null && theVariant.length() > 0) {
                    theBuilder.append(DASH);
                    theBuilder.append(theVariant);
                }

                if (!theFirst) {
                    theBuilder.append(Q_VALUE).append(theQuality--);
                } else {
                    theFirst = false;
                }
            }

            theResult = theBuilder.toString();
        }
        return theResult;
    }

    /**
     * Compares two locale collections element by element. Returns true if the locales correspond.
     * 
     * @param first
     *            The first list to compare.
     * 
     * @param second
     *            The second list to compare.
     * 
     * @return True if the lists are in some sense the same. Otherwise false.
     */
    public static final boolean equals(final Collection<Locale> first, final Collection<Locale> second) {
        if (first == second) {
            return true;
        }
        if (first.size() != second.size()) {
            return false;
        }
        final Iterator<Locale> it1 = first.iterator();
        final Iterator<Locale> it2 = second.iterator();
        // The comparison depends on order. Both sizes were already checked, so the two iterators
        // run out together.
        while (it1.hasNext()) {
            if (!equals(it1.next(), it2.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares two locales for equality.
     * 
     * @param aLhs
     *            The possible left hand side locale.
     * 
     * @param aRhs
     *            The possible right hand side locale.
     * 
     * @return True if the two locales represent the same locale. Otherwise, false.
     */
    public static final boolean equals(final Locale aLhs, final Locale aRhs) {
        if (aLhs == aRhs) { // ROOT == ROOT
            return true;
        }
        if (aLhs == null || aRhs == null) {
            return false;
        }

        if (aLhs.equals(aRhs)) {
            return true;
        }

        return false;
    }

    /**
     * Compares an Accept-Language encoded string with an arbitrary collection of Locales. Returns true if the parsed locales, in order, are equal to the locales in the collection.
     * 
     * @param aAcceptLanguages
     *            The inputted String.
     * 
     * @param aLocales
     *            The inputted Collection of Locales.
     * 
     * @return True if the lists are in some sense the same. Otherwise false.
     */
    public static final boolean equals(final String aAcceptLanguages, final Collection<Locale> aLocales) {
        // Uses parse directly, so duplicates are kept and "*" becomes ROOT: "en, en" does not
        // equal [en].
        Set<Entry> theEntries = parse(aAcceptLanguages);
        List<Locale> theLocales = new ArrayList<Locale>(theEntries.size());
        for (final Entry theEntry : theEntries) {
            theLocales.add(theEntry.getLocale());
        }
        return equals(theLocales, aLocales);
    }

    /**
     * Computes the fallback entry, including any default Locales. Specified fallbacks are stated in the order provided.
     * 
     * @param aLocales
     *            The list to expand.
     * @param aSorted
     *            Determines whether the lists are sorted based upon their weight. If set to false, only the inputted lists are sorted and built into a list.
     * @return The locale entry.
     */
    public static Map.Entry<String, List<Locale>> expand(List<Locale> aLocales, boolean aSorted) {
        return expand(aLocales, aSorted, null);
    }

    /**
     * Computes the fallback entry, including any default Locales. Specified fallbacks are stated in the order provided.
     * 
     * @param aLocales
     *            The list to expand.
     * @param aSorted
     *            Determines whether the lists are sorted based upon their weight. If set to false, only the inputted lists are sorted and built into a list.
     * @param aDefaultLocale
     *            The default locale to use.
     * 
     * @return The locale entry.
     */
    public static Map.Entry<String, List<Locale>> expand(List<Locale> aLocales, boolean aSorted, Locale aDefaultLocale) {
        return aSorted ? computeSortedEntry(aLocales, aDefaultLocale) : computeEntry(aLocales, aDefaultLocale);
    }

    /**
     * Computes the fallback locale structure for the given locale, without a default locale.
     * 
     * @param aLocale
     *            The locale to expand.
     * @return The computed fallback elements.
     */
    public static Map.Entry<String, List<Locale>> expand(Locale aLocale) {
        return expand(aLocale, null);
    }

    /**
     * Computes the fallback structure for the given locale. The fallbacks of the locale are placed in order, for example "en_US" is followed by "en", and then the default locale and its fallbacks.
     * 
     * @param aLocale
     *            The Locale to be expanded to find fallback Locales.
     * @param aDefaultLocale
     *            Any default locale that needs to be added to the input Locales to compute fallbacks. If this value is null, only fallbacks from the INPUT Locales will be produced.
     * @return The computed fallback elements.
     */
    public static Map.Entry<String, List<Locale>> expand(Locale aLocale, Locale aDefaultLocale) {
        return expand(toString(aLocale), aDefaultLocale);
    }

    /**
     * Computes the fallback locale result from a string.
     * 
     * @param aLocales
     *            The string to expand.
     * 
     * @return The locale result.
     */
    public static Map.Entry<String, List<Locale>> expand(String aLocales) {
        return expand(aLocales, null);
    }

    /**
     * Computes the fallback locale result from a string.
     * 
     * @param aLocales
     *            The string to expand.
     * @param aSorted
     *            Determines whether the lists are sorted based upon their weight. If set to false, only the inputted lists are sorted and built into a list.
     * @return The locale entry.
     */
    public static Map.Entry<String, List<Locale>> expand(String aLocales, boolean aSorted) {
        return expand(aLocales, aSorted, null);
    }

    /**
     * Computes the fallback locale result from a string.
     * 
     * @param aLocales
     *            The string to expand.
     * @param aSorted
     *            Determines whether the lists are sorted based upon their weight. If set to false, only the inputted lists are sorted and built into a list.
     * @param aDefaultLocale
     *            The default locale to use.
     * 
     * @return The locale result.
     */
    public static Map.Entry<String, List<Locale>> expand(String aLocales, boolean aSorted, Locale aDefaultLocale) {
        if (StringUtils.isStringNonEmpty(aLocales)) {
            LocaleEntry theResult;

            // There is one cache map per default locale, held in a WeakHashMap so that the map for
            // a default locale goes away once that locale is otherwise unreachable. A null default
            // is a valid key. Each ListCache keeps the 100 most recently added strings.
            final Map<Locale, Map<String, LocaleEntry>> theCaches = aSorted ? localeCacheSorted : localeCacheUnsorted;
            // Lookup, computation and insertion all run under the lock on the chosen map, because
            // neither WeakHashMap nor LinkedHashMap is thread-safe. A slow expansion holds up
            // other callers using the same sort mode.
            synchronized (theCaches) {
                Map<String, LocaleEntry> theValues = theCaches.get(aDefaultLocale);
                if (theValues == null) {
                    theValues = new ListCache();
                    theCaches.put(aDefaultLocale, theValues);
                }

                theResult = theValues.get(aLocales);
                if (theResult == null) {
                    theResult = aSorted ? computeSortedEntry(aLocales, aDefaultLocale) : computeEntry(aLocales, aDefaultLocale);
                    theValues.put(aLocales, theResult);
                }

                assert theResult != null;
            }
            return theResult;
        }
        // A null or empty string falls back to expanding the default locale alone, or to null
        // without a default. The root locale has an empty string form, so as a default it also
        // yields null.
        return aDefaultLocale != null ? expand(aDefaultLocale) : null;
    }

    /**
     * Computes the fallback structure for the given locales string. The fallbacks of each locale are placed in order, followed by the default locale and its fallbacks.
     * 
     * @param aLocale
     *            A string that represents one or more Locales to be expanded. The string may be of the form "x-y-z,x-y,x".
     * @param aDefaultLocale
     *            Any default locale that needs to be added to the input Locales to compute fallbacks. If this value is null, only fallbacks from the INPUT Locales will be produced.
     * @return The computed fallback elements.
     */
    public static Map.Entry<String, List<Locale>> expand(String aLocale, Locale aDefaultLocale) {
        return expand(aLocale, false, aDefaultLocale);
    }

    /**
     * Returns a listing of all available locales.
     * 
     * @return The listing of all locales. This should <b>not be modified!</b>.
     */
    public static Locale[] getAvailableLocales() {
        // Returns the shared array, so a write into it is seen by every caller.
        return AVAILABLE_LOCALES;
    }

    public static String getBaseTextDirection(final Locale aLocale) {
        final ComponentOrientation theOrientation = ComponentOrientation.getOrientation(aLocale);
        // Returns an empty string when the orientation is neither left-to-right nor right-to-left.
        return theOrientation == ComponentOrientation.LEFT_TO_RIGHT ? "ltr" : theOrientation == ComponentOrientation.RIGHT_TO_LEFT ? "rtl" : "";
    }

    /**
     * Provides a local compparator which applies a lexicographic order. This is suitable for Locale iterations to sort them.
     * 
     * @return A locale comparator.
     */
    public static Comparator<Locale> getComparator() {
        return LOCALE_COMPARATOR;
    }

    /**
     * Returns the locale fallback for a given locale.
     * 
     * @param aLocale
     *            <b>( Must <em>never</em> be null! )</b> The locale fallback to determine a fallback locale.
     * 
     * @return <ul>
     *         <li> null, if the locale has no fallback, as for <code>ROOT</code>.</li>
     *         <li> the fallback locale, if one exists.</li>
     *         </ul>
     */
    public static Locale getFallback(Locale aLocale) {
        assert aLocale != null;

        Locale theNewLocale = null;

        // A special fallback from the localizer service, when the service is registered, takes
        // precedence and is never cached here. If the service answers with the same instance, that
        // counts as no special fallback and the built-in chain is used.
        final LocalizerService theService = (LocalizerService) ServiceManager.getService(LocalizerService.class, false);

        if (theService != null) {
            theNewLocale = theService.getSpecialFallback(aLocale);
            if (theNewLocale != null) {
                theNewLocale = (theNewLocale != aLocale) ? theNewLocale : null;
            }
        }

        // The built-in chain is cached per locale: language_country_variant, then
        // language_country, then language, then ROOT, then null. For en_US_POSIX that gives en_US,
        // en, ROOT and finally null.
        if (theNewLocale == null) {
            theNewLocale = (Locale) cFallbackCache.get(aLocale);
            if (theNewLocale == null) {
                if (StringUtils.isStringNonEmpty(aLocale.getVariant())) {
                    // Add a fallback of country with no variant/dialect.
                    theNewLocale = convert(aLocale.getLanguage() + "_" + aLocale.getCountry());
                } else if (StringUtils.isStringNonEmpty(aLocale.getCountry())) {
                    // Add a fallback of the language alone.
                    theNewLocale = convert(aLocale.getLanguage());
                } else {
                    if (StringUtils.isStringNonEmpty(aLocale.getLanguage())) {
                        theNewLocale = ROOT;
                    } else {
                        // ROOT, and any locale without a language, has no fallback. NO_FALLBACK is
                        // cached instead of null so that a stored answer stays distinguishable
                        // from a cache miss, which get reports as null. unmask turns it back into
                        // null.
                        theNewLocale = NO_FALLBACK;
                    }
                }
                cFallbackCache.put(aLocale, theNewLocale);
            }
        }
        return unmask(theNewLocale);
    }

    /**
     * Creates an iterator over a series of locales to facilitate fall back logic.
     * 
     * @param aLocale
     *            The starting locale to fallback from.
     * 
     * @return The iterator for the list of locales.
     */
    public static Iterator<Locale> getFallbackLocales(final Locale aLocale) {
        // The order is aLocale, then the service default, then the system default if it differs
        // from the service default. Without the service only aLocale is returned, and with a null
        // aLocale the list may be empty. aLocale itself is not compared with either default.
        final ArrayList<Locale> theResult = new ArrayList<Locale>(3);
        if (aLocale != null) {
            theResult.add(aLocale);
        }

        final LocalizerService theService = (LocalizerService) ServiceManager.getService(LocalizerService.class, false);
        if (theService != null) {
            final Locale theDefault = theService.getDefault();
            if (theDefault != null) {
                theResult.add(theDefault);
            }
            final Locale theSystemDefault = theService.getSystemDefault();
            if (theSystemDefault != null && !theSystemDefault.equals(theDefault)) {
                theResult.add(theSystemDefault);
            }
        }
        return theResult.iterator();
    }

    /**
     * Checks to see if a given locale should be used by the entry logic for scanning for a list of acceptable locales.
     * 
     * @param aLocale
     *            The locale in question.
     * 
     * @return True if the locale should participate in entry logic, otherwise false.
     * 
     * 
     */
    private static final boolean isValidEntryLocale(final Locale aLocale) {
        // Checks identity first, then equality, so an equal but distinct root locale is excluded
        // too. Built-in fallback chains end in ROOT and then null, so loops over them stop before
        // ROOT is added; the asserts on computed entries rely on this.
        return aLocale != null && aLocale != ROOT && !ROOT.equals(aLocale);
    }

    /**
     * Adds an entry to the given cache as long as the cache holds fewer than <code>LARGE_CACHE_SIZE</code> entries.
     * 
     * @param aCache
     *            The cache to add the entry to.
     * @param aKey
     *            The key of the entry.
     * @param aValue
     *            The value of the entry.
     */
    private static <K, V> void cacheIfRoom(final Map<K, V> aCache, final K aKey, final V aValue) {
        // There is no eviction. Once LARGE_CACHE_SIZE (503) entries are held, new keys are not
        // stored and the existing ones stay.
        if (aCache.size() < LARGE_CACHE_SIZE) {
            aCache.put(aKey, aValue);
        }
    }

    /**
     * Does the locale match an entry in the list of locales, this traverses the fallback chain as well.
     * 
     * @param aLocale
     *            The current locale.
     * 
     * @param aList
     *            The list to compare against.
     * 
     * @return True if the locale is the same as the current and its fallbacks. Otherwise false.
     */
    public static boolean matches(Locale aLocale, Locale aList) {
        assert aLocale != null;
        assert aList != null;

        // Walks aList's fallback chain. With the built-in chain, matches(en, en_US) is true and
        // matches(en_US, en) is false. ROOT ends every built-in chain of a locale with a language,
        // so matches(ROOT, x) is true for such x.
        for (Locale theItr = aList; theItr != null; theItr = getFallback(theItr)) {
            if (aLocale.equals(theItr)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Determines whether the given HTTP <code>aToken<code> is valid. The determination is taken to <em>not</em> reach beyond the scope of the token.
     * 
     * @param aToken The token to inspect.
     * 
     * @return True if the token is valid. Otherwise false.
     */
    private static boolean isValidAcceptLanguageToken(final String aToken) {
        assert aToken != null;
        return PATTERN_ACCEPT_LANGUAGE_TOKEN.matcher(aToken).matches();
    }

    /**
     * Parses the given HTTP 'accept language' string.
     * 
     * @param aAcceptLanguages
     *            The HTTP string to parse.
     * 
     * @return A sorted set of <code>Entry</code>, or empty set.
     * 
     */
    private static SortedSet<Entry> parse(String aAcceptLanguages) {
        // Entries sort by descending quality, then by position in the string (see
        // Entry.compareTo). Duplicates are kept here; callers that need unique locales go through
        // convert(SortedSet).
        final SortedSet<Entry> theResult = new TreeSet<Entry>();
        final StringTokenizer theTokens = new StringTokenizer(aAcceptLanguages, ",");

        int theQualityValue;
        int theQualifier;
        int theOrder = 0;

        while (theTokens.hasMoreTokens()) {
            theQualifier = 1000;

            final String theToken = theTokens.nextToken().trim();
            // Tokens that fail the pattern are dropped without logging, including tokens with
            // spaces around ";" or "=". Only whitespace at the ends of a token is removed.
            if (isValidAcceptLanguageToken(theToken)) {
                final int theIndex = theToken.indexOf(";");
                if (theIndex >= 0) {
                    final int theEqualSign = theToken.indexOf("=", theIndex);
                    final String theQuality = theToken.substring(theEqualSign + 1).trim();
                    // Quality is scaled to thousandths: ";q=0.8" gives 800, and no q value gives
                    // 1000. A q of 0 is kept and sorts last rather than being excluded.
                    try {
                        theQualityValue = (int) (Float.parseFloat(theQuality) * theQualifier);
                    } catch (NumberFormatException eFormat) {
                        continue;
                    }
                } else {
                    theQualityValue = theQualifier;
                }

                try {
                    final String theLocale;
                    if (theIndex < 0) {
                        theLocale = theToken.trim();
                    } else {
                        theLocale = theToken.substring(0, theIndex).trim();
                    }

                    final Locale theResolvedLocale;
                    if ("*".equals(theLocale)) {
                        // "*" maps to ROOT instead of going through convert.
                        theResolvedLocale = ROOT;
                    } else {
                        theResolvedLocale = convert(theLocale);
                    }

                    // theOrder grows only for accepted tokens and is unique within one parse. Two
                    // tokens with the same quality therefore never compare as equal, and both stay
                    // in the TreeSet.
                    theResult.add(new Entry(theResolvedLocale, theQualityValue, theOrder++));

                } catch (NoSuchElementException eNoSuch) {
                    LOGGER.log(Level.SEVERE, "invalid language string [{0}].", aAcceptLanguages);
                }
            }
        }

        return theResult;
    }

    /**
     * Parses the given HTTP 'accept language' string. This will produce an immutable list; a "*" is mapped to <code>ROOT</code>.
     * 
     * @param aAcceptLanguages
     *            The HTTP string to parse.
     * 
     * @return An immutable list.
     */
    public static UnmodifiableList<Locale> parseAcceptLanguageHeader(final String aAcceptLanguages) {
        if (aAcceptLanguages == null) {
            return null;
        }

        UnmodifiableList<Locale> theResult = cLocaleArrayCache.get(aAcceptLanguages);
        if (theResult == null) {
            theResult = convert(parse(aAcceptLanguages));
            assert theResult != null;
            // The second convert swaps the fresh list for the shared instance with equal contents,
            // so headers that parse alike return the same list object while the cache has room.
            theResult = convert(theResult);
            cacheIfRoom(cLocaleArrayCache, aAcceptLanguages, theResult);
        }

        return theResult;
    }

    /**
     * Converts a string to a locale. This method will ensure the given string is valid for Portal Server.
     * 
     * @param aLocale
     *            The string to convert to a locale.
     * 
     * @return The immutable Locale.
     */
    public static Locale parseLocale(String aLocale) {
        if (aLocale == null) {
            return null;
        }

        // Only the first parsed entry is kept, i.e. the highest-quality and earliest one:
        // "de;q=0.5, en" gives en. The result is cached under the raw string in cLocaleCache,
        // which convert(String) also reads.
        Locale theResult = cLocaleCache.get(aLocale);
        if (theResult == null) {
            if (aLocale.length() == 0) {
                theResult = ROOT;
            } else {
                final SortedSet<Entry> theEntries = parse(aLocale);
                if (theEntries.size() > 0) {
                    theResult = theEntries.first().getLocale();
                }
            }

            // A string with no valid token gives null, and null is not cached.
            if (theResult != null) {
                cacheIfRoom(cLocaleCache, aLocale, theResult);
            }
        }

        return theResult;
    }

    /**
     * Parses the given HTTP 'accept language' string. The order of the given string is arranged based on the assigned quality value and then the native order.
     * 
     * @param aAcceptLanguages
     *            The HTTP string to parse.
     * 
     * @return An array of locales, of null if the input was null.
     * 
     * */
    public static Locale[] parseLocales(final String aAcceptLanguages) {
        if (aAcceptLanguages == null) {
            return null;
        }

        // The cached array is returned as is, so writing into it changes the result of later calls
        // with the same string. Duplicates are removed, and "*" stays as ROOT.
        Locale[] theResult = cLocalesCache.get(aAcceptLanguages);
        if (theResult == null) {
            final List<Locale> theList = convert(parse(aAcceptLanguages));
            theResult = theList.toArray(new Locale[theList.size()]);
            cacheIfRoom(cLocalesCache, aAcceptLanguages, theResult);
        }

        return theResult;
    }

    /**
     * Parses the given HTTP 'accept language' string. The order of the given string is arranged based on the assigned quality value and then the native order.
     * 
     * Prior to use, the input locales will be scanned for participation.
     * 
     * @param aAcceptLanguages
     *            The HTTP string to parse.
     * 
     * @return A locale compliant list of locales, of empty list if the aAcceptLanguages string was null or empty.
     * 
     */
    private static final List<Locale> parseLocalesToList(final String aAcceptLanguages) {
        final List<Locale> theResult;
        // Drops ROOT (from "*") and nulls. Null or empty input gives an immutable empty list;
        // otherwise the result is a new ArrayList that the caller may modify.
        if (StringUtils.isStringNonEmpty(aAcceptLanguages)) {
            final Locale[] theLocales = parseLocales(aAcceptLanguages);
            theResult = new ArrayList<Locale>(theLocales.length);
            for (final Locale theLocale : theLocales) {
                if (isValidEntryLocale(theLocale)) {
                    theResult.add(theLocale);
                }
            }
        } else {
            theResult = Collections.emptyList();
        }

        return theResult;
    }

    /**
     * Converts a language code to an iso639 language code, mapping the old codes for hebrew, yiddish and indonesian to the current ones.
     * 
     * @param aLanguage
     *            The iso639 code to convert.
     * @return The converted iso639 code.
     */
    public static String toISO639(String aLanguage) {
        assert aLanguage != null;

        final String theResult = iso639Aliases.get(aLanguage);
        return theResult != null ? theResult : aLanguage;
    }

    /**
     * Gets the string encoding for a given locale.
     * 
     * @param aLocale
     *            The locale to convert to a string encoding.
     * 
     * @return The string encoding of the locale.
     */
    public static String toString(final Locale aLocale) {
        assert aLocale != null;

        String theResult = cLocales2String.get(aLocale);
        if (theResult == null) {
            // Interned and cached per locale with no size cap, so later calls return the same
            // String instance.
            theResult = aLocale.toString().intern();
            cLocales2String.put(aLocale, theResult);
        }
        return theResult;
    }

    /**
     * Gets the string encoding for a given locale using the ATOM format. This is defined as being the general XML format (<b>2.12 Language Identification</b>).
     * 
     * @param aLocale
     *            The locale to convert to a string encoding.
     * 
     * @return The string encoding of the locale.
     */
    public static String toStringForAtom(final Locale aLocale) {
        return toStringForXml(aLocale);
    }

    /**
     * Gets the string encoding for a given locale using the iso639 format. This should be used when encoding the language during iso639-related processing.
     * 
     * @param aLocale
     *            The locale to convert to a string encoding.
     * @return The iso639 string encoding of the locale.
     */
    public static final String toStringForISO639(final Locale aLocale) {
        if (aLocale == null) {
            return null;
        } else if (ROOT.equals(aLocale)) {
            // The root locale encodes as the empty string.
            return "";
        } else {
            String theResult = cLocales2StringForISO369.get(aLocale);
            if (theResult == null) {
                final StringBuilder theBuilder = new StringBuilder();
                // Legacy language codes are mapped and the parts are joined with a dash. The
                // variant appears only together with a country, e.g. "he-IL" for Locale("iw",
                // "IL").
                theBuilder.append(toISO639(aLocale.getLanguage()));

                final String theCountry = aLocale.getCountry();
                if (StringUtils.isStringNonEmpty(theCountry)) {

                    theBuilder.append(DASH).append(theCountry);

                    final String theVariant = aLocale.getVariant();
                    if (StringUtils.isStringNonEmpty(theVariant)) {
                        theBuilder.append(DASH).append(theVariant);
                    }
                }
                theResult = theBuilder.toString().intern();
                cLocales2StringForISO369.put(aLocale, theResult);
            }
            return theResult;
        }
    }

    /**
     * Gets the string encoding for a given locale using the XML format. This is defined as being the general XML format (<b>2.12 Language Identification</b>).
     * 
     * @param aLocale
     *            The locale to convert to a string encoding.
     * @return The iso639 string encoding of the locale.
     */
    public static String toStringForXml(Locale aLocale) {
        return toStringForISO639(aLocale);
    }

    /**
     * Checks to see if the given Locale is the <code>NO_FALLBACK</code> marker, which stands for a missing fallback.
     * 
     * @return The Locale in <code>aLocale</code> or null.
     */
    private static final Locale unmask(Locale aLocale) {
        // Compares by identity, so only the NO_FALLBACK instance itself is mapped to null, not an
        // equal locale created elsewhere.
        return aLocale != NO_FALLBACK ? aLocale : null;
    }

    /**
     * Converts a collection of Locale to an immutable collection of Locale. It is not the intent of this method that it be used to protect a collection of Locale.
     * 
     * @param aLocales
     *            The collection of locales to convert.
     * 
     * @return A collection of Locale which is immutable.
     */
    public static UnmodifiableList<Locale> valueOf(final Collection<Locale> aLocales) {
        return convert(aLocales);
    }

    /**
     * Converts a given locale to an immutable variant. If the given locale is null, this method will return null.
     * 
     * @param aLocale
     *            The locale to convert to its immutable form.
     * 
     * @return The immutable equivalent of the given locale.
     */
    public static Locale valueOf(final Locale aLocale) {
        // Round-trips through the string form to return the cached canonical instance. While the
        // cache has room, valueOf(new Locale("en", "US")) gives the same object as
        // valueOf("en_US").
        return aLocale == null ? null : convert(toString(aLocale));
    }

    /**
     * Converts a given string to an immutable Locale. If the given string is null, this method will return null.
     * 
     * @param aLocale
     *            The string to convert to an immutable Locale form.
     * 
     * @return The immutable equivalent of the given locale, or null.
     */
    public static Locale valueOf(final String aLocale) {
        return aLocale == null ? null : convert(aLocale);
    }
}
