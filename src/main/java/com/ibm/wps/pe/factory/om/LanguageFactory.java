package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.common.Language;

import java.util.Locale;

import org.apache.pluto.factory.Factory;
import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * <p>Internal Language Factory interface that new 
 * model Language Factories must implement.</p>
 */
public interface LanguageFactory extends Factory
{
	/**
	 * Implicitly public, static and final as an interface field. Implementations return a new
	 * Language built from exactly these six arguments, in this order.
	 */
	public static final String COPYRIGHT =
			"Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, "	+
			"(C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. "	+
			"US Government Users Restricted Rights - Use, " +
			"duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Acme Inc.";

    /**
     * Returns a new implementation of Language
     * representing  new model Language having specified attributes. 
     * @param locale                  language locale
     * @param title                   language specific portlet title
     * @param shortTitle              language specific portlet short title
     * @param keywords                language specific keyword list
     * @param description             language specific portlet description
     * @param portletDefinition       related portlet definition
     * @return                         newly created Language object
     */
    public Language getLanguage(Locale locale, String title, String shortTitle, String keywords, String description, PortletDefinition portletDefinition);

}
