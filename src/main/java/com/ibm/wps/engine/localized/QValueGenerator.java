package com.ibm.wps.engine.localized;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.IntFactory;
import com.ibm.wps.util.LocaleUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Class QValueGenerator generates a map that stores the minimal distance
 * between {@link Locale} objects in the expansion hierarchy.
 * 
 * <p><strong>Serialization</strong>:</p><p>Instances of this class are 
 * <strong>not</strong> serializable.</p>
 */
public class QValueGenerator implements DebugParser {
    /**
     * The copyright statement.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    // Logging
    /**
     * The canonical class name for this class.
     */
    private static final String LOG_CLASS = QValueGenerator.class.getCanonicalName();
    /**
     * The logging level for this class.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    /**
     * The logger to be used by this class.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    // Storage
    /**
     * Stores similar maps used by the various session contexts.
     */
    private final Cache<String, Map<Locale, Integer>> cache;
    /**
     * The expansion hierarchy, as defined in {@link LocaleUtils#getFallback(Locale)}.
     * It actually contains a transposed version (domain and codomain exchanged).
     * We don't need to generate this map in such a way that the entry <em>[ll_CC]->ll</em> 
     * or <em>[ll]->ROOT</em> automagically appears in the map at the appropriate level.
     * This will be covered by the methods that extract data out of this structure.
     */
    private final Map<Locale, Map<Locale, Integer>> expansions;
    /**
     * The IntFactory instance used throughout this class.
     */
    private final IntFactory factory;

    /**
     * Creates a QValueGenerator, using the specified <code>Cache</code> as
     * a means of storing already generated QValue maps.
     * 
     * @param aCache A <code>Cache</code> instance, where QValue maps will be
     * stored.
     */
    protected QValueGenerator(Cache<String, Map<Locale, Integer>> aCache) {
        assert aCache != null : "Precondition violated: aCache != null";
        final boolean debug = LOGGER.isLoggable(LOG_LEVEL);
        if (debug) {
            LOGGER.entering(LOG_CLASS, "QValueGenerator(aCache)", new Object[] { aCache });
        }
        this.cache = aCache;
        this.factory = IntFactory.SINGLETON;
        // expansions is built only in this constructor. Its keys are fallback locales, each mapped
        // to the more specific locales that fall back to it, with their distance.
        final Locale[] locs = LocaleUtils.getAvailableLocales();
        this.expansions = Collections.newHashMap(locs.length);
        // Build a transposed version of the expansion hierarchy
        for (int i = 0; i < locs.length; i++) {
            // The walk starts at the fallback, not at the locale itself. Example: if the chain
            // from de_CH is de, then ROOT, then null, expansions[de] gets de_CH=1 and
            // expansions[ROOT] gets de_CH=2. A locale whose fallback is null adds nothing.
            final Locale locI = LocaleUtils.getFallback(locs[i]);
            int dist = 1;
            Locale root = locI;
            // Ends only when getFallback returns null, so every fallback chain must be finite.
            while (root != null) {
                Map<Locale, Integer> expansion = getLocaleMap(root);
                // Overwrite a possible distance that is longer than the currently 
                // computed one
                Integer prev = expansion.get(locs[i]);
                // The same root can be reached again for one locale, for example when the
                // available locales list it twice. The smallest distance is kept.
                if (prev == null || prev.intValue() > dist) {
                    // we are on a shorter path now - use this distance
                    expansion.put(locs[i], get(dist));
                }
                // Advance the loop one level up
                root = LocaleUtils.getFallback(root);
                dist++;
            }
        }
        if (debug) {
            LOGGER.exiting(LOG_CLASS, "QValueGenerator(aCache)");
        }
    }

