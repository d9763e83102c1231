package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.common.Language;

import java.util.Locale;

import org.apache.pluto.factory.Factory;
import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * This factory is responsible for creating a <code>Language</code>.
 */

public interface LanguageFactory extends Factory
{
	/**
	 * FactoryAccess forwards its six arguments in this order. Title, shortTitle, description and
	 * keywords are all Strings, so swapping any of them compiles silently.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
    /**
     * Create a <code>Language</code>. 
     *
     * @param locale the locale associated with the descriptions
     * @param title   <code>Language</code> title for this language
     * @param shortTitle   <code>Language</code> short title for this language
     * @param description   <code>Language</code> description for this language
     * @param keywords   <code>Language</code> keywords for this language
     * @param portlet parent Portlet
     * @return a <code>Language</code>
     */
    public Language getLanguage( Locale locale, String title, String shortTitle,
                                 String description, String keywords,
                                 PortletDefinition portlet );
}
