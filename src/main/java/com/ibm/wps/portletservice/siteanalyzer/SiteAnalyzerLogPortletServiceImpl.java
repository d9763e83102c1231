package com.ibm.wps.portletservice.siteanalyzer;

import com.ibm.portal.events.PortletEventListener;
import com.ibm.wps.services.events.EventBroker;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;

/**
 * Provides a common log API for portlets running in WebSphere Portal.
 */

public class SiteAnalyzerLogPortletServiceImpl implements SiteAnalyzerLogPortletService {

  static private final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                                          "(C) Copyright IBM Corp. 2001, 2003 - All Rights " +
                                          "reserved. US Government Users Restricted Rights - " +
                                          "Use, duplication or disclosure restricted by GSA " +
                                          "ADP Schedule Contract with IBM Corp.";

   public static boolean isPortletActionLoggingEnabled = true;

   /**
    * This stays null until init runs. Every logPortletAction overload dereferences it, so calling
    * one before init throws NullPointerException.
    */
   PortletEventListener trigger = null;

   /**
    * Logs a Portlet Action.
    *
    * @param request The request associated with the action event
    * @param eventName The name of the action event
    */
   public void logPortletAction( PortletRequest request,
                                 String eventName ) {
      // Each overload forwards its arguments unchanged to the listener of the same shape. Nothing
      // is filtered or checked here.
      trigger.action(request, eventName);
   } // End logPortletAction

   /**
    * Logs a Portlet Action.
    *
    * @param request The request associated with the action event
    * @param eventName The name of the action event
    * @param paramName The name of the parameter associated with the action event
    * @param paramValue The value of the parameter associated with the action event
    */
   public void logPortletAction( PortletRequest request,
                                 String eventName,
                                 String paramName,
                                 String paramValue ) {
      trigger.action(request, eventName, paramName, paramValue);
   } // End logPortletAction

   /**
    * Logs a Portlet Action.
    *
    * @param request The request associated with the action event
    * @param eventName The name of the action event
    * @param actionParameters The map of parameters associated with the action event.
    */
   public void logPortletAction( PortletRequest request,
                                 String eventName,
                                 Map actionParameters ) {
      trigger.action(request, eventName, actionParameters);
   } // End logPortletAction

   /**
    * Logs a Portlet Action.
    *
    * @param request The request associated with the action event
    * @param eventName The name of the action event
    * @param actionParameters The enumeration of parameters associated with the action event.
    */
   public void logPortletAction( PortletRequest request,
                                 String eventName,
                                 Enumeration actionParameters ) {
      trigger.action(request, eventName, actionParameters);
   } // End logPortletAction

   /**
    * Logs a Portlet Action.
    *
    * @param request The request associated with the action event
    * @param eventName The name of the action event
    * @param actionParameters The iterator of parameters associated with the action event.
    */
   public void logPortletAction( PortletRequest request,
                                 String eventName,
                                 Iterator actionParameters ) {
      trigger.action(request, eventName, actionParameters);
   } // End logPortletAction

   /**
    * Logs a Portlet Action.
    *
    * @param request The request associated with the action event
    * @param eventName The name of the action event
    * @param actionParameters The string array of parameters associated with the action event.
    */
   public void logPortletAction( PortletRequest request,
                                 String eventName,
                                 String[] actionParameters ) {
      trigger.action(request, eventName, actionParameters);
   } // End logPortletAction

    /**
     * This must succeed before the service is used, because it is the only place that assigns
     * trigger.
     */
    public void init(PortletServiceConfig portletConfig)
        throws PortletServiceUnavailableException
    {
      try {
            // The cast assumes the broker returns a PortletEventListener for this class key. A
            // different type raises ClassCastException, which the catch below also handles.
            trigger = (PortletEventListener)EventBroker.getTrigger(PortletEventListener.class);
        }
        catch(Exception ex)
        {
            // Any failure, including a failed cast, is reported as the service being unavailable.
            // The original exception is not attached, so its cause and stack trace are lost.
            throw new PortletServiceUnavailableException("could not get WPS Service: EventBrokerService");
        }
    }

    /**
     * Nothing is released here, and trigger keeps its reference after destroy.
     */
    public void destroy()
    {
    }

}
