package com.ibm.portal.admin;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.TimeStamped;

import java.util.Locale;

/**
 * A language that the portal supports: its locale, with a title and description in each of the
 * supported locales. Languages are listed by the language list of the administrable model.
 */
public interface Language extends TimeStamped, Identifiable, Localized {

    /** @return the locale of this language */
    Locale getLocale();
}
