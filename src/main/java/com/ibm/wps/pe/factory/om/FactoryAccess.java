package com.ibm.wps.pe.factory.om;

import com.ibm.wps.datastore.LegacyPreferencesSupport;
import com.ibm.wps.datastore.PreferencesSupport;
import com.ibm.wps.pe.om.common.Language;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.UserAttribute;
import com.ibm.wps.services.factorymanager.FactoryManager;

import java.util.Collection;
import java.util.Locale;

import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * Provide static way to access factory objects.
 */
public class FactoryAccess  {

    /**
     * Each factory below is looked up once, when this class is initialized. FactoryManager must be
     * able to supply it before any method here is first called. An exception thrown by a lookup
     * fails class initialization.
     */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example, " +
            "5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights " +
            "- Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Cached Language factory.
     */
    private static LanguageFactory languageFactory =
        (LanguageFactory) FactoryManager.getFactory(LanguageFactory.class);

    /**
     * Cached Parameter factory.
     */
    private static ParameterFactory parameterFactory =
        (ParameterFactory) FactoryManager.getFactory(ParameterFactory.class);


    /**
     * Cached Preference factory.
     */
    private static PreferenceFactory preferenceFactory =
        (PreferenceFactory) FactoryManager.getFactory(PreferenceFactory.class);


    /**
     * Cached Content Type factory.
     */
    private static ContentTypeFactory contentTypeFactory =
        (ContentTypeFactory) FactoryManager.getFactory(ContentTypeFactory.class);


    /**
     * Cached User Attribute factory.
     */
    private static UserAttributeFactory userAttributeFactory =
        (UserAttributeFactory) FactoryManager.getFactory(UserAttributeFactory.class);


    /**
     * Obtain a language object from the cached factory.
     */
    public static Language getLanguage(Locale locale,
                                       String title,
                                       String shortTitle,
                                       String description,
                                       String keywords,
                                       PortletDefinition defn) {

        // All arguments pass through unchanged. If a lookup yielded null, every call on that
        // factory throws NullPointerException.
        return languageFactory.getLanguage(locale, title, shortTitle, description, keywords, defn);

    }


    /**
     * Obtain a parameter object from the cached factory.
     */
    public static Parameter getParameter(String name,
                                         String defaultValue,
                                         String description) {

        return parameterFactory.getParameter(name, defaultValue, description);

    }


    /**
     * Obtain a preference object from the cached factory.
     */
    public static Preference getPreference(String name,
                                           PreferencesSupport datastorePref) {

        // The compiler picks this overload from the declared type of datastorePref, not from its
        // runtime class.
        return preferenceFactory.getPreference(name, datastorePref);

    }


    /**
     * Obtain a legacy preference object from the cached factory.
     */
    public static Preference getPreference(String name,
                                           LegacyPreferencesSupport datastorePref) {

        // This overload is reached only when the argument's static type selects
        // LegacyPreferencesSupport.
        return preferenceFactory.getPreference(name, datastorePref);

    }


    /**
     * Obtain a standard content type object from the cached factory.
     */
    public static ContentType getStdContentType(String title,
                                                Collection modes) {

        // Both content type methods use the same cached factory instance and differ only in the
        // method they call.
        return contentTypeFactory.getStdContentType(title, modes);

    }

    /**
     * Obtain a legacy content type object from the cached factory.
     */
    public static ContentType getLegacyContentType(String title,
                                                   Collection modes) {

        return contentTypeFactory.getLegacyContentType(title, modes);

    }


    /**
     * Obtain a user attribute object from the cached factory.
     */
    public static UserAttribute getUserAttribute(String name) {

        return userAttributeFactory.getUserAttribute(name);

    }

}
