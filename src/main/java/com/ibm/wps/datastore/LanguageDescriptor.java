package com.ibm.wps.datastore;

import java.util.Collection;
import java.util.Locale;

/**
 * PortalDataObject: Language Descriptor.
 */
public interface LanguageDescriptor extends Resource {

    /**
     * LOD_TITLE is the only localized entry, so LOD_N_ENTRIES, the entry count, is 1; a new entry
     * would take index 1 and raise the count to 2.
     */
    public static final int LOD_TITLE = 0;
    public static final int LOD_N_ENTRIES = 1;

    /**
     * resource bundle locale specifier
     */
    public Locale getLocale();

    public void setLocale(Locale locale);

    /**
     * The alternative (fallback) language is used when the
     * requested resource is not found.
     */
    public Locale getLocaleAlt();

    public void setLocaleAlt(Locale locale);

    /**
     * The active state controls the ability to become the selected language.
     */
    public boolean isActive();

    public void setActive(boolean active);

    /**
     * The bidi property controls whether this language is rendered in
     * left to right (LTR) or right to left (RTL).
     */
    public boolean isBidi();

    public void setBidi(boolean bidi);

    /**
     * The default property marks the default language.
     */
    public boolean isDefault();

    /**
     * The parameter is named default_locale because default is a Java keyword.
     */
    public void setDefault(boolean default_locale);

    /**
     * Retrieves a locale specific entry.
     */
    public String getTitle(Locale locale);

    /**
     * Assigns a locale specific entry.
     */
    public void setTitle(Locale locale, String title);

    /**
     * Adds an additional locale container object with content.
     */
    public void addLocale(Locale locale, String title);

    /**
     * Adds an existing additional locale container
     */
    public void addLocale(Locale locale);

    /**
     * Returns a ordered list of the available locale
     * @return is a collection of Locale objects ordered by decreasing match
     * of language, country, variant.
     */
    public Collection<Locale> getLocales();

    public void removeLocale(Locale locale);

    public void removeLocales();
}
