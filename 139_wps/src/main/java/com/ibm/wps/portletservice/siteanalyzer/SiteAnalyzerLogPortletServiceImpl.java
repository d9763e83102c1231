/*
 * Forwards portlet action log calls to a PortletEventListener obtained from the portal
 * EventBroker. init must run before any logging call: it looks up the listener once and stores it
 * in trigger, and each of the six logPortletAction overloads then passes its arguments unchanged
 * to the matching action method on that listener. If the lookup throws, init throws
 * PortletServiceUnavailableException instead, so the service does not start. destroy releases
 * nothing.
 */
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
 * This class is the default implementation of the SiteAnalyzerLogPortletService. This class uses 
 * the Portal EventBroker to send the action to the listening listener.
 */
public class SiteAnalyzerLogPortletServiceImpl implements SiteAnalyzerLogPortletService
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, "
      + "5724-E77, and 5655-M44, " + "(C) Copyright Acme Corp. 2001, 2005 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Acme Corp.";

   /** turn on/off portlet action logging */ 
   public static boolean isPortletActionLoggingEnabled = true;

   /**
    * Set only by init and shared by every logging overload; it stays null until init succeeds.
    */
   PortletEventListener trigger = null;

   /**
    * {@inheritDoc}
    */
   public void logPortletAction(PortletRequest prequest, String actionName)
   {
      // The request and action name go straight to the listener; this class adds, filters and
      // records nothing itself.
      trigger.action(prequest, actionName);

   }

   /**
    * {@inheritDoc}
    */
   public void logPortletAction(PortletRequest prequest, String actionName, String actionID, String setting)
   {
      // The action ID and setting travel as two separate strings rather than being merged into one
      // value.
      trigger.action(prequest, actionName, actionID, setting);
   }

   /**
    * {@inheritDoc}
    */
   public void logPortletAction(PortletRequest prequest, String actionName, Map map)
   {
      // The map is handed over as given; this method neither reads nor copies it.
      trigger.action(prequest, actionName, map);
   }

   /**
    * {@inheritDoc}
    */
   public void logPortletAction(PortletRequest prequest, String actionName, Enumeration enumerator)
   {
      // The enumeration is passed unconsumed, so the listener is what advances it.
      trigger.action(prequest, actionName, enumerator);
   }

   /**
    * {@inheritDoc}
    */
   public void logPortletAction(PortletRequest prequest, String actionName, Iterator iterator)
   {
      // The iterator is passed unconsumed, so the listener is what advances it.
      trigger.action(prequest, actionName, iterator);
   }

   /**
    * {@inheritDoc}
    */
   public void logPortletAction(PortletRequest prequest, String actionName, String[] array)
   {
      // The array reference itself is passed, with no copy taken here.
      trigger.action(prequest, actionName, array);
   }

   /**
    * {@inheritDoc}
    */
   public void init(PortletServiceConfig config) throws PortletServiceUnavailableException
   {
      // Any Exception from the lookup is caught, including a ClassCastException from the cast, and
      // turned into the service-unavailable error.
      try
      {
          // The trigger is requested by the PortletEventListener interface and cast back to it, so
          // its action calls reach whatever listeners the broker has registered for that type.
          trigger =(PortletEventListener) EventBroker.getTrigger(PortletEventListener.class);
      }
      catch (Exception e1)
      {
         // Couldn't get the trigger from the event broker.
         throw new PortletServiceUnavailableException("could not get WPS Service: EventBrokerService");
      }
      
   }

   /**
    * {@inheritDoc}
    */
   public void destroy()
   {
   }
}
