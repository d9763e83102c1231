package com.ibm.portal.model;

import com.ibm.portal.Localized;

import java.util.Enumeration;
import java.util.Locale;

/**
 * The <code>LocalizedStringResolver</code> extends the functionality of the <code>LocalizedContext</code>. It allows
 * <code>Titles</code> and <code>Descriptions</code> to be resolved into strings against a list of locales.
 * 
 * 
 */
public interface LocalizedStringResolver
{
    /**
     * Returns the localized, human consumable title for the given object.
     * 
     * @param localized
     * @param locales
     *            - An {@link Enumeration} of prefered {@link Locale}'s. The <code>LocalizedStringResolver</code> will
     *            "use" the best locale of the supported locales of this object which matches a locale in this list. The
     *            method might modify the state of the <code>locales</code>.
     * 
     * @return the title from the given {@link Localized}, selected in the locale that best fits the given locales.
     */
    String getTitle( Localized localized, Enumeration<Locale> locales );

    /**
     * Returns the localized, human consumable description for the given object.
     * 
     * @param localized
     * @param locales
     *            - An {@link Enumeration} of prefered {@link Locale}'s. The <code>LocalizedStringResolver</code> will
     *            "use" the best locale of the supported locales of this object which matches a locale in this list. The
     *            method might modify the state of the <code>locales</code>.
     * 
     * @return the description from the given {@link Localized}, selected in the locale that best fits the given
     *         locales.
     */
    String getDescription( Localized localized, Enumeration<Locale> locales );
}
