/*
 * Abstract base for a content context that hands out the introspector and the location and type
 * registries, computes a digest lazily and picks a preferred locale. The digest is fetched from
 * the DisposableDigest when first needed and cached once it is non-empty; dispose releases that
 * same delegate. A LocalizedContext, when given, makes the locale choice. Otherwise candidates are
 * ranked with a map built once from the fallback locales: the JVM default, then the Localizer
 * default, then the system default. The lowest rank wins.
 */
package com.ibm.wps.resolver.impl.cor;

import com.ibm.content.operations.registry.api.ContentIntrospector;
import com.ibm.content.operations.registry.api.ContentLocationRegistry;
import com.ibm.content.operations.registry.api.ContentTypeRegistry;
import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Disposable;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.resolver.DigestContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.utils.DisposableDigest;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.IntFactory;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Base COR content context.
 */
public abstract class CorContext implements DigestContext, Disposable, DebugParser {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    protected static final int LOG_LEVEL = 111;
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(CorContext.class);

    /**
     * Cached result of getDigest; stays null or empty until the delegate supplies a non-empty
     * value.
     */
    private String digest;
    private final DisposableDigest digestDelegate;
    private final IntFactory intFactory = IntFactory.SINGLETON;
    private final ContentIntrospector introspector;
    private final ContentLocationRegistry locationRegistry;
    private final LocalizedContext locCtx;
    /**
     * Built on first use under the lock of getPreferredLocales and reused afterwards.
     */
    private Map<Locale, Integer> preferredLocales;
    private final ContentTypeRegistry typeRegistry;

    /**
     * The asserts run only when assertions are enabled. locCtx may be null, which selects the
     * internal ranking, but digestDelegate must be non-null for getDigest and dispose to work.
     */
    public CorContext(ContentIntrospector introspector, ContentLocationRegistry locationRegistry, ContentTypeRegistry typeRegistry, LocalizedContext locCtx, DisposableDigest digestDelegate) {
        super();
        assert introspector != null;
        assert locationRegistry != null;
        assert typeRegistry != null;
        this.introspector = introspector;
        this.locationRegistry = locationRegistry;
        this.typeRegistry = typeRegistry;
        this.locCtx = locCtx;
        this.digestDelegate = digestDelegate;
    }

