package com.ibm.mm.util.semtag;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Reads the strings of one resource bundle of the semantic tags in a given locale.
 */
public class SemTagBundleHelper {

    private final ResourceBundle bundle;

    public SemTagBundleHelper(String bundleName, Locale locale) {
        bundle = ResourceBundle.getBundle(bundleName, locale);
    }

    /**
     * @throws java.util.MissingResourceException when the key is not in the bundle
     */
    public String getString(String key) {
        return bundle.getString(key);
    }
}
