/*
 * Declares the factory for localized Language objects. FactoryAccess looks up one implementation
 * through FactoryManager when its class is initialized and reuses it for every getLanguage call.
 */
package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.common.Language;

import java.util.Locale;

import org.apache.pluto.factory.Factory;
import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * Language factory interface.
 */
public interface LanguageFactory extends Factory {

    public static final String COPYRIGHT =
            "Licensed Materials - Property of Example, " +
            "5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights " +
            "- Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Takes the title, short title, description and keywords for one locale together with a
     * portlet definition; FactoryAccess passes its arguments through in this same order.
     */
    public Language getLanguage(
            Locale locale,
            String title,
            String shortTitle,
            String description,
            String keywords,
            PortletDefinition defn);

}
