package com.ibm.portal;

import java.util.Locale;

/**
 * An object with a title and a description in each of the locales it supports.
 */
public interface Localized {

    /** @return the title in the given locale, or <code>null</code> if there is none */
    String getTitle(Locale aLocale);

    /** @return the description in the given locale, or <code>null</code> if there is none */
    String getDescription(Locale aLocale);

    /** @return the locales that a title or description is given in */
    ListModel<Locale> getLocales();
}
