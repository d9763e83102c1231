/*
 * Declares a Resource for one markup: a name, an active flag, a MIME type, a default charset, and
 * a title and a charset per Locale.
 */
package com.ibm.wps.datastore;

import java.util.Collection;

/**
 * A container for all information related to a special markup (eg char-str-lang).
 */
public interface MarkupDescriptor extends Resource {
    int LOD_TITLE = 0;
    int LOD_CHARSET = 1;
    /**
     * LOD_N_ENTRIES is 2, the number of indexes before it; MarkupDescriptorHome repeats the same
     * three values.
     */
    int LOD_N_ENTRIES = 2;

    String getName();
    void setName(String name);                      

    boolean isActive();
    void setActive(boolean active);

    String getMimeType();
    void setMimeType(String mimeType);

    String getDefaultCharset();
    void setDefaultCharset(String defaultCharset);
    String getTitle(java.util.Locale locale);
    void setTitle(java.util.Locale locale, String title);
    String getCharset(java.util.Locale locale);
    String getCharsetOrDefault(java.util.Locale locale);
    void setCharset(java.util.Locale locale, String charset);
    void addLocale(java.util.Locale locale, String title, String charset);
    void addLocale(java.util.Locale locale);
    Collection getLocales();
    void removeLocale(java.util.Locale locale);
    void removeLocales();
}
