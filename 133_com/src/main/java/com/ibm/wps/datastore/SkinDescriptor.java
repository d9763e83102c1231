package com.ibm.wps.datastore;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 
 * Based on the themes and skins concept of WebSphere portal (see portlet API Guide), a <code>SkinDescriptor</code> is part of a
 * <code>ThemeDescriptor</code> (theme). It is a sub object of class {@link ThemeDescriptor ThemeDescriptor}
 * which concatenates skin descriptors to form a theme. Each skin descriptor handles specific 
 * characteristics of a page, an area or a portlet presentation. For a detailed description of themes and skins 
 * see the portlet API Guide.
 * 
 * A theme and a skin both have an ID and a textual description and can be activated or disabled. Additional
 * parameters define the appearance of all pages on the client depending on the mime type.
 * 
 */
public interface SkinDescriptor extends Resource
{

    /**
     * @return the absolute (but relative to the portal application) path to the root directory of this skin 
     */
    public String getResourceRoot();

    /**
     * Set the absolute (but relative to the portal application) path to the root directory of this skin
     * @param aResourceRoot the resource root
     */
    public void setResourceRoot(String aResourceRoot);

    /**
     * @return if this skin can be displayed or not
     */
    public boolean isActive();

    /**
     * Enable or disable this skin
     * @param aActive the active flag
     */
    public void setActive(boolean aActive);

    /**
     * @return if this skin is the default skin or not
     */
    public boolean isDefault();

    /**
     * Set this skin to the default skin or remove the default flag
     * @param aDefault the default flag
     */
    public void setDefault(boolean aDefault);

    /**
     * @return the default skin locale
     */
    public Locale getDefaultLocale();

    /**
     * Set the default skin locale that is used, when no localized title exists for one of the suupored locales
     * @param aLocale the default locale
     */
    public void setDefaultLocale(Locale aLocale);

    /**
     * @return the type of this portlet skin
     */
    public int getType();

    /**
     * Set the type of this portlet skin
     * @param aType
     */
    public void setType(int aType);

    /**
     * @param aLocale a supported locale
     * @return the default skin title if no localized title exists
     */
    public String getTitle(Locale aLocale);

    /**
     * Set a skin title for a specific locale
     * @param aLocale the supported locale
     * @param aTitle the skin title
     */
    public void setTitle(Locale aLocale, String aTitle);

    /**
     * @param aLocale a supported locale
     * @return the default skin description if no localized description exists
     */
    public String getDescription(Locale aLocale);

    /**
     * Set a skin description for a specific locale
     * @param aLocale the supported locale
     * @param aDesc the skin description
     */
    public void setDescription(Locale aLocale, String aDesc);

    /**
     * Add a supported locale of the skin with its corresponding title and description
     * @param aLocale the supported locale
     * @param aTitle the skin title
     * @param aDesc the skin description
     */
    public void addLocale(Locale aLocale, String aTitle, String aDesc);

    /**
     * Add a supported locale of the skin
     * @param aLocale the supported locale
     */
    public void addLocale(Locale aLocale);

    /**
     * @return all locales for which localized values are available
     */
    public Collection getLocales();

    /**
     * Remove one supported locale and all attached localized informations
     * @param aLocale the supported locale that should be removed
     */
    public void removeLocale(Locale aLocale);

    /**
     * Remove all locales and all attached localized informations
     */
    public void removeLocales();

    /**
     * Add a supported markup for this skin
     * @param aMarkup the supported markup
     */
    public void addMarkup(String aMarkup);

    /**
     * @return all supported markups
     */
    public Collection getMarkups();

    /**
     * @return if the given markup is supported by this skin
     */
    public boolean supportsMarkup(String aMarkup);

    /**
     * Remove one supported markup from this skin
     * @param aMarkup the markup that should be removed
     */
    public void removeMarkup(String aMarkup);

    /**
     * Remove all supported markups from this skin
     */
    public void removeMarkups();

    /**
     * @return all parameter names of this skin descriptor as {@link java.lang.String String} objects
     */
    public Enumeration getParameterNames();

    /**
     * Add a parameter (name and value) to this skin descriptor
     * @param aName the name of the parameter
     * @param aValue the value of the parameter
     */
    public void setParameter(String aName, String aValue);

    /**
     * @return the parameter value for a given parameter name
     */
    public String getParameterValue(String aName);

    /**
     * Remove a parameter from this skin descriptor
     * @param aName the name of the parameter that should be removed
     */
    public void removeParameter(String aName);

    /**
     * Remove all parameters from this skin descriptor
     */
    public void removeParameters();

}
