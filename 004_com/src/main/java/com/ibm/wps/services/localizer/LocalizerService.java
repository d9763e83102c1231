package com.ibm.wps.services.localizer;

import com.ibm.wps.services.Service;

import java.util.Locale;
import java.util.Set;

/**
 * Localizer service.
 *
 */
public abstract class LocalizerService extends Service
{
    /**
     * Callers normally go through Localizer, which fetches one implementation from the service
     * manager. getSupportedLocale may return null, so callers must handle a locale with no
     * supported match.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76 and 5724-E77, " + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " + "IBM Corp.";

    /**
     * Get the default locale.
     *
     * @return the default locale
     */
    public abstract Locale getDefault();

    /**
     * Get the system default locale.
     *
     * @return the system default locale
     */
    public abstract Locale getSystemDefault();

    /**
     * Get the languages of the bidi locales.
     *
     * @return the bidi language codes
     */
    public abstract Set getBidi();

    /**
     * Get supported locale that is closest to given locale.
     * <p>
     * If the given locale is supported it is returned, otherwise a matching supported locale. If none matches, <code>null</code> is returned.
     * </p>
     *
     * @param aLocale Given locale to map.
     * @return Found available locale that matches given locale.
     */
    public abstract Locale getSupportedLocale(Locale aLocale);

}
