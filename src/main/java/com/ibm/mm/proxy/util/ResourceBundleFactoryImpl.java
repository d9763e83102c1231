package com.ibm.mm.proxy.util;

import com.ibm.mm.proxy.ResourceBundleFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Factory class for ResourceBundles.  Caches ResourceBundles for the
 * Locale the factory was created with.
 */
public class ResourceBundleFactoryImpl extends ResourceBundleFactory
{
    protected final static String COPYRIGHT =
        "Licensed Materials - Property of Example Holdings, " +
        ", (C) 5724-U69 Copyright Example Holdings 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

    private static final String LOG_CLASS = ResourceBundleFactoryImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /**
     * Cache of bundles already loaded, keyed by bundle name plus the factory's language and
     * country; the locale never changes after construction.
     */
    private final Map<String, ResourceBundle> bundleMap =
        Collections.synchronizedMap(new HashMap<String, ResourceBundle>());
    private final Locale locale;
    
    public ResourceBundleFactoryImpl(Locale locale) {
        // Checked once so the entry and exit calls, and their argument arrays, are only made when
        // FINER logging is on.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "ResourceBundleFactoryImpl(locale)", new Object[] {locale});
        
        this.locale = locale;
        
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "ResourceBundleFactoryImpl(locale)");
    }
    
    /**
     * Loads resource bundles for use in proxy messages.  Uses Locale the
     * factory was instantiated with to find a resource bundle.
     * 
     * Bundles are cached by bundle name and locale so that repeated 
     * lookups for bundles in the same locale do not need to 
     * retrieve a bundle from Java's default bundle cache.
     * 
     * @param bundleName base name of the bundle
     * @return ResourceBundle for the locale
     */
    @Override
    public ResourceBundle getResourceBundle(String bundleName) { 
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "getResourceBundle(bundleName)", new Object[] {bundleName});
        
        // Example key: "messages" with Locale.US gives "messages_en_US"; a locale with no country
        // gives "messages_en_". The variant is not part of the key.
        String key = new StringBuilder(bundleName)
            .append("_")
            .append(locale.getLanguage())
            .append("_")
            .append(locale.getCountry())
            .toString();
        if (bundleMap.containsKey(key)) {
            return bundleMap.get(key);
        }
        
        // If no bundle is found, getBundle throws MissingResourceException, which reaches the
        // caller, and nothing is cached.
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale);
        if (bundle != null) {
            bundleMap.put(key, bundle);
        }
        
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "getResourceBundle(bundleName)", bundle);
        return bundle;
    }

    /**
     * Loads the bundle through the factory of the given locale, which caches it.
     */
    @Override
    public ResourceBundle getResourceBundle(Locale locale, String bundlePath) {
        return ResourceBundleFactory.getInstance(locale).getResourceBundle(bundlePath);
    }
}
