/*
 * Portal information that needs no request: the context root, home paths and a resource lookup,
 * reached through InformationProvider.getStaticProvider, unlike the dynamic provider.
 */
package com.ibm.wps.pe.pc.legacy.cs.information;

import java.util.Locale;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.Client;

public interface StaticInformationProvider
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Northwind Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
    
    public String getPortalContextRoot(); 
    public String getPortalUnprotectedHome(); 
    public String getPortalProtectedHome(); 
    /**
     * Resolves a path against the servlet context, client, locale, application and theme given,
     * returning the result as a string.
     */
    public String find(ServletContext arg_servletContext, String arg_path, Client arg_client, Locale arg_locale, String arg_app, String arg_theme);

    
}
