package com.ibm.wps.datastore;

import java.util.Collection;
import java.util.Locale;

/**
 * <p> MarkupDescriptor represents the data about a Markup.</p>
 */
public interface MarkupDescriptor extends Resource
{
    /**
     * Each index is derived from the previous one: TITLE 0, CHARSET 1, N_ENTRIES 2. A new entry
     * inserted before LOD_N_ENTRIES moves the count to 3. MarkupDescriptorHome repeats these
     * values, so both must stay equal.
     */
    public static final int LOD_TITLE = 0;
    public static final int LOD_CHARSET = LOD_TITLE + 1;
    public static final int LOD_N_ENTRIES = LOD_CHARSET + 1;


    public String getName();

    public void setName(String markupName);

    public boolean isActive();

    public void setActive(boolean state);

    public String getMimeType();

    public void setMimeType(String mimeType);

    public String getDefaultCharset();

    public void setDefaultCharset(String defaultCharset);

    public String getTitle(Locale locale);

    public void setTitle(Locale locale, String title);

    public String getCharset(Locale locale);

    public String getCharsetOrDefault(Locale locale);

    public void setCharset(Locale locale, String charset);

    /**
     * Adds all & sets an additional locale container object with content.
     */
    public void addLocale(Locale locale, String title, String charset);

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

    /**
     * Removes an existing additional locale container
     */
    public void removeLocale(Locale locale);

    /**
     * Removes all existing additional locale containers
     */
    public void removeLocales();

}