    /**
     * Computes the QValue map for the given <code>Locale</code> range.
     *
     * <p>Given a <code>Locale</code> range, this method will compute and return
     * a <code>Map</code> of <code>&lt;Locale,Integer&gt;</code> entries that
     * get a quality value assigned when evaluated under the given <code>Locale</code> range.
     * The returned <code>Map</code> will contain each <code>Locale</code> that
     * is either included in the specified range of <code>Locale</code> instances or is less narrowly
     * defined by one of the <code>Locale</code> objects in that specified range.</p>
     *
     * @param range the <code>Locale</code> range for which to compute the Q value map; must not be <code>null</code>
     * @return a <code>Map&lt;Locale, Integer&gt;</code> which represents the Q value map for
     * the specified <code>Locale</code> range
     */
    protected Map<Locale, Integer> computeQValueMap(Enumeration<Locale> range) {
        final boolean debug = LOGGER.isLoggable(LOG_LEVEL);
        if (debug) {
            LOGGER.entering(LOG_CLASS, "computeQValueMap(aLanguageRangeEnumeration)");
        }
        // Lower numbers mean stronger preference. Each range element gets the running q, and
        // locales that fall back to it get q plus their distance unless already present. q then
        // advances by the largest distance added, at least 1. Example with
        // expansions[de]={de_CH=1} and expansions[en]={en_US=1}: the range de, en yields de=0,
        // de_CH=1, en=1, en_US=2, ROOT=2. An empty range yields only ROOT=0.
        int q = 0;
        final Map<Locale, Integer> result = Collections.newHashMap(expansions.size());
        while (range.hasMoreElements()) {
            final Locale locale = range.nextElement();
            if (debug) {
                LOGGER.log(LOG_LEVEL, "range for q = {0} is [{1}].", new Object[] { Integer.valueOf(q), locale });
            }
            // A locale listed twice is put again with the later, larger q, replacing its earlier
            // value.
            q += processLocale(result, locale, q);
        }
        // ROOT goes in last and overwrites any earlier value. Since no entry exceeds the final q,
        // ROOT never ranks ahead of another entry.
        result.put(LocaleUtils.ROOT, Integer.valueOf(q));
        if (debug) {
            LOGGER.exiting(LOG_CLASS, "computeQValueMap(aLanguageRangeEnumeration)", result);
        }
        return result;
    }

    /**
     * Computes the QValue map for the given <code>Locale</code> range.
     *
     * <p>Given a <code>Locale</code> range, this method will compute and return
     * a <code>Map</code> of <code>&lt;Locale,Integer&gt;</code> entries that
     * get a quality value assigned when evaluated under the given <code>Locale</code> range.
     * The returned <code>Map</code> will contain each <code>Locale</code> that
     * is either included in the specified range of <code>Locale</code> instances or is less narrowly
     * defined by one of the <code>Locale</code> objects in that specified range.</p>
     *
     * @param range the <code>Locale</code> range for which to compute the Q value map; must not be <code>null</code>
     * @return a <code>Map&lt;Locale, Integer&gt;</code> which represents the Q value map for
     * the specified <code>Locale</code> range
     */
    protected Map<Locale, Integer> computeQValueMap(Iterator<Locale> range) {
        final boolean debug = LOGGER.isLoggable(LOG_LEVEL);
        if (debug) {
            LOGGER.entering(LOG_CLASS, "computeQValueMap(aLanguageRangeIterator)", new Object[] { range });
        }
        // Same steps as the Enumeration overload. Both must stay identical so that either input
        // yields the same map.
        int q = 0;
        final Map<Locale, Integer> result = Collections.newHashMap(expansions.size());
        while (range.hasNext()) {
            final Locale l = range.next();
            if (debug) {
                LOGGER.log(LOG_LEVEL, "range for q = {0} is [{1}].", new Object[] { Integer.valueOf(q), l });
            }
            q += processLocale(result, l, q);
        }
        // Add the ROOT fallback
        result.put(LocaleUtils.ROOT, get(q));
        if (debug) {
            LOGGER.exiting(LOG_CLASS, "computeQValueMap(aLanguageRangeIterator)", result);
        }
        return result;
    }

