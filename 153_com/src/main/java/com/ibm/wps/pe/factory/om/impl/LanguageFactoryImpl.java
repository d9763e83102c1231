package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.pe.factory.om.LanguageFactory;
import com.ibm.wps.pe.om.common.Language;
import com.ibm.wps.pe.om.common.impl.LanguageImpl;

import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * Implementation of Language Factory of object model interface. 
 * This class represents actual implementation of default
 * internal Object Model Language factory. 
 * 
 */
public class LanguageFactoryImpl
    implements LanguageFactory
{
	private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Acme Inc.";
    /** Servlet configuration. */
    private ServletConfig servletConfig;    

    /**
     * @see com.ibm.wps.pe.factory.om.LanguageFactory#getLanguage(Locale, String, String, String, String, PortletDefinition)
     */
    public Language getLanguage(Locale locale, String title, String shortTitle, String keywords, String description, PortletDefinition portletDefinition)
    {
        // A new object per call, initialized before it is returned. Two calls with equal arguments
        // yield distinct instances.
        LanguageImpl language = new LanguageImpl();
        language.init(locale, title, shortTitle, keywords, description, portletDefinition);
        return language;        
    }

    /**
     * @see org.apache.pluto.factory.Factory#init(ServletConfig, Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Only the configuration is stored. The properties map is not retained, and destroy has
        // nothing to release.
        this.servletConfig = config;
    }

    /**
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

}
