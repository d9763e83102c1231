/*
 * Serves one named resource bundle in every locale it truly supports, loading through a fixed
 * class loader. The constructor tries each locale from LocaleUtils.getAvailableLocales() and keeps
 * only those whose loaded bundle reports exactly that locale, recording them in a set that backs
 * the list model returned by getLocales() and seeding a weak-keyed cache. getBundle checks that
 * cache first, reloads on a miss, and returns null rather than a fallback bundle when the exact
 * locale cannot be served. Title and description both return the bundle name whatever the locale.
 */
package com.ibm.wps.engine.localized;

import com.ibm.portal.ListModel;
import com.ibm.portal.model.ResourceBundleProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.LocaleUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.WeakHashMap;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ResourceBundleProviderImpl implements ResourceBundleProvider, DebugParser {

    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government " +
        "Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Shared by the constructor, getBundle and isValid; LOG_LEVEL 111 gates all of their entry,
     * exit and text tracing.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResourceBundleProviderImpl.class);
    protected static final int LOG_LEVEL = 111;

	// ~ Instance fields ********************************************************

    private final ClassLoader loader;

    /** Names of resource bundle. */
    private final String name;

    /** Locales indexed by this bundle. */
    private final Set<Locale> locales = Collections.newHashSet();

    /** Locales model exposing the locales indexed by this bundle. */
    private final ListModel<Locale> listModel;

    /** Cache of resource bundle loaded for different locales. */
    private final Map<Locale, ResourceBundle> cache = new WeakHashMap<Locale, ResourceBundle>();

    // ~ Constructors ***********************************************************

    public ResourceBundleProviderImpl(String name, ClassLoader loader) {
        // Checked only when assertions are enabled; the name is otherwise passed straight to
        // ResourceBundle.getBundle on every load.
        assert name != null;

        // Read once so the tracing argument arrays are built only when the level is on.
        boolean isLoggingFine = LOGGER.isLogging(LOG_LEVEL);
        if (isLoggingFine)
            LOGGER.entry(LOG_LEVEL, "ResourceBundleProviderImpl(name, loader)", new Object[] {name, loader});

        // Both fields must be assigned before the loop below, because loadBundle reads name and
        // loader.
        this.name = name;
    	this.loader = loader;
        // For example, if only a German bundle exists, then de_CH loads the German bundle whose
        // locale is de, and fr may load the default-locale bundle; isValid rejects both, so
        // neither locale is listed.
        for (final Locale locale : LocaleUtils.getAvailableLocales()) {
            ResourceBundle bundle = loadBundle(locale);
            if (isValid(bundle, locale)) {
                locales.add(locale);
                // The cache is a WeakHashMap keyed by locale, but the locales set holds these same
                // keys strongly, so entries added here stay for the provider's lifetime.
                cache.put(locale, bundle);
            }
        }
        // Built after the scan; the locales set is never changed afterwards, so getLocales
        // reflects only this construction-time scan, even when getBundle later caches more
        // locales.
        listModel = ListModelHelper.from(locales);

        if (isLoggingFine)
            LOGGER.exit(LOG_LEVEL, "ResourceBundleProviderImpl(name, loader)");

    }

    // ~ Methods ****************************************************************

    /**
     * @see com.ibm.portal.model.ResourceBundleProvider#getBundle(Locale)
     */
    public ResourceBundle getBundle(Locale locale) {
        boolean isLoggingFine = LOGGER.isLogging(LOG_LEVEL);
        if (isLoggingFine)
            LOGGER.entry(LOG_LEVEL, "getBundle(locale)", new Object[] {locale});
        
        ResourceBundle bundle = cache.get(locale);
        if (bundle == null) {
            // A miss can come from a locale that was never scanned or from an entry whose key was
            // dropped; either way the bundle is loaded again.
            bundle = loadBundle(locale);
            if (isValid(bundle, locale)) {
                // A newly valid locale is cached but not added to the locales set, and its entry
                // may vanish once nothing else holds that key.
                cache.put(locale, bundle);
                if (isLoggingFine)
                    LOGGER.text(LOG_LEVEL, "getBundle(locale)", "Using newly loaded bundle [{0}].", new Object[] {bundle});
            } else {
                // Discards the fallback bundle so callers see null instead of text in another
                // language.
                bundle = null;
                if (isLoggingFine)
                    LOGGER.text(LOG_LEVEL, "getBundle(locale)", "Could not load bundle [{0}] for locale [{1}].", new Object[] {name, locale});
            }
        } else {
            if (isLoggingFine)
                LOGGER.text(LOG_LEVEL, "getBundle(locale)", "Using the cached bundle [{0}].", new Object[] {bundle});
        }

        if (isLoggingFine)
            LOGGER.exit(LOG_LEVEL, "getBundle(locale)", bundle);
        
        return bundle;
    }

    /**
     * @see com.ibm.portal.model.ResourceBundleProvider#getDescription(Locale)
     */
    public String getDescription(Locale locale) {
        return name;
    }

    /**
     * Rents a new <code>XMLReader</code> that requests for the parsing of 
     * <code>DebugParser</code> of this class.  
     */
    public XMLReader getDumpReader(Map map) {
        return new DebugParserBase(this, map) {
            public void dump(Object parent) throws SAXException, IOException {
                dumpObject("name", ResourceBundleProviderImpl.this.name);
                dumpObject("locales", ResourceBundleProviderImpl.this.locales);
                dumpObject("loader", ResourceBundleProviderImpl.this.loader);
            }
        };
    }

    /**
     * @see com.ibm.portal.model.ResourceBundleProvider#getLocales()
     */
    public ListModel<Locale> getLocales() {
        return listModel;
    }

    /**
     * @see com.ibm.portal.model.ResourceBundleProvider#getTitle(Locale)
     */
    public String getTitle(Locale locale) {
        return name;
    }

    /**
     * Checks that the bundle exists and was loaded for exactly the given locale.
     */
    private static final boolean isValid(ResourceBundle bundle, Locale locale) {
        boolean isLoggingFine = LOGGER.isLogging(LOG_LEVEL);
        if (isLoggingFine)
            LOGGER.entry(LOG_LEVEL, "isValid", bundle, locale);

        // Exact equality, so a bundle found through the parent chain or the default locale does
        // not count.
        boolean b = (bundle != null) && bundle.getLocale().equals(locale);
        
        if (isLoggingFine)
            LOGGER.exit(LOG_LEVEL, "isValid", b);
        
        return b;
    }

    /**
     * Loads the resource bundle of this provider for the given locale.
     */
    private ResourceBundle loadBundle(Locale locale) {
        try {
            // A missing bundle becomes null rather than an exception, so isValid treats it as
            // unsupported.
            return ResourceBundle.getBundle(name, locale, loader);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    public String toString() {
        return Helper.toString(this);
    }

}
