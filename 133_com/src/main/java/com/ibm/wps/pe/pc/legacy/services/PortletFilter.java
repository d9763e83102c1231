/*
 * Static facade over the portlet filter service: each method forwards its arguments unchanged to
 * one PortletFilterService instance, which ServiceManager supplies when this class is initialised.
 * Callers need no reference to the service itself.
 */
package com.ibm.wps.pe.pc.legacy.services;

import com.ibm.wps.services.ServiceManager;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletException;

public class PortletFilter
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Northwind Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /**
     * The context carries the portlet and servlet requests and responses, plus a callPortlet
     * method for reaching the portlet.
     */
    public static void doFilter(PortletFilterService.Context context) throws PortletException, IOException
    {
        cService.doFilter(context);
    }
    
    public static Vector getFilterList(String pageConfigName) {
       return cService.getFilterList(pageConfigName);
    }
        
    public static boolean isMethodDesired(com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter filter,
                                          com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter.Method method) {
        return cService.isMethodDesired(filter, method);
    }
    
    public static boolean isMethodDesiredByAll(String pageConfigName,
            com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter.Method method) {
        return cService.isMethodDesiredByAll(pageConfigName, method);
    }
    
    public static boolean supportsMarkupTranscodingFromTo ( String pageConfigName,
                                                     String inputMarkup,
                                                     String outputMarkup)
    {
        return cService.supportsMarkupTranscodingFromTo(pageConfigName, inputMarkup, outputMarkup);
    }

    public static Map getFilterListByName() {
        return cService.getFilterListByName();
    }

    /**
     * Set during static initialisation. portletFilterServiceClass is declared further down without
     * an initialiser, so it is still null at this point and loadClass runs once to fill it.
     * Because this is a static final field, a failure here surfaces as an error initialising this
     * class, and every later use of the class fails as well.
     */
    private final static PortletFilterService cService = (PortletFilterService) ServiceManager.getService(PortletFilter.portletFilterServiceClass == null ? (PortletFilter.portletFilterServiceClass = loadClass("com.ibm.wps.pe.pc.legacy.services.PortletFilterService")) : PortletFilter.portletFilterServiceClass);


    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, which is an unchecked
     * Error. This lets it be called from a static field initialiser, and the new error keeps the
     * original exception's message.
     */
    static Class loadClass(String arg_className)
    {
        try
        {
            return Class.forName(arg_className);
        } 
        catch (ClassNotFoundException cfe)
        {
            throw new NoClassDefFoundError(cfe.getMessage());
        }
    }
    
    static Class portletFilterServiceClass;
}
