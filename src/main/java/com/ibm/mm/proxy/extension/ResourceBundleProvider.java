/*
 * Returns ResourceBundles by name and locale. Each loaded bundle is cached in a static
 * synchronized map keyed by name, language and country, and a built-in one-entry bundle is
 * returned when no name is given.
 */
package com.ibm.mm.proxy.extension;

import java.util.Collections;
import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Load and get resource bundles.
 *
 */
public class ResourceBundleProvider {
    
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, , (C) 5724-U69 Copyright Acme Co. "
        + "2008, 2010, 2012 - All Rights reserved. US Government Users Restricted "
        + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with Acme Co.";

    //@trace
    private static final String LOG_CLASS = ResourceBundleProvider.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS, "com.ibm.mm.proxy.resources.Messages");
    
    /**
     * The key format is bundleName_language_country; for Messages with Locale.GERMANY the key is
     * Messages_de_DE, and a locale without a country gives a key ending in an underscore, as in
     * Messages_de_.
     */
    private static final Map<String, ResourceBundle> bundleMap =
        Collections.synchronizedMap(new HashMap<String, ResourceBundle>());
    
    /**
     * Fallback for a null bundle name: its only key, id, maps to the pattern {0}, which formats to
     * its first argument.
     */
    private static ListResourceBundle defaultBundle = new ListResourceBundle() {
        protected Object[][] getContents() {
            return new Object[][]{
                    // LOCALIZE THIS
                        {"id", "{0}"},
                    // END OF MATERIAL TO LOCALIZE
                  };
        }
    };
    /**
     * Get a resource bundle.
     * @param locale
     * @param bundleName
     * @return The bundle, or a default bundle if no name is given.
     */
    public static ResourceBundle getResourceBundle(
        Locale    locale,
        String    bundleName )
    {
        //@trace
        boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);
        
        if(bTrace){
            LOGGER.entering(LOG_CLASS, "getResourceBundle(bundleName)", new Object[]{bundleName, locale});
        }
        
        // Checked before the cache key is built, so a null name never reads the locale.
        if(bundleName == null){
            return defaultBundle;
        }
        
        String lanCountry = bundleName + "_" + locale.getLanguage() + "_" + locale.getCountry();
        
        // containsKey and get are separate calls on the map, so concurrent first requests for one
        // key may each load the bundle, with the later put replacing the earlier entry.
        if(bundleMap.containsKey(lanCountry)){
        
            return bundleMap.get(lanCountry);
            
        } else {
            
            // Retrieve it.
            ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale);
            
            // Cache it.
            if(bundle != null){
                // ResourceBundle.getBundle throws MissingResourceException when no bundle is
                // found, so a failed lookup reaches the caller and nothing is cached.
                bundleMap.put(lanCountry, bundle);
            }
        
            if(bTrace){
                LOGGER.exiting(LOG_CLASS, "getResourceBundle(bundleName)", bundle);
            }
            
            return bundle;
        }
    }
    
    
}
