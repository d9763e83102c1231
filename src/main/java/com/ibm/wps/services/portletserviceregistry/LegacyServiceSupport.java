package com.ibm.wps.services.portletserviceregistry;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceFactory;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * Support for legacy (Jetspeed) portlet services, created through portlet service factories.
 */
class LegacyServiceSupport
{
   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private static final Logger logger = LogManager.getLogManager().getLogger(LegacyServiceSupport.class);
   
   /**
    * This is a property key, not a class name. Its value names the factory class.
    */
   public static final String DEFAULT_FACTORY =
                  "org.apache.jetspeed.portlet.service.default.factory";   
                  // Before we instantiate a factory for a service, we look up a property
                  // with the name: {[service_class_name].factory}.
                  // If it is not there, the default factory is used.
   public static final String FACTORY_SUFFIX= ".factory";

   
   /**
    * Factories are cached by class name, so one factory instance serves every service configured
    * with that name.
    */
   private Map factories;

   private Properties serviceProperties;
   private ServletConfig servletConfig;
   /**
    * The keys are the created services and the values are placeholders. Because the keys are weak,
    * a service that is no longer referenced elsewhere drops out and is not destroyed later.
    */
   private WeakHashMap services;

   LegacyServiceSupport()
   {
      this.factories = Collections.synchronizedMap(new HashMap());
      this.services = new WeakHashMap();
      this.serviceProperties = new Properties();
   }
   
   void init(ServletConfig aConfig, com.ibm.wps.util.Properties aProperties) throws Exception
   {
      if (logger.isLogging(112))
      {
         logger.entry(112, "init", aConfig, aProperties);
      }
      
      // Every configuration entry is copied as a string into a standard Properties, the form that
      // factories receive. Later changes to aProperties do not reach this copy.
      for (Iterator keys = aProperties.keys(); keys.hasNext(); )
      {
         String key = (String)keys.next();
         serviceProperties.put(key, aProperties.getString(key));
      }
      
      servletConfig = aConfig;
      
      if (logger.isLogging(112))
      {
         logger.exit(112, "init");
      }      
   }
       
   void destroy()
   {
      if (logger.isLogging(112))
      {
         logger.entry(112, "destroy");
      }
      
      //
      // Destroy each service provider.      
      //
      synchronized (services)
      {
      for (Iterator instances = services.keySet().iterator(); instances.hasNext(); )
      {
         PortletServiceProvider service = (PortletServiceProvider)instances.next();
         // Every recorded service is expected to implement PortletServiceProvider. A runtime
         // exception here stops the loop before the remaining services are destroyed.
         service.destroy();
      }
      // Cleared afterwards, so a second destroy finds nothing to destroy.
      services.clear();
      }
   
      if (logger.isLogging(112))
      {
         logger.exit(112, "destroy");
      }
   }
   
   PortletService getService(String service, Class implClass) throws PortletServiceUnavailableException
   {
      PortletServiceFactory psf = getFactory(service, implClass.getName());
      
      // A service is requested from the factory on every call. Whether instances are shared is up
      // to the factory.
      PortletService portletService = psf.createPortletService(implClass, serviceProperties, servletConfig);
      
      synchronized (services)
      {
         services.put(portletService, Boolean.TRUE);  // Weak association so we don't prevent the service from being GC'd.
      }

      return portletService;
   }
   
   private PortletServiceFactory getFactory(String service, String serviceImpl) throws PortletServiceUnavailableException
   {
      // When we get a new portlet service, we want
      // to see if there is a factory specified in the config file.
      // If so, we want to instantiate the factory.  
      String factoryName =  (String)serviceProperties.get(serviceImpl +".factory");
      // If neither property is set, factoryName stays null. createFactory then fails on
      // Class.forName(null) and throws PortletServiceUnavailableException.
      if (factoryName == null)
      {
         // There was no factory for the specified service
         // thus, we want to use the default factory.
         factoryName = (String)serviceProperties.get(DEFAULT_FACTORY);
         if (logger.isLogging(112))
         {
            logger.text(112, "getPortletService", "Defaultfactory used for the service {0}: {1}.", 
                            new Object[] { service, factoryName} );
         }
      }
      else
      {
         if (logger.isLogging(112))
         {
            logger.text(112, "getPortletService", "Factory used for the service {0}: {1}.", 
                            new Object[] { service, factoryName });                                                  
         }
      }
      
      // The first read takes only the map's own lock. The second get under the lock keeps two callers from each
      // creating and storing a factory for the same name.
      PortletServiceFactory psf = (PortletServiceFactory)factories.get(factoryName);
      
      if (psf == null)
      {
         synchronized (factories)
         {
            psf = (PortletServiceFactory)factories.get(factoryName);
            if (psf == null)
            {
               psf = createFactory(service, factoryName);
            }
         }
      }

      if (logger.isLogging(112))
      {
         logger.text(112, "getPortletService", "PortletServiceFactory returned for the service {0}: {1}.",
                         new Object[] { service, psf });
      }
      
      return psf;
   }
   
   private PortletServiceFactory createFactory(String service, String factoryName) throws PortletServiceUnavailableException
   {
      PortletServiceFactory psf = null;      
      try
      {
         // The factory needs an accessible no-argument constructor. Any Throwable, errors
         // included, is logged and reported as PortletServiceUnavailableException without the
         // original cause.
         Class factoryClass = Class.forName(factoryName);
         psf = (PortletServiceFactory)factoryClass.newInstance();
         // Only a created factory is cached, so a name that failed is tried again on the next
         // request.
         factories.put(factoryName, psf);
      }
      catch (Throwable t)
      {
         logger.message(100, "getPortletService", PortletContainerMessages.PORTLETSERVICE_FACTORY_NOT_INST_2, new Object[] { factoryName, service }, t);
         throw new PortletServiceUnavailableException();
      }
      
      return psf;
   }

}
