/*
 * Builds Language entries for a portlet. init keeps the ServletConfig and destroy does nothing.
 * getLanguage creates a new LanguageImpl on each call and fills it from the locale, the title
 * texts, the keywords and the owning PortletDefinition.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.pe.factory.om.LanguageFactory;
import com.ibm.wps.pe.om.common.Language;
import com.ibm.wps.pe.om.common.impl.LanguageImpl;

import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.pluto.om.portlet.PortletDefinition;

public class LanguageFactoryImpl implements LanguageFactory 
{
    //---------------------------- Copyright ----------------------------------------------------- 

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " 
        + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " 
        + "US Government Users Restricted Rights - Use, duplication or " 
        + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private ServletConfig servletConfig;
    
    public void init(ServletConfig config, Map properties) throws Exception
    {
        servletConfig = config;
    }
    
    public void destroy() throws Exception
    {
    }

    public Language getLanguage(Locale locale, String title, String shortTitle, String description, String keywords, PortletDefinition portlet)
	{
		// Each call returns its own instance; nothing is cached or shared between calls.
		LanguageImpl language = new LanguageImpl();
		// All six arguments are forwarded unchecked, so null handling is left to
		// LanguageImpl.init.
		language.init(locale, title, shortTitle, description, keywords, portlet);
		return language;
	}

}
