// Stand-in for the process server's client library (com.ibm.bpc.clientcore): locale helpers of its
// clients. The client library's message catalog is not to be had, so no text is found for a key and
// callers show the key itself.
package com.ibm.bpc.clientcore.util;

import java.util.List;
import java.util.Locale;

public class LocaleUtils {

    public static String getLocalizedString(String key, Locale locale) {
        return null;
    }

    /** Of the given locales, the one asked for, else one of its language; null if none fits. */
    public static Locale getSupportedLocale(Locale locale, List locales) {
        if (locales == null || locale == null) {
            return null;
        }
        if (locales.contains(locale)) {
            return locale;
        }
        for (Object each : locales) {
            if (((Locale) each).getLanguage().equals(locale.getLanguage())) {
                return (Locale) each;
            }
        }
        return null;
    }
}
