package com.ibm.wps.datastore;

/**
 * A language description.
 * 
 * Basicly this interface is a wrapper for <code>java.util.Locale</code>.
 */
public interface LanguageDescriptor {
    java.util.Locale getLocale();
    /**
     * The title is rendered for a reader of displayLocale, which may differ from getLocale().
     */
    String getTitle(java.util.Locale displayLocale);
}
