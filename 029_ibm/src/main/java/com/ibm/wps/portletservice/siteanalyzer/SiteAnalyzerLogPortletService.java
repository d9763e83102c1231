/*
 * Declares six overloads of logPortletAction, each taking the request and a portlet id, with
 * parameters given in none or one of several forms; extending PortletServiceProvider makes every
 * implementation a portlet service provider.
 */
package com.ibm.wps.portletservice.siteanalyzer;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * An interface to a site analyzer logging portlet service.
 * Allows various forms of logging of portlet actions.
 */
public interface SiteAnalyzerLogPortletService extends PortletServiceProvider
{

    /**
     * As an interface field this is implicitly public, static and final, so each implementation
     * shares it.
     */
    String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    void logPortletAction(PortletRequest request, String portletId);

    /**
     * Logs a single parameter passed as a name and value pair.
     */
    void logPortletAction(PortletRequest request, String portletId, String parameter, String value);

    /**
     * Map, Enumeration and Iterator are raw types, so element types go unchecked at compile time.
     */
    void logPortletAction(PortletRequest request, String portletId, Map parameterMap);

    void logPortletAction(PortletRequest request, String portletId, Enumeration parameterEnumeration);

    void logPortletAction(PortletRequest request, String portletId, Iterator parameterIterator);

    void logPortletAction(PortletRequest request, String portletId, String[] parameterArray);


    
}
