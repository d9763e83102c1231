package com.ibm.wps.engine;

import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.model.LanguageListHome;
import com.ibm.portal.model.LanguageListProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;

/**
 * Purpose of this filter is to reduce the languages (as given in an accept language header of the request) to only the
 * ones supported by the portal. Thiz locale filter extends the {@link ExtendedLocaleFilter} class, the new locale list
 * is retrieved from the simple processing list.
 * 
 * @see ExtendedLocaleFilter
 */
public class SupportedLocalesOnlyLocaleFilter extends ExtendedLocaleFilter {

    /**
     * The appropriate copyright notice for this class.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(SupportedLocalesOnlyLocaleFilter.class);

    /**
     * Zero-length array used only to give toArray its element type. Being empty, it can be shared.
     */
    private static final Locale[] SAMPLE_LOCALE_ARRAY = new Locale[0];
    
    private static final String NAME_RESULT_CACHE = "com.ibm.wps.engine.SupportedLocalesOnlyLocaleFilter.ResultCache";

    /**
     * Keyed by the raw Accept-Language value and shared by all instances, so each header string is
     * reduced once while its entry stays cached.
     */
    private static Cache<String, Map.Entry<String, List<Locale>>> resultCache;

    private static final String NAME_SUPPORTED_LANGUAGES_CACHE = "com.ibm.wps.engine.SupportedLocalesOnlyLocaleFilter.SupportedLocalesCache";
    
    /**
     * The whole supported-locales set is cached under this one fixed key.
     */
    private static final String SUPPORTED_LOCALES_SET_KEY = "-supported-locales-set-";
    
    private static Cache<String, Set<Locale>> supportedLocalesCache;

    private static LanguageListProvider supportedLanguagesProvider;

    /**
     * Default constructor.
     */
    public SupportedLocalesOnlyLocaleFilter() {
        // nothing to do
    }

    /**
     * Expands the locales given by an accept language header using the super class and reduces the result to those
     * Locales which are supported in the Portal. An NLS Console must detect the reduced accept language header
     * instead of the request one!
     * 
     * @param aAcceptLanguage an accept language header value.
     * @return <code>Map.Entry</code> a <code>Map.Entry</code> in which the key is the value of a new accept language
     *         header containing only the supported Locales and the value is the list of these Locales. If none of the
     *         Locales is supported, the portal default Locale is used.
     * @see com.ibm.wps.engine.ExtendedLocaleFilter#expand(String)
     */
    protected Map.Entry<String, List<Locale>> expand(String aAcceptLanguage) {

        if (logger.isLogging(110)) {
            logger.entry(110, "expand(String)", aAcceptLanguage);
        }

        Map.Entry<String, List<Locale>> result = null;
        // A hit returns the cached reduced entry without calling the super class or the language
        // list.
        result = getResultCache().get(aAcceptLanguage);
        
        if (result == null) { // OK, no cache entry:
            try {
                result = super.expand(aAcceptLanguage);

                // lookup service for supported languages provider
                if (supportedLanguagesProvider == null) {
                    InitialContext intCtx = new InitialContext();
                    LanguageListHome langListHome = (LanguageListHome) intCtx.lookup("portal:service/model/LanguageList");
                    if (langListHome == null) {
                        throw new IllegalStateException("Cannot obtain LanguageListProvider from JNDI.");
                    }
                    supportedLanguagesProvider = langListHome.getLanguageListProvider();
                }
                LanguageList supportedLanguages = supportedLanguagesProvider.getLanguageList();
                Set<Locale> supportedLocales = getSupportedLocalesCache().get(SUPPORTED_LOCALES_SET_KEY);
                // Built from the portal language list and reused while cached. Changes to the
                // language list show up only after the cache drops this set.
                if (supportedLocales == null) { // No cached set yet; build it
                    // from the portal language list:
                    if (logger.isLogging(112)) {
                        logger.text(112, "expand(String)", "Creating new list of supported locales...");
                    }
                    supportedLocales = new HashSet<Locale>(32);
                    Iterator<Language> it = supportedLanguages.iterator();
                    while (it.hasNext()) {
                        Language current = it.next();
                        supportedLocales.add(current.getLocale());
                    }
                    getSupportedLocalesCache().put("-supported-locales-set-", supportedLocales);
                }
                if (logger.isLogging(112)) {
                    logger.text(112, "expand(String)", "List of supported locales: {0}", new Object[] { supportedLocales });
                }
                // OK, I've got a list of supported locales:
                List<Locale> locales = new ArrayList<Locale>(result.getValue().size());
                Iterator<Locale> it = result.getValue().iterator();
                while (it.hasNext()) {
                    Locale current = it.next();
                    if (logger.isLogging(112)) {
                        logger.text(112, "expand(String)", "Processing accepted locale: {0}...", new Object[] { current });
                    }
                    if (supportedLocales.contains(current)) {
                        // it's supported, just keep it:
                        locales.add(current);
                    } else {
                        if (logger.isLogging(111)) {
                            logger.text(111, "expand(String)", "Skipping unsupported locale {0}.", new Object[] { current });
                        }
                    }
                }
                // Every accepted locale was unsupported, so the portal default keeps the list
                // non-empty.
                if (locales.isEmpty()) {
                    // Reduction of locales list ended up empty.
                    // We need atleast some locale, hence using default.
                    locales.add(supportedLanguages.getDefault().getLocale());
                }
                String acceptLanguageHeader = LocaleUtils.convertToAcceptLanguageHeader(locales.toArray(SAMPLE_LOCALE_ARRAY));
                result = new LocaleEntry(acceptLanguageHeader, locales);
                // Only a completed reduction is cached.
                getResultCache().put(aAcceptLanguage, result);
            } catch (Exception e) {
                if (logger.isLogging(100 /* ERROR */)) {
                    logger.message(100 /* ERROR */, "expand(String)", EngineMessages.ERROR_REQUEST_PROCESSING_0, e);
                }
                // Return the value computed so far.
            }
        }

        if (logger.isLogging(110)) {
            logger.exit(110, "expand(String)", result);
        }

        return result;
    }

