package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 
 * Based on the themes and skins concept of WebSphere portal (see portlet API Guide), a <code>ThemeDescriptor</code> concatenates
 * skin descriptors (objects of type {@link SkinDescriptor SkinDescriptor}) to build a theme. It specifies the default 
 * skin descriptor and the resource root path used for this theme. In addition, it handles localized titles and 
 * descriptions. For a detailed description of themes and skins see the portlet API Guide.
 * 
 * A theme and a skin both have an ID and a textual description and can be activated or disabled. Additional
 * parameters define the appearance of all pages on the client depending on the mime type.
 * 
 */
public interface ThemeDescriptor extends Resource
{

    /**
     * @return the absolute (but relative to the portal application) path to the root directory of this theme 
     */
    public String getResourceRoot();

    /**
     * Set the absolute (but relative to the portal application) path to the root directory of this theme
     * @param aResourceRoot the resource root
     */
    public void setResourceRoot(String aResourceRoot);

    /**
     * @return if this theme can be displayed or not
     */
    public boolean isActive();

    /**
     * Enable or disable this theme
     * @param aActive the active flag
     */
    public void setActive(boolean aActive);

    /**
     * @return if this theme is the default theme or not
     */
    public boolean isDefault();

    /**
     * Set this theme to the default theme or remove the default flag
     * @param aDefault the default flag
     */
    public void setDefault(boolean aDefault);

    /**
     * @return the default theme locale
     */
    public Locale getDefaultLocale();

    /**
     * Set the default theme locale that is used, when no localized title exists for one of the supported locales
     * @param aLocale the default locale
     */
    public void setDefaultLocale(Locale aLocale);

    /**
     * @return the object ID of the default skin descriptor of this theme
     */
    public ObjectID getDefaultSkinObjectID();

    /**
     * Set the default skin of this theme
     * @param aSkin the default skin object
     */
    public void setDefaultSkin(SkinDescriptor aSkin);

    /**
     * @param aLocale a supported locale
     * @return the default theme title if no localized title exists
     */
    public String getTitle(Locale aLocale);

    /**
     * Set a theme title for a specific locale
     * @param aLocale the supported locale
     * @param aTitle the theme title
     */
    public void setTitle(Locale aLocale, String aTitle);

    /**
     * @param aLocale a supported locale
     * @return the default theme description if no localized description exists
     */
    public String getDescription(Locale aLocale);

    /**
     * Set a theme description for a specific locale
     * @param aLocale the supported locale
     * @param aDesc the theme description
     */
    public void setDescription(Locale aLocale, String aDesc);

    /**
     * Add a supported locale with its corresponding title and description
     * @param aLocale the supported locale
     * @param aTitle the theme title
     * @param aDesc the theme description
     */
    public void addLocale(Locale aLocale, String aTitle, String aDesc);

    /**
     * Add a supported locale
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
     * Add a supported markup for this theme
     * @param aMarkup the supported markup
     */
    public void addMarkup(String aMarkup);

    /**
     * @return all supported markups
     */
    public Collection getMarkups();

    /**
     * @return if the given markup is supported by this theme
     */
    public boolean supportsMarkup(String aMarkup);

    /**
     * Remove one supported markup from this theme
     * @param aMarkup the markup that should be removed
     */
    public void removeMarkup(String aMarkup);

    /**
     * Remove all supported markups from this theme
     */
    public void removeMarkups();

    /**
     * @return all parameter names of this theme descriptor as {@link java.lang.String String} objects
     */
    public Enumeration getParameterNames();

    /**
     * Add a parameter (name and value) to this theme descriptor
     * @param aName the name of the parameter
     * @param aValue the value of the parameter
     */
    public void setParameter(String aName, String aValue);

    /**
     * @return the parameter value for a given parameter name
     */
    public String getParameterValue(String aName);

    /**
     * Remove a parameter from this theme descriptor
     * @param aName the name of the parameter that should be removed
     */
    public void removeParameter(String aName);

    /**
     * Remove all parameters from this theme descriptor
     */
    public void removeParameters();

}
