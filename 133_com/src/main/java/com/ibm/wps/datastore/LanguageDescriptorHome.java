/*
 * Declares two lookups of LanguageDescriptor by Locale, findMatching and find, neither declaring a
 * checked exception.
 */
package com.ibm.wps.datastore;

/**
 * Query interface for <code>LanguageDescriptor</code>s.
 */
public interface LanguageDescriptorHome extends ResourceHome {
    LanguageDescriptor findMatching(java.util.Locale locale);
    LanguageDescriptor find(java.util.Locale locale);
}
