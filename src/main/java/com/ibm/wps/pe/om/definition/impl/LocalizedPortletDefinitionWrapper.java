/*
 * Overrides the locale-dependent data of a wrapped portlet definition with values from a Localized
 * source, when one is given. Locales, titles and descriptions are read from that source, and a
 * language set is built on it. With a null source, each overridden method delegates to the wrapped
 * definition. The inner language set walks the source's locales and, for each locale, builds a
 * Language through FactoryAccess from that locale's title and description.
 */
package com.ibm.wps.pe.om.definition.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.wps.pe.factory.om.FactoryAccess;
import com.ibm.wps.pe.om.definition.PortletDefinition;

import java.util.Iterator;
import java.util.Locale;

import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.common.Language;
import org.apache.pluto.om.common.LanguageSet;

public class LocalizedPortletDefinitionWrapper extends PortletDefinitionWrapper
{
        private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                        + "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - "
                        + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * These two fields are null together when no source is given. That null state is what sends
     * each override to the superclass.
     */
    private Localized localeInformation = null;
    private LanguageSet languageSet = null;
    
    public LocalizedPortletDefinitionWrapper(PortletDefinition portletDefinition, Localized localeInformation)
    {
        super(portletDefinition);
        this.localeInformation = localeInformation;
        // The language set is created only when a source exists, because its methods read
        // localeInformation without a null check.
        if ( localeInformation != null )
            languageSet = new WrappedLanguageSet();
    }
    
    @Override
    public ListModel getLocales()
    {
        if ( localeInformation != null )
            return localeInformation.getLocales();
        else
            return super.getLocales();
    }
    @Override
    public Description getDescription(Locale locale)
    {
        // The source returns only text, so LocalizedText.of pairs it with the requested locale to
        // form a Description.
        if ( localeInformation != null )
            return LocalizedText.of(localeInformation.getDescription(locale), locale);
        else
            return super.getDescription(locale);
    }
    @Override
    public String getTitle(Locale locale)
    {
        if ( localeInformation != null )
            return localeInformation.getTitle(locale);
        else
            return super.getTitle(locale);
    }
    @Override
    public LanguageSet getLanguageSet()
    {
        if ( languageSet != null )
            return languageSet;
        else
            return super.getLanguageSet();
    }
    
    /**
     * Nothing is cached. Each lookup queries localeInformation again and builds a new Language.
     */
    private class WrappedLanguageSet implements com.ibm.wps.pe.om.common.LanguageSet 
    {
        private class ItrWrapper implements Iterator
        {
            /**
             * This calls the enclosing set's getLocales, which returns an Iterator, not the outer
             * class's ListModel version. Each ItrWrapper takes its own fresh iterator when it is
             * constructed.
             */
            Iterator iterator = getLocales();
            
            @Override
            public boolean hasNext()
            {
                return iterator.hasNext();
            }

            @Override
            public Object next()
            {
                // Each locale is mapped through get, so iteration yields Language objects rather
                // than locales.
                return get((Locale)iterator.next());
            }

            @Override
            public void remove()
            {
                throw new UnsupportedOperationException();
            }
        }

        @Override
        public Iterator iterator()
        {
            return new ItrWrapper();
        }

        public Iterator getLocales()
        {
            try
            {
                return localeInformation.getLocales().iterator();
            }
            catch (ModelException e)
            {
                // getLocales declares no checked exceptions, so a ModelException from the source
                // is rethrown inside a RuntimeException.
                throw new RuntimeException(e);
            }
        }

        public Locale getDefaultLocale()
        {
            return LocalizedPortletDefinitionWrapper.this.getDefaultLocale();
        }

        public Language get(Locale locale)
        {
            return findByLocale(locale);
        }        

        public com.ibm.wps.pe.om.common.Language findByLocale(Locale locale)
        {
            String title = localeInformation.getTitle(locale);
            // The title fills both text arguments after the locale, and null follows the
            // description. The wrapped portletDefinition is passed along with them.
            return FactoryAccess.getLanguage(locale, title, title, 
                            localeInformation.getDescription(locale), null, 
                            portletDefinition);
        }
    }
}
