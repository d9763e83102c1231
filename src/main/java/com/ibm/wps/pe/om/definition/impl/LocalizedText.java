package com.ibm.wps.pe.om.definition.impl;

import java.util.Locale;

import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.common.DisplayName;

/**
 * A description or display name of a definition in one locale, as its descriptor holds it.
 */
final class LocalizedText implements Description, DisplayName
{
    private final String text;

    private final Locale locale;

    private LocalizedText(String text, Locale locale)
    {
        this.text = text;
        this.locale = locale;
    }

    /** @return the text in the locale, or null if the descriptor has none */
    static LocalizedText of(String text, Locale locale)
    {
        return text == null ? null : new LocalizedText(text, locale);
    }

    public String getDescription()
    {
        return text;
    }

    public String getDisplayName()
    {
        return text;
    }

    public Locale getLocale()
    {
        return locale;
    }
}
