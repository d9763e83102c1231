package com.ibm.portal.model;

import com.ibm.portal.Localized;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Provides a named {@link ResourceBundle} for each of the supported locales.
 */
public interface ResourceBundleProvider extends Localized
{
    /**
     * Loads a resource bundle for a locale.
     *
     * @param locale the locale of the bundle
     * @return the bundle for the given locale
     *
     * @see ResourceBundle#getBundle(String, java.util.Locale, ClassLoader)
     */
    ResourceBundle getBundle( Locale locale );
}
