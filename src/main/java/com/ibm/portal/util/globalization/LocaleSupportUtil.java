/*
 * Declares one lookup per locale form (Locale, RFC tag string, ICU ULocale and Enumeration), each
 * returning the same form it takes.
 */
package com.ibm.portal.util.globalization;

import com.ibm.icu.util.ULocale;

import java.util.Enumeration;
import java.util.Locale;

/**
 * A set of utilities to map locales.
 */
public interface LocaleSupportUtil {
    public Locale getPortalDefinedLocale(Locale locale);
    public String getPortalDefinedRFCTag(String rfcTag);
    public ULocale getPortalDefinedULocale(ULocale ulocale);
    public Enumeration getPortalDefinedLocales(Enumeration enume);
}
