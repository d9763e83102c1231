package com.ibm.wps.util;

import java.util.Iterator;
import java.util.Locale;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * This class contains several helper methods for dealing with Locales. In particular the method
 * parses an HTTP header to detect a set of locales that are supported by a browser.
 */
public class LocaleUtils

{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Caches stop growing after this many insertions and never evict. Later distinct headers are
     * parsed on every call.
     */
    private static final int LOCALE_CACHE_SIZE = 50;
    private static final int LOCALES_CACHE_SIZE = 500;

    private static final SafeHashMap cLocaleCache = new SafeHashMap(LOCALE_CACHE_SIZE);
    private static final SafeHashMap cLocalesCache = new SafeHashMap(LOCALES_CACHE_SIZE);

    // number of entries added to each cache; caching stops once the cache size is reached
    private static int cLocaleCacheCount = 0;
    /**
     * Only changed while holding the lock on the matching cache.
     */
    private static int cLocalesCacheCount = 0;

    /**
     * Convenience method that will parse an HTTP header and return the Locale that has the highest
     * quality value if required at all. Basically the same thing as calling parseLocales()[0].
     */
    public static Locale parseLocale(String aLanguageString)
    {
        if (aLanguageString == null)
        {
            return null;
        }
        // see if we have this locale list value in the cache already...
        Locale locale = (Locale) cLocaleCache.get(aLanguageString);
        if (locale == null)
        {
            SortedSet set = parse(aLanguageString);
            // With no usable entry, null is returned and nothing is cached, so such headers are
            // parsed again each time.
            if (set.size() > 0)
            {
                locale = ((Entry) set.first()).getLocale();
            }
            if (locale != null)
            {
                synchronized (cLocaleCache)
                {
                    // A header parsed by two threads at once is put and counted twice.
                    if (cLocaleCacheCount < LOCALE_CACHE_SIZE)
                    {
                        cLocaleCache.put(aLanguageString, locale);
                        cLocaleCacheCount++;
                    }
                }
            }
        }
        return locale;
    }

    /**
     * Parses an Accept-Language HTTP header string as contained in a 
     * standard web request to produce an array of Locale.
     */
    public static Locale[] parseLocales(String aLanguageString)
    {
        if (aLanguageString == null)
        {
            return null;
        }

        // The cached array is shared between callers; changing its elements changes later results.
        Locale[] locales = (Locale[]) cLocalesCache.get(aLanguageString);
        if (locales == null)
        {
            SortedSet set = parse(aLanguageString);
            // Unlike parseLocale, an empty array is cached for headers with no usable entry.
            locales = new Locale[set.size()];
            int i = 0;
            for (Iterator iter = set.iterator(); iter.hasNext();)
            {
                locales[i++] = ((Entry) iter.next()).getLocale();
            }
            synchronized (cLocalesCache)
            {
                if (cLocalesCacheCount < LOCALES_CACHE_SIZE)
                {
                    cLocalesCache.put(aLanguageString, locales);
                    cLocalesCacheCount++;
                }
            }
        }
        return locales;
    }

    private static SortedSet parse(String aLanguageString)
    {
        SortedSet set = new TreeSet();
        StringTokenizer tokenizer = new StringTokenizer(aLanguageString, ",");
        int index = 0;
        while (tokenizer.hasMoreTokens())
        {
            // Quality is scaled to an integer: q=0.8 gives 800; no q means 1.0, giving 1000.
            int q = 1000;
            String token = tokenizer.nextToken();
            int semi = token.indexOf(";");
            if (semi >= 0)
            {
                // Without "=" after the semicolon, equal is -1, the whole token fails to parse and
                // is skipped.
                int equal = token.indexOf("=", semi);
                try
                {
                    // Values are not clamped; q=0 keeps the entry but sorts it last.
                    q = (int) (Float.parseFloat(token.substring(equal + 1).trim()) * 1000);
                }
                catch (NumberFormatException e)
                {
                    // entries with an unreadable quality value are skipped
                    continue;
                }
            }
            else
            {
                semi = token.length();
            }

            // Blank text before the semicolon gives null and is skipped.
            Locale locale = convert(token.substring(0, semi));
            if (locale == null)
            {
                continue;
            }
            // index counts only kept entries. Example: "fr;q=0.5, en-US, de;q=0.8" sorts as en_US
            // (1000), de (800), fr (500).
            set.add(new Entry(locale, q, index++));
        }
        return set;
    }

    private static Locale convert(String aString)
    {
        // Splits on space, hyphen and underscore, so en-US and en_US both give language en and
        // country US. Subtags after the third are dropped.
        StringTokenizer tokenizer = new StringTokenizer(aString, " -_");
        String language = null;
        String country = "";
        String variant = "";
        if (!tokenizer.hasMoreTokens())
        {
            return null;
        }
        language = tokenizer.nextToken();
        if (tokenizer.hasMoreTokens())
        {
            country = tokenizer.nextToken();
        }
        if (tokenizer.hasMoreTokens())
        {
            variant = tokenizer.nextToken();
        }
        return new Locale(language, country, variant);
    }

    private static class Entry implements Comparable
    {
        private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


        private Locale iLocale;
        private int iQualityValue;
        // position in the header, keeps entries of equal quality in their original order
        private int iIndex;

        private Entry(Locale aLocale, int aQualityValue, int aIndex)
        {
            iLocale = aLocale;
            iQualityValue = aQualityValue;
            iIndex = aIndex;
        }

        Locale getLocale()
        {
            return iLocale;
        }

        public int compareTo(Object aObject)
        {
            Entry object = (Entry) aObject;
            // Higher quality sorts first; ties keep header order.
            int result = object.iQualityValue - this.iQualityValue;
            if (result == 0)
            {
                result = this.iIndex - object.iIndex;
            }
            return result;
        }

    } // of class

} // of class
