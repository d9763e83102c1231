/*
 * Request-independent portal information: the context root, the unprotected and protected home
 * locations, and a resource lookup.
 */
package com.ibm.wps.pe.pc.legacy.cs.information;

import java.util.Locale;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.Client;

public interface StaticInformationProvider
{
    public String getPortalContextRoot();
    public String getPortalUnprotectedHome();
    public String getPortalProtectedHome();
    /**
     * Looks up a resource within the given servlet context, using the client, locale, first prefix
     * and first suffix as inputs, and returns the result as a String.
     */
    public String find(ServletContext servletContext, 
        String resource, 
        Client client, 
        Locale locale, 
        String firstPrefix, 
        String firstSuffix);
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
