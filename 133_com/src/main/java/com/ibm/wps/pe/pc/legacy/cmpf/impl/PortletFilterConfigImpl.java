package com.ibm.wps.pe.pc.legacy.cmpf.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterConfig;
import com.ibm.wps.services.ServiceManager;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;

/**
 * An implementation of the portlet filter configuration interface.
 * <p>
 * It holds the configuration of a portlet filter and is constructed
 * with the filter name and a hash table of the initialization
 * parameters.
 */
public class PortletFilterConfigImpl implements PortletFilterConfig {
   /**
    * The copyright.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Logger.
    */
   private static final Logger logger =
      LogManager.getLogManager().getLogger(PortletFilterConfigImpl.class);

   // instance variables
   /**
    * The name.
    */
   private String name;

   /**
    * The hashtable of initialization parameters.
    */
   private Hashtable paramMap;

   /**
    * The constructor.
    * 
    * @param aName     the portlet filter name
    * @param aParamMap the map of initialization parameters
    */
   public PortletFilterConfigImpl(String aName, Hashtable aParamMap) {
      if (logger.isLogging(112)) {
         logger.entry(112, "PortletFilterConfigImpl",
            new Object[] { aName, aParamMap });
      }
      name = aName;
      // The table is held by reference, not copied, and may be null.
      paramMap = aParamMap;

      if (logger.isLogging(112)) {
         logger.exit(112, "PortletFilterConfigImpl");
      }
   }

   /**
    * @see com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterConfig
    *              #getFilterName()
    */
   public String getFilterName() {
      return name;
   }

   /**
    * @see com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterConfig
    *              #getPortalContext()
    */
   public ServletContext getPortalContext() {
      // The context is not stored on this object; it is fetched from ServiceManager on every call.
      return ServiceManager.getContext();
   }

   /**
    * @see com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterConfig
    *              #getInitParameter(java.lang.String)
    */
   public String getInitParameter(String aName) {
      String result = null;

      if (paramMap != null) {
         // Values must be Strings or the cast fails. Hashtable rejects a null key with
         // NullPointerException.
         result = (String)paramMap.get(aName);
      }

      return result;
   }

   /**
    * @see com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterConfig
    *              #getInitParameterNames()
    */
   public Enumeration getInitParameterNames() {
      Enumeration result = null;

      if (paramMap != null) {
         // With no table this returns null rather than an empty enumeration, so callers must check
         // for null.
         result = paramMap.keys();
      }

      return result;
   }
}
