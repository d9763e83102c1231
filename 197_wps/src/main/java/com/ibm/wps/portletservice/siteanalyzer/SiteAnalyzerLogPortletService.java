package com.ibm.wps.portletservice.siteanalyzer;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * Portlet Service Interface for the SiteAnalyzer Log Portlet
 */
public interface SiteAnalyzerLogPortletService extends PortletServiceProvider
{
   /**
    * Fields of an interface are implicitly public, static and final, so every implementing class
    * inherits this constant. The value is a concatenation of literals, which makes it a
    * compile-time constant copied into any class that references it.
    */
   public static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2006 - All Rights " +
      "reserved. US Government Users Restricted " +
      "Rights - Use, duplication or disclosure restricted by GSA ADP " +
      "Schedule Contract with IBM Corp.";

   /**
    * Registers an entry in the action log
    * @param portletRequest <code>PortletRequest</code>
    * @param action the action string to log
    */
   public void logPortletAction(PortletRequest portletRequest, String action);

   /**
    * Registers an entry in the action log
    * @param portletRequest <code>PortletRequest</code>
    * @param action the action string to log
    * @param paramName the name of an additional parameter 
    * @param paramValue the value for the additional parameter 
    */
   public void logPortletAction(PortletRequest portletRequest, String action, String paramName, String paramValue);

   /**
    * Registers an entry in the action log
    * @param portletRequest <code>PortletRequest</code>
    * @param action the action string to log
    * @param parameters a list of parameter-name, parameter-value pairs 
    */
   public void logPortletAction(PortletRequest portletRequest, String action, Map parameters);

   /**
    * Registers an entry in the action log
    * @param portletRequest <code>PortletRequest</code>
    * @param action the action string to log
    * @param parameterNames a list of parameter names
    */
   public void logPortletAction(PortletRequest portletRequest, String action, Enumeration parameterNames);

   /**
    * Registers an entry in the action log
    * @param portletRequest <code>PortletRequest</code>
    * @param action the action string to log
    * @param parameterNames a list of parameter names
    */
   public void logPortletAction(PortletRequest portletRequest, String action, Iterator parameterNames);

   /**
    * Registers an entry in the action log
    * @param portletRequest <code>PortletRequest</code>
    * @param action the action string to log
    * @param parameterNames a list of parameter names
    */
   public void logPortletAction(PortletRequest portletRequest, String action, String[] parameterNames);

}
