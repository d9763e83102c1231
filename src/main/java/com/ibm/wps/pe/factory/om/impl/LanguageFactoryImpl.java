/*
 * Creates Language objects that hold a locale's title, short title, keywords and description for a
 * portlet definition. init stores the servlet configuration and destroy does nothing. getLanguage
 * works apart from both: it builds a new LanguageImpl each time and passes all six arguments to
 * its init before handing it back.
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
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private ServletConfig servletConfig = null;

    public void init(ServletConfig servletConfig, Map properties) throws Exception
    {
        this.servletConfig = servletConfig;
    }
    
    
    /**
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
        // nothing to do here.
    }

	/**
	 * @see com.ibm.wps.pe.factory.om.LanguageFactory#getLanguage(Locale, String, String, String, String, PortletDefinition)
	 */
	public Language getLanguage(Locale locale, String title, String shortTitle, String keywords, String description, PortletDefinition portlet)
	{
		// Nothing is cached, so two calls with identical arguments give two distinct objects. The
		// arguments reach init unchecked, so a null is passed on to LanguageImpl as given.
		LanguageImpl result = new LanguageImpl();
		result.init(locale, title, shortTitle, keywords, description, portlet);
		return result;
	}

}
