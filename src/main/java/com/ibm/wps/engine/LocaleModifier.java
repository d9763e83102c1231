package com.ibm.wps.engine;

import java.util.Locale;

/**
 * A request whose locale the engine may set: the request wrappers implement it, and the phases,
 * the locale preprocessors and the content handler set the locale that the request's state or
 * cookie holds.
 */
public interface LocaleModifier
{
    /**
     * Sets the locale that the request reports from now on.
     *
     * @param locale the locale
     */
    void setLocale(Locale locale);
}
