package com.zalnenex.resource;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A resource bundle of the blox in one locale. The constructor throws MissingResourceException
 * when there is no bundle of that name.
 */
public class Resource
{
    private final ResourceBundle bundle;

    public Resource(String name, Locale locale)
    {
        bundle = ResourceBundle.getBundle(name, locale);
    }

    /** Returns the string of the key; a missing key throws MissingResourceException. */
    public String getStringWithException(String key)
    {
        return bundle.getString(key);
    }
}
