package com.ibm.wps.wsrp.util;

import java.util.Locale;

/**
 * Converts between the WSRP form of a locale, the RFC 1766 tag ("en-US"), and
 * <code>java.util.Locale</code>.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    /**
     * Returns the locale of a WSRP locale tag such as "en-US"; "en_US" is read the same way.
     */
    public static Locale getLocale(String wsrpLocale) {
        if (wsrpLocale == null) {
            return null;
        }
        String[] parts = wsrpLocale.trim().split("[-_]", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }

    /**
     * Returns the locales of the given WSRP locale tags, in their order; none for null.
     */
    public static Locale[] getLocales(String[] wsrpLocales) {
        if (wsrpLocales == null) {
            return new Locale[0];
        }
        Locale[] locales = new Locale[wsrpLocales.length];
        for (int i = 0; i < wsrpLocales.length; i++) {
            locales[i] = getLocale(wsrpLocales[i]);
        }
        return locales;
    }

    /**
     * Returns the WSRP locale tag of a locale: language, country and variant joined by "-".
     */
    public static String getWsrpLocale(Locale locale) {
        if (locale == null) {
            return null;
        }
        StringBuffer tag = new StringBuffer(locale.getLanguage());
        if (locale.getCountry().length() > 0) {
            tag.append('-').append(locale.getCountry());
        }
        if (locale.getVariant().length() > 0) {
            tag.append('-').append(locale.getVariant());
        }
        return tag.toString();
    }
}
