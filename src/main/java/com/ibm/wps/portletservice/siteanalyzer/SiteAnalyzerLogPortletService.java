package com.ibm.wps.portletservice.siteanalyzer;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * Provides a common log API for portlets running in WebSphere Portal.
 */

public interface SiteAnalyzerLogPortletService extends PortletServiceProvider {

   /**
    * Constants declared in an interface are implicitly public static final, so every implementing
    * class also exposes this field.
    */
   static public final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                                          "(C) Copyright IBM Corp. 2001, 2003 - All Rights " +
                                          "reserved. US Government Users Restricted Rights - " +
                                          "Use, duplication or disclosure restricted by GSA " +
                                          "ADP Schedule Contract with IBM Corp.";

   /**
    * Logs a Portlet Action.
    *
    * @param request The request associated with the action event
    * @param eventName The name of the action event
    */
   void logPortletAction( PortletRequest request,
                          String eventName );

   /**
    * Logs a Portlet Action.
    *
    * @param request The request associated with the action event
    * @param eventName The name of the action event
    * @param paramName The name of the parameter associated with the action event
    * @param paramValue The value of the parameter associated with the action event
    */
   void logPortletAction( PortletRequest request,
                          String eventName,
                          String paramName,
                          String paramValue );

   /**
    * Logs a Portlet Action.
    *
    * @param request The request associated with the action event
    * @param eventName The name of the action event
    * @param actionParameters The map of parameters associated with the action event.
    */
   void logPortletAction( PortletRequest request,
                          String eventName,
                          Map actionParameters );

   /**
    * Logs a Portlet Action.
    *
    * @param request The request associated with the action event
    * @param eventName The name of the action event
    * @param actionParameters The enumeration of parameters associated with the action event.
    */
   void logPortletAction( PortletRequest request,
                          String eventName,
                          Enumeration actionParameters );

   /**
    * Logs a Portlet Action.
    *
    * @param request The request associated with the action event
    * @param eventName The name of the action event
    * @param actionParameters The iterator of parameters associated with the action event.
    */
   void logPortletAction( PortletRequest request,
                          String eventName,
                          Iterator actionParameters );

   /**
    * Logs a Portlet Action.
    *
    * @param request The request associated with the action event
    * @param eventName The name of the action event
    * @param actionParameters The string array of parameters associated with the action event.
    */
   void logPortletAction( PortletRequest request,
                          String eventName,
                          String[] actionParameters );
}
