package com.ibm.portal.model;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.admin.LocaleCapable;

import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The entry point to get a {@link LocalizedContext}. Additionally provides convenience methods to get other
 * informations depending on locales.
 *
 */
public interface LocalizedContextHome extends LocaleCapable
{
    /**
     * Returns a {@link LocalizedContext} for the given locale string.
     * 
     * @param requiredLocale
     *            The required locale to check.
     * @return Returns a locale matching list.
     */
    LocalizedContext getLocalizedContext( String requiredLocale );

    /**
     * Returns a {@link LocalizedContext} for all matching supported locales. A locale matches if it is supported and if
     * the list provides this locale.
     *
     * @param requiredLocales
     *            A list of required locales to check.
     * @return Returns a locale matching list.
     */
    LocalizedContext getLocalizedContext( List<Locale> requiredLocales );

    /**
     * Returns a {@link LocalizedContext} for all matching supported locales. A locale matches if it is supported and if
     * the list provides this locale.
     *
     * @param requiredLocales
     *            A list of required locales to check.
     * @return Returns a locale matching list.
     */
    LocalizedContext getLocalizedContext( Enumeration<Locale> requiredLocales );

    /**
     * Returns the default locale to use. This locale should be used if not explicitly another locale should be used.
     *
     * @return the default locale to use
     */
    Locale getDefaultLocale();

    /**
     * Returns a set of available locales.
     * 
     * @return a Set of available Locales.
     */
    Set<Locale> getAvailableLocales();


    /**
     * @return returns all supported locales from all configured Languages.
     */
    @Override
    public IterableListModel<Locale> getSupportedLocales();


    /**
     * Returns an additional {@link Set} of similar supported locales for a given {@link Locale}.
     *
     * @param locale
     *            The {@link Locale} for which you like to get similar supported {@link Locale}s
     * @return The {@link Set} of similar supported {@link Locale}s.
     */
    Set<Locale> getExpandedLocales( Locale locale );

    /**
     * Represents the base text direction for a given locale.
     */
    /**
     * Gives the comparator that orders localized strings of a locale, and the locales it has
     * comparators for.
     */
    public interface ComparatorFactory
    {
        Comparator<? super String> getComparator( Locale locale );

        List<Locale> getLocales();
    }

    public enum BASE_TEXT_DIRECTION
    {
        /**
         * toString is overridden per constant, so LTR.toString() gives "ltr" while LTR.name()
         * still gives "LTR".
         */
        LTR
        {
            // Constants with bodies are anonymous subclasses, so LTR.getClass() is not
            // BASE_TEXT_DIRECTION.class; compare with getDeclaringClass() instead.
            @Override
            public String toString()
            {
                return "ltr";
            }
        },
        /**
         * Prints as "rtl", but valueOf needs "RTL": valueOf("rtl") throws
         * IllegalArgumentException, so toString output cannot be parsed back directly.
         */
        RTL
        {
            @Override
            public String toString()
            {
                return "rtl";
            }
        },
        /**
         * Has no toString override, so it prints as "UNDEFINED", in upper case unlike the other
         * two constants. It is returned when no direction follows from the language.
         */
        UNDEFINED;
    }


    /**
     * Returns the base text direction for a given locale.
     *
     * @param locale
     *            A locale
     * @return The text direction. Either {@link BASE_TEXT_DIRECTION#UNDEFINED undefined} or the direction based
     *         on the language.
     *
     * @see LocalizedContextHome.BASE_TEXT_DIRECTION
     */
    public BASE_TEXT_DIRECTION getBaseTextDirection( final Locale locale );


    /**
     * Gets the {@link ResourceBundleProvider} for a given resource id.
     *
     * @param resourceId
     *            The resourceId and baseName of the bundle. See
     *            {@link java.util.ResourceBundle#getBundle(String, java.util.Locale)}
     * @param classLoader
     *            The class loader to load the bundle with.
     * @return the {@link ResourceBundleProvider} for the given resource id
     */
    public ResourceBundleProvider getResourceBundleProvider( String resourceId, ClassLoader classLoader );

}
