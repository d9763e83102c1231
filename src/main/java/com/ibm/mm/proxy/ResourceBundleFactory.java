package com.ibm.mm.proxy;

import com.ibm.mm.proxy.util.ResourceBundleFactoryImpl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Factory object to retrieve resource bundles for a particular locale.
 * 
 */
public abstract class ResourceBundleFactory {

    /** Static factories keys and entry. Each locale has a single factory */
    private static Map<Locale, ResourceBundleFactory> factories = new HashMap<Locale, ResourceBundleFactory>();

    /**
     * Abstract method to fetch the resource bundle for the specified locale and bundle path value.
     * 
     * @param locale the locale for the bundle
     * @param bundlePath the bundle name path for the bundle
     * @return the resource bundle instance for the locale or null is it cannot be obtained
     */
    public abstract ResourceBundle getResourceBundle(Locale locale, String bundlePath);

    /**
     * Loads a resource bundle in the locale this factory was created for.
     */
    public abstract ResourceBundle getResourceBundle(String bundleName);

    /**
     * Gets the factory for the specified locale object. This method caches factories based on locales.
     * 
     * @param locale the locale for the request
     * @return the factory instance for the locale
     */
    public static ResourceBundleFactory getInstance(Locale locale) {
        // Locking the map gives concurrent callers for the same locale one shared factory. A
        // factory is created on a locale's first request and kept for the life of the class. A
        // null locale is accepted as a key.
        synchronized (factories) {
            if (factories.containsKey(locale)) {
                return factories.get(locale);
            } else {
                ResourceBundleFactoryImpl impl = new ResourceBundleFactoryImpl(locale);
                factories.put(locale, impl);
                return impl;
            }
        }
    }

}