    /**
     * Takes the three registry objects out of the given context.
     */
    public CorContext(Context context, LocalizedContext locCtx, DisposableDigest digestDelegate) {
        this(context.getContentIntrospector(), context.getContentLocationRegistry(), context.getContentTypeRegistry(), locCtx, digestDelegate);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.content.operations.registry.api.Context#getContentIntrospector()
     */
    public ContentIntrospector getContentIntrospector() {
        return introspector;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.content.operations.registry.api.Context#getContentLocationRegistry()
     */
    public ContentLocationRegistry getContentLocationRegistry() {
        return locationRegistry;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.content.operations.registry.api.Context#getContentTypeRegistry()
     */
    public ContentTypeRegistry getContentTypeRegistry() {
        return typeRegistry;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.DigestContext#getDigest()
     */
    public String getDigest() {
        // A null or empty cached digest is fetched again, so if the delegate keeps returning an
        // empty string, every call asks it anew.
        if (!StringUtils.isStringNonEmpty(digest)) {
            digest = digestDelegate.getDigest();
        }
        return digest;
    }

    @Deprecated
    public Locale getLocale() {
        // Returns the JVM default locale; getPreferredLocales uses it as the first fallback
        // candidate.
        return Locale.getDefault();
    }

    /**
     * Returns the preferred locale among the available ones.
     * 
     * @param available
     *            An iterator over available locales.
     * 
     * @return Preferred locale.
     */
    public Locale getPreferredLocale(Iterator available) {
        assert available != null;
        // A LocalizedContext, when present, decides on its own, and the ranking map is then never
        // built.
        return locCtx != null ? locCtx.getPreferredLocale(available) : getPreferredLocale(available, getPreferredLocales());
    }

    /**
     * The lowest rank wins. The first unranked locale is kept only until a ranked one appears, and
     * the loop stops once rank 0 is found. Example with ranks {de=0, en=1} and available [fr, en,
     * de]: fr is taken as unranked, en with rank 1 replaces it, then de with rank 0 replaces en
     * and ends the loop, so de is returned. An empty iterator returns null.
     */
    protected Locale getPreferredLocale(Iterator<Locale> iter, Map<Locale, Integer> preferred) {
        assert iter != null;
        assert preferred != null;
        boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
            LOGGER.text(LOG_LEVEL, "getPreferredLocale", "available locales = {0}, preferred locales = {1}.", new Object[] {iter, preferred});
        }
        Locale prefFound = null;
        int brestPos = Integer.MAX_VALUE;
        for (; brestPos > 0 && iter.hasNext();) {
            Locale curr = iter.next();
            assert curr != null;
            Integer currPrefObj = preferred.get(curr);
            if (currPrefObj != null) {
                int currPref = currPrefObj.intValue();
                if (currPref < brestPos) {
                    brestPos = currPref;
                    prefFound = curr;
                } else {
                    // Reaching here means a rank below Integer.MAX_VALUE was already recorded, so
                    // a locale must already have been chosen.
                    assert prefFound != null;
                }
            } // No preference at all, then use first available value.
            else if (prefFound == null) {
                prefFound = curr;
            }
        }
        if (isLogging) {
            LOGGER.text(LOG_LEVEL, "getPreferredLocale", "selected the locale {0}", new Object[] {prefFound});
        }
        return prefFound;
    }

    /**
     * Overridable hook that supplies the candidate order for the ranking map; by default it is the
     * fallback list.
     */
    protected Iterator<Locale> getPreferredLocale(Locale prefLocale) {
        return getFallbackLocales(prefLocale);
    }

    /**
     * The map is computed once per instance, so later changes to the default locales do not affect
     * it.
     */
    private synchronized Map<Locale, Integer> getPreferredLocales() {
        if (preferredLocales == null) {
            preferredLocales = getPreferredLocales(Collections.newHashMap(), getPreferredLocale(getLocale()));
        }
        return preferredLocales;
    }

    /**
     * Ranks locales by first appearance, starting at 0. A repeated locale keeps its earlier rank
     * and does not use up a number, so [de, en, de] gives {de=0, en=1}. Keys already in dest keep
     * their values.
     */
    protected Map<Locale, Integer> getPreferredLocales(Map<Locale, Integer> dest, Iterator<Locale> prefLocaleIter) {
        assert dest != null;
        assert prefLocaleIter != null;
        boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        int i = 0;
        for (; prefLocaleIter.hasNext();) {
            Locale curr = prefLocaleIter.next();
            assert curr != null;
            if (!dest.containsKey(curr)) {
                dest.put(curr, intFactory.get(i++));
            }
        }
        if (isLogging) {
            LOGGER.text(LOG_LEVEL, "getPreferredLocales", "generated locale preference map = {0}.", new Object[] {dest});
        }
        return dest;
    }

    public String toString() {
        return Helper.toString(this);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.Disposable#dispose()
     */
    public void dispose() {
        digestDelegate.dispose();
    }

    /**
     * Collects up to three locales in a fixed order, skipping nulls but not duplicates; duplicates
     * are folded later when the ranking map is built.
     */
    private static Iterator<Locale> getFallbackLocales(Locale prefLocale) {
        ArrayList<Locale> tmpLocales = new ArrayList<Locale>(3);
        if (prefLocale != null) {
            tmpLocales.add(prefLocale);
        }
        Locale curLocale = Localizer.getDefault();
        if (curLocale != null) {
            tmpLocales.add(curLocale);
        }
        curLocale = Localizer.getSystemDefault();
        if (curLocale != null) {
            tmpLocales.add(curLocale);
        }
        return tmpLocales.iterator();
    }
}
