/*
 * Declares the data held for a skin record on top of Resource: resource and context roots, active
 * and default flags, a default locale, an int type code, per-locale title and description, a set
 * of markup names and a map of string parameters. Localized text is read and written per Locale;
 * getLocales lists the locales present, and they can be dropped one at a time or all at once.
 */
package com.ibm.wps.datastore;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;

public interface SkinDescriptor extends Resource {
    public abstract String getResourceRoot();

    public abstract void setResourceRoot(String root);

    public abstract String getContextRoot();

    public abstract void setContextRoot(String root);

    public abstract boolean isActive();

    public abstract void setActive(boolean active);

    public abstract boolean isDefault();

    public abstract void setDefault(boolean _default);

    public abstract Locale getDefaultLocale();

    public abstract void setDefaultLocale(Locale locale);

    public abstract int getType();

    public abstract void setType(int i);

    public abstract String getTitle(Locale locale);

    public abstract void setTitle(Locale locale, String title);

    public abstract String getDescription(Locale locale);

    public abstract void setDescription(Locale locale, String description);

    /**
     * Adds a locale together with its title and description in one call, while the one-argument
     * form below takes the locale alone.
     */
    public abstract void addLocale(Locale locale, String title,
            String description);

    public abstract void addLocale(Locale locale);

    public abstract Collection<Locale> getLocales();

    public abstract void removeLocale(Locale locale);

    public abstract void removeLocales();

    public abstract void addMarkup(String markup);
    
    public abstract Collection<String> getMarkups();

    public abstract boolean supportsMarkup(String markupType);

    public abstract void removeMarkup(String markupType);

    public abstract void removeMarkups();

    /**
     * Parameter names come back as an Enumeration of String, whereas markups and locales come back
     * as Collections.
     */
    public abstract Enumeration<String> getParameterNames();

    public abstract void setParameter(String name, String value);

    public abstract String getParameterValue(String name);

    public abstract void removeParameter(String name);

    public abstract void removeParameters();
}
