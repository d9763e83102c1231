package com.ibm.wps.pe.om.common.impl;

import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.om.FactoryAccess;
import com.ibm.wps.pe.om.common.Language;
import com.ibm.wps.pe.om.common.LanguageSet;
import com.ibm.wps.services.localizer.Localizer;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.pluto.om.portlet.PortletDefinition;

/**
 *  Pluto-compliant Language set which creates Language objects that works
 * from WebSphere descriptors
 * 
 */
public class LanguageSetImpl implements LanguageSet {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Logger for this class and subclasses */
    static private final Logger logger = LogManager.getLogManager().getLogger(LanguageSetImpl.class);

    /** Definition of the portlet from which locale data is created */
    private PortletDefinition iPortlet;
    /** This is where the localization data is stored */
    private PortletDescriptor iPortDesc;

    /** Languages created so far, by locale */
    private Map<Locale, Language> languages;


    /**
     * Must be called before any other method, since they all use the descriptor and the cache.
     */
    public void init(PortletDefinition portletDef, PortletDescriptor portDesc) {
        if (logger.isLogging(112))
            logger.entry(112, "init", portDesc);
        iPortDesc = portDesc;
        iPortlet = portletDef;

        // Sized to the descriptor's locale count, because at most one Language is cached per
        // locale the descriptor supports.
        languages = new Hashtable<Locale, Language>(portDesc.getLocales().size());
        if (logger.isLogging(112))
            logger.exit(112, "init");
    }

    /**
     * Returnsd an iterator on the set of Languages
     *@return a Iterator on the set of Languages
     **/
    public Iterator iterator() {
        if (logger.isLogging(112)) {
           logger.text(112, "iterator", "iterating over languages " + iPortDesc.getLocales());
        }

        return new Iterator() {
            // Walks the descriptor's locales, not the cache, so every Language is created on
            // demand as the iteration reaches it.
            Iterator iterator = getLocales();
            public boolean hasNext() {
                return iterator.hasNext();
            }
            public Object next() {
                return get((Locale) iterator.next());
            }
            public void remove() {
                // Languages come from the descriptor and cannot be removed through this set.
                throw new UnsupportedOperationException();
            }
        };
    };

    /**
     * Returns the Locales for which there is a Language
     *@return an Iterator over the Locales
     **/
    public Iterator getLocales() {
        if (logger.isLogging(112))
            logger.entry(112, "getLocales");

        if (logger.isLogging(112)) 
            logger.exit(112, "getLocales", iPortDesc.getLocales());
        // Includes locales whose Language has not been created yet.
        return iPortDesc.getLocales().iterator();
    }

    public Locale getDefaultLocale() {
        // Comes from the localizer's global default, not from the descriptor, so it may not be
        // among getLocales().
        return Localizer.getDefault();
    }

    /**
     *@return the Language with the specified locale
     **/
    public org.apache.pluto.om.common.Language get(Locale locale) {
        return findByLocale(locale);
    }

    /**
     *@return the Language with the specified locale
     **/
    public Language findByLocale(Locale locale) {
        if (logger.isLogging(112)) {
            logger.entry(112, "findByLocale", locale);
        }

        // Stays null, and null is returned, when the descriptor does not support the locale.
        Language language = null;

        // The descriptor stores the data per locale, so we can check that here...
        if (iPortDesc.supportsLocale(locale)) {
            
            // Check if we already created the Language; if not, do it now
            language = languages.get(locale);

            if (language == null) {
                // Created once per locale from the descriptor's localized fields and then served
                // from the cache.
                language = FactoryAccess.getLanguage(
                    locale, 
                    iPortDesc.getTitle(locale),
                    iPortDesc.getShortTitle(locale), 
                    iPortDesc.getDescription(locale),
                    iPortDesc.getKeywords(locale),
                    iPortlet);
                languages.put(locale, language);
            }
        }
        else if (logger.isLogging(112)) {
            logger.text(112, "findByLocale", 
                "No data available for locale" + locale);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "findByLocale", language);
        }
        return language;
    }

    public String toString() {
        return "Language set with " + iPortDesc.getLocales();
    }


}