    /**
     * Retrieves an <code>Integer</code> for a primitive <code>int</code> value.
     * @param i an <code>int</code> value
     * @return the <code>Integer</code> object corresponding to the primitive
     * <code>int</code> value
     */
    private final Integer get(int i) {
        return factory.get(i);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map properties) {
        return new DebugParserBase(this, properties) {
            /* (non-Javadoc)
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(Object target) throws SAXException, IOException {
                dumpObject("expansions", QValueGenerator.this.expansions);
                dumpObject("cache", QValueGenerator.this.cache);
            }
        };
    }

    /**
     * Retrieve a {@link Locale} mapping for the specified <code>Locale</code>. 
     * Return the map containing <code>Locale</code>s that could serve as 
     * fallback values for a property value associated with the provided 
     * <code>Locale</code>. If no mapping for the provided <code>Locale</code> 
     * can be found, a new mapping will be stored using the provided
     * <code>Locale</code> as a key.
     * 
     * @param aRoot the <code>Locale</code> for which to retrieve the fallback states;
     * must not be <code>null</code>
     * @return a <code>Map</code> containing such <code>Locale</code>s; will
     * always be a non-<code>null</code> valued.
     */
    private final Map<Locale, Integer> getLocaleMap(Locale aRoot) {
        // Only the constructor calls this, so expansions gains no entries after construction.
        Map<Locale, Integer> result = expansions.get(aRoot);
        if (result == null) {
            result = Collections.newHashMap();
            expansions.put(aRoot, result);
        }
        return result;
    }

    /**
     * Retrieves a Q value <code>Map</code> for the given <code>Locale</code>
     * range.
     *
     * <p>Given a <code>Locale</code> range, this method will return a <code>Map</code>
     * of <code>&lt;Locale,Integer&gt;</code> entries that get a quality value assigned when
     * evaluated under the given <code>Locale</code> range.
     * The returned <code>Map</code> will contain each <code>Locale</code> that
     * is either included in the specified range or is less narrowly
     * defined by one of the <code>Locale</code> objects in that specified range.</p>
     *
     * <p>The Q value <code>Map</code> is computed on each call and not cached.</p>
     *
     * @param range the <code>Locale</code> range for which to compute the Q value map; must not be <code>null</code>
     * @return a <code>Map&lt;Locale, Integer&gt;</code> which represents the Q value map for
     * the specified <code>Locale</code> range
     */
    public Map<Locale, Integer> getQValueMap(Enumeration<Locale> range) {
        return computeQValueMap(range);
    }

    /**
     * Retrieves a Q value <code>Map</code> for the given <code>Locale</code>
     * range and session instance.
     *
     * <p>Given a <code>Locale</code> range and session instance, this method
     * will return a <code>Map</code> of <code>&lt;Locale,Integer&gt;</code>
     * entries that get a quality value assigned when evaluated under the
     * given <code>Locale</code> range.
     * The returned <code>Map</code> will contain each <code>Locale</code> that
     * is either included in the specified range or is less narrowly
     * defined by one of the <code>Locale</code> objects in that specified range.</p>
     *
     * <p>The Q value <code>Map</code> is computed lazily and will be stored in the
     * cache under the specified session ID.</p>
     *
     * @param range the <code>Locale</code> range for which to compute the Q value map; must not be <code>null</code>
     * @param session session-specific ID; must not be <code>null</code>
     * @return a <code>Map&lt;Locale, Integer&gt;</code> which represents the Q value map for
     * the specified <code>Locale</code> range and session instance
     */
    public Map<Locale, Integer> getQValueMap(Enumeration<Locale> range, String session) {
        // The cache key is the session alone. Once a map is stored, later calls for that session
        // get it back whatever range they pass. Get and put are separate steps, so two callers for
        // a new session may each compute a map, and the later put replaces the earlier one.
        Map<Locale, Integer> result = cache.get(session);
        if (result == null) {
            result = computeQValueMap(range);
            cache.put(session, result);
        }
        return result;
    }

    /**
     * Retrieves a Q value <code>Map</code> for the given <code>Locale</code>
     * range.
     *
     * <p>Given a <code>Locale</code> range, this method will return a <code>Map</code>
     * of <code>&lt;Locale,Integer&gt;</code> entries that get a quality value assigned when
     * evaluated under the given <code>Locale</code> range.
     * The returned <code>Map</code> will contain each <code>Locale</code> that
     * is either included in the specified range or is less narrowly
     * defined by one of the <code>Locale</code> objects in that specified range.</p>
     *
     * <p>The Q value <code>Map</code> is computed on each call and not cached.</p>
     *
     * @param range the <code>Locale</code> range for which to compute the Q value map; must not be <code>null</code>
     * @return a <code>Map&lt;Locale, Integer&gt;</code> which represents the Q value map for
     * the specified <code>Locale</code> range
     */
    @Deprecated
    public Map<Locale, Integer> getQValueMap(Iterator<Locale> range) {
        return computeQValueMap(range);
    }

    /**
     * Retrieves a Q value <code>Map</code> for the given <code>Locale</code>
     * range and session instance.
     *
     * <p>Given a <code>Locale</code> range and session instance, this method
     * will return a <code>Map</code> of <code>&lt;Locale,Integer&gt;</code>
     * entries that get a quality value assigned when evaluated under the
     * given <code>Locale</code> range.
     * The returned <code>Map</code> will contain each <code>Locale</code> that
     * is either included in the specified range or is less narrowly
     * defined by one of the <code>Locale</code> objects in that specified range.</p>
     *
     * <p>The Q value <code>Map</code> is computed lazily and will be stored in the
     * cache under the specified session ID.</p>
     *
     * @param range the <code>Locale</code> range for which to compute the Q value map; must not be <code>null</code>
     * @param session session-specific ID; must not be <code>null</code>
     * @return a <code>Map&lt;Locale, Integer&gt;</code> which represents the Q value map for
     * the specified <code>Locale</code> range and session instance
     */
    public Map<Locale, Integer> getQValueMap(Iterator<Locale> range, String session) {
        // Same caching rule as the Enumeration overload. Maps from either overload share the same
        // session keys.
        Map<Locale, Integer> result = cache.get(session);
        if (result == null) {
            result = computeQValueMap(range);
            cache.put(session, result);
        }
        return result;
    }

    /**
     * Process the provided <code>Locale</code> by adding it along with its 
     * expansion <code>Locale</code>s to the provided <code>Map</code>.
     * 
     * @param aQvalues the <code>Map</code> where the expansions for the provided
     * <code>Locale</code> will be stored; must not be <code>null</code>
     * @param aLocale the <code>Locale</code> to be processed; must not be 
     * <code>null</code>
     * @param aQ the q value to be assigned to the provided <code>Locale</code>
     * @return the minimum value to add to the current quality value in order to 
     * find the next <code>Locale</code> from the list.
     */
    private int processLocale(Map<Locale, Integer> aQvalues, Locale aLocale, int aQ) {
        // The return value is the step to the next q: the largest distance among expansions added
        // here, or 1 when none are added. The next range element therefore always gets a higher q
        // than this one.
        final boolean debug = LOGGER.isLoggable(LOG_LEVEL);
        if (debug) {
            LOGGER.entering(LOG_CLASS, "processLocale(result, loc, q)", new Object[] { aQvalues, aLocale, Integer.valueOf(aQ) });
        }
        // Base value:  put the provided Locale into the results map
        aQvalues.put(aLocale, get(aQ));
        // Are there any Locale expansions for the provided Locale that we need
        // to place into the map?
        int result = 1;
        // Holds the more specific locales that fall back to aLocale, with their distances. It is
        // absent for locales that no available locale falls back to.
        final Map<Locale, Integer> fallback = expansions.get(aLocale);
        if (fallback != null && !fallback.isEmpty()) {
            // Place any unknown locale expansions into the Map, using 
            // appropriate q values.
            for (final Iterator<Map.Entry<Locale, Integer>> itFB = fallback.entrySet().iterator(); itFB.hasNext();) {
                final Map.Entry<Locale, Integer> entry = itFB.next();
                final Locale loc = entry.getKey();
                // An expansion already placed by an earlier, more preferred element keeps its
                // lower value.
                if (!aQvalues.containsKey(loc)) {
                    // add only if not already there
                    final int offset = entry.getValue().intValue();
                    aQvalues.put(loc, get(aQ + offset));
                    // adjust the q increment
                    if (offset > result) {
                        result = offset;
                    }
                } else {
                    // This holds because stored distances start at 1 and no value placed so far
                    // exceeds aQ.
                    assert aQvalues.get(loc).intValue() < ( entry.getValue()).intValue() + aQ : "Expansion hierarchy corrupted.";
                }
            }
        }
        if (debug) {
            LOGGER.exiting(LOG_CLASS, "processLocale(result, loc, q)", Integer.valueOf(result));
        }
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }
}
