package com.ibm.portal.model;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.admin.LocaleCapable;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Represents the list of supported locales. Offers methods to get a resource bundle and functions to get the
 * localized description/title of a {@link Localized} for the current {@link LocalizedContext}.
 *
 */
public interface LocalizedContext extends IterableListModel<Locale>, LocaleCapable
{
    /**
     * Returns a supported locale from the list supported locales the most fitted to the given locales (in the given
     * order). This method will return <code>null</code>, if no supported locale exists this locale list.
     *
     * @param candidates
     *            The list of candidates you want to check for a spot. This list is not modified.
     * @return a supported locale contained in the candidates
     */
    Locale getPreferredLocale( Iterator<Locale> candidates );

    /**
     * Returns a supported locale from the list supported locales the most fitted to the given locales (in the given
     * order). This method will return <code>null</code>, if no supported locale exists this locale list.
     *
     * @param candidates
     *            The list of candidates you want to check for a spot. This list is not modified.
     *
     * @see #getPreferredLocale(Iterator)
     */
    Locale getPreferredLocale( Iterable<Locale> candidates );

    /**
     * Returns a supported locale from the list supported locales the most fitted to the given locales (in the given
     * order). This method will return <code>null</code>, if no supported locale exists this locale list.
     *
     * @param candidates
     *            The list of candidates you want to check for a spot. This list is not modified.
     *
     * @see #getPreferredLocale(Iterator)
     */
    Locale getPreferredLocale( ListModel<Locale> candidates );

    /**
     * Returns a sub list of all supported locales fitted to the given candidates. For detailed informations see
     * {@link #getPreferredLocale(Iterator)}
     *
     * @param candidates
     */
    List<Locale> getPreferredLocales( Iterator<Locale> candidates );

    /**
     * Returns a sub list of all supported locales fitted to the given candidates. For detailed informations see
     * {@link #getPreferredLocale(Iterator)}
     *
     * @param candidates
     */
    List<Locale> getPreferredLocales( Iterable<Locale> candidates );

    /**
     * Returns a sub list of all supported locales fitted to the given candidates. For detailed informations see
     * {@link #getPreferredLocale(Iterator)}
     *
     * @param candidates
     */
    List<Locale> getPreferredLocales( final ListModel<Locale> candidates );

    /**
     * Returns the default locale for which title/description is rendered if no other localized string is available.
     *
     * @deprecated Use the localized-aware variants instead.
     * @see #getPreferredLocale(Iterator)
     */
    @Deprecated
    Locale getDefaultLocale();

    /**
     * Returns the localized, human consumable description for the given object.
     * 
     * @param localized
     * @return the description from the given {@link Localized}, selected in the locale that best fits this
     *         {@link LocalizedContext}.
     *
     * @deprecated Use the localized-aware variants instead.
     * @see #getLocalizedDescription(Localized)
     */
    @Deprecated
    String getDescription( Localized localized );


    /**
     * Returns the localized, human consumable description for the given object together with its locale.
     * 
     * @param localized
     * @return the description from the given {@link Localized}, selected in the locale that best fits this
     *         {@link LocalizedContext}.
     */
    Map.Entry<Locale, String> getLocalizedDescription( Localized localized );


    /**
     * Returns the localized, human consumable title for the given object.
     * 
     * @param localized
     * 
     * @return the title from the given {@link Localized}, selected in the locale that best fits this
     *         {@link LocalizedContext}.
     *
     * @deprecated Use the localized-aware variants instead.
     * @see #getLocalizedTitle(Localized)
     */
    @Deprecated
    String getTitle( Localized localized );


    /**
     * Returns the localized, human consumable title for the given object together with its locale.
     * 
     * @param localized
     * 
     * @return the title from the given {@link Localized}, selected in the locale that best fits this
     *         {@link LocalizedContext}.
     */
    Map.Entry<Locale, String> getLocalizedTitle( Localized localized );


    /**
     * Returns a resource bundle for the specified resourceId that best fits this {@link LocalizedContext}.
     * 
     * @see LocalizedContext#getResourceBundle(String, ClassLoader)
     * 
     * @param resourceId
     *            The resource id of the bundle to load
     * @return a resource bundle selected in the locale that best fits this {@link LocalizedContext}
     */
    ResourceBundle getResourceBundle( String resourceId );


    /**
     * Returns a resource bundle for the specified bundle name that best fits this {@link LocalizedContext}.
     * 
     * @param bundleName
     *            The bundle's name.
     * @param classLoader
     *            The class loader to use to load the bundle.
     * @return a resource bundle selected in the locale that best fits this {@link LocalizedContext}
     */
    ResourceBundle getResourceBundle( String bundleName, ClassLoader classLoader );

    /**
     * Returns an array containing all the supported locales.
     */
    Locale[] toArray();

    /**
     * Returns an {@link IterableListModel} containing all the supported locales.
     *
     * @deprecated Use the preferred supported locales instead.
     */
    @Override
    @Deprecated
    IterableListModel<Locale> getSupportedLocales();

    /**
     * @return the list of locales that are supported by this {@link LocalizedContext} and preferred by the user.
     * 
     */
    List<Locale> getPreferredSupportedLocales();

    /**
     * @return The most preferred locale of this {@link LocalizedContext}, i.e. the first locale in the list returned by
     *         {@link LocalizedContext#getPreferredSupportedLocales()}
     */
    Locale getPreferredSupportedLocale();

    /**
     * Returns an iterator over the supported locales.
     */
    Iterator<Locale> iterator();
}