    /**
     * Obtained from the cache factory on first use, then reused.
     */
    private synchronized Cache<String, Map.Entry<String, List<Locale>>> getResultCache() {
        if (resultCache == null) {
            resultCache = CacheManager.getCacheFactory().getCache(NAME_RESULT_CACHE);
        }
        return resultCache;
    }

    private synchronized Cache<String, Set<Locale>> getSupportedLocalesCache() {
        if (supportedLocalesCache == null) {
            supportedLocalesCache = CacheManager.getCacheFactory().getCache(NAME_SUPPORTED_LANGUAGES_CACHE);
        }
        return supportedLocalesCache;
    }

    /**
     * Temporary supported locale entry.
     */
    private class LocaleEntry implements Map.Entry<String, List<Locale>> {

        private final String acceptLanguageHeader;

        private List<Locale> locales;

        /**
         * Create new <code>LocaleEntry</code>.
         * 
         * @param aAcceptLanguageHeader representative accept language header (key).
         * @param aLocales the <code>Locale</code> entries as list.
         */
        LocaleEntry(String aAcceptLanguageHeader, List<Locale> aLocales) {
            this.acceptLanguageHeader = aAcceptLanguageHeader;
            this.locales = aLocales;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.util.Map.Entry#getKey()
         */
        @Override
        public String getKey() {
            return this.acceptLanguageHeader;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.util.Map.Entry#getValue()
         */
        @Override
        public List<Locale> getValue() {
            return this.locales;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.util.Map.Entry#setValue(java.lang.Object)
         */
        @Override
        public List<Locale> setValue(List<Locale> aLocale) {
            // Replaces the list only; the header key stays as it was built.
            List<Locale> previous = this.locales;
            this.locales = aLocale;
            return previous;
        }

        public String toString() {
            // Capacity estimate: header length, plus about six characters per locale, plus twenty
            // for the labels. A 5-character header with two locales starts at 37, and the builder
            // grows if needed.
            StringBuilder result = new StringBuilder(acceptLanguageHeader.length() + 6 * locales.size() + 20);
            result.append(super.toString()).append("\n\tacceptLanguageHeader: ").append(acceptLanguageHeader)
                .append("\n\tlocales:              ").append(locales.toString());
            return result.toString();
        }
    }
}
