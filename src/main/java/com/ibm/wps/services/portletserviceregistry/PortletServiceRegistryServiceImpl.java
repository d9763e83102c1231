/*
 * Resolves portlet services from configuration and hands creation to one of two support objects.
 * The legacy lookup uses an interface's name as a configuration key to find an implementation
 * class name. The standard lookup receives the implementation name from its caller. Both lookups
 * go through getPortletServiceInternal, which loads the class and picks the standard or legacy
 * support by the provider interface it implements. Each lookup then turns failures into its own
 * exception family. init must run before any lookup, since it stores the properties and configures
 * both supports; destroy tears both down.
 */
package com.ibm.wps.services.portletserviceregistry;

import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.util.Properties;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;

/**
 * The WPS implementation of the PortletServiceRegistryService. 
 */
public final class PortletServiceRegistryServiceImpl extends PortletServiceRegistryService
{
   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
   private static final Logger logger = LogManager.getLogManager().getLogger(PortletServiceRegistryServiceImpl.class);

   //
   // Private data
   //
   private LegacyServiceSupport legacySupport;
   private StandardServiceSupport standardSupport;
   /**
    * Set by init and read by the legacy lookup and by getProperty, so init has to come first.
    */
   private Properties serviceProperties;

   
   public PortletServiceRegistryServiceImpl()
   {
      // Both supports are built here but get their configuration only when init passes it on.
      this.legacySupport = new LegacyServiceSupport();
      this.standardSupport = new StandardServiceSupport();
   }
   
   /**
    * {@inheritDoc}
    */
   protected void init(ServletConfig aConfig, Properties aProperties) throws Exception
   {
      if (logger.isLogging(112))
      {
         logger.entry(112, "init", aConfig, aProperties);
      }
      
      serviceProperties = aProperties;
      
      // The legacy support also keeps the servlet config, because its factories receive it when
      // creating a service.
      legacySupport.init(aConfig, aProperties);
      standardSupport.init(aProperties);
      if (logger.isLogging(112))
      {
         logger.exit(112, "init");
      }      
   }

   /**
    * {@inheritDoc}
    */
   public void destroy() throws Exception
   {
      if (logger.isLogging(112))
      {
         logger.entry(112, "destroy");
      }
      // Legacy teardown runs first; if it throws, the standard support's destroy is not reached.
      legacySupport.destroy();
      standardSupport.destroy();  
      if (logger.isLogging(112))
      {
         logger.exit(112, "destroy");
      }            
   }

   /**
    * {@inheritDoc}
    */
   public PortletService getPortletService(Class service) throws PortletServiceNotFoundException, PortletServiceUnavailableException
   {
      if (logger.isLogging(112))
      {
         logger.entry(112, "getPortletService", service);
      }
         
      //-----------------------------------------------------------------
      // Check to see if the interface is from the PortletServiceRegistryServiceImpl's
      // loader.
      //-----------------------------------------------------------------
      if (service.getClassLoader() != getClass().getClassLoader())
      {
         // A mismatched loader is only logged; the lookup still goes on.
         logger.message(101, "getPortletService", PortletContainerMessages.PORTLETSERVICE_WRONG_CLASSLOADER_2, new Object[] { service.getName(), service.getClassLoader() });
      }       

      //-----------------------------------------------------------------
      // Get the name of our service, and use that to search
      // in our configuration properties.
      //-----------------------------------------------------------------
      String serviceInterfaceName = service.getName();
      // The interface's fully qualified name is the configuration key, and its value names the
      // implementation class.
      String impl = serviceProperties.getString(serviceInterfaceName);
      
      // A missing key and an empty value are both treated as an unregistered service.
      if ((impl == null) || (impl.equals("")))
      {
         //
         // This service may not have been registered, or it was set
         // to an empty string in the configuration.
         //
         throw new PortletServiceNotFoundException(new WpsException(PortletContainerMessages.PORTLETSERVICE_NOT_REGISTERED_1,
               new Object[] {serviceInterfaceName}));
      }
      
      Object portletService = null;
      try
      {
         // A standard-family unavailability is wrapped in the legacy exception, while a legacy one
         // thrown inside passes straight through.
         portletService = getPortletServiceInternal(serviceInterfaceName, impl);
      }
      catch (com.ibm.portal.portlet.service.PortletServiceUnavailableException ex)
      {
         throw new PortletServiceUnavailableException(ex);
      }
      
      if (logger.isLogging(112))
      {
         logger.exit(112, "getPortletService", portletService);
      }
      

      //
      // Check that the result is an instance of the desired interface.
      // This conversion will succeed if portletService is null.
      //
      try 
      {
         // A null result passes this cast. A non-null object that is not a legacy PortletService,
         // such as one built by a standard provider, ends in the wrong-type error below.
         return (PortletService)portletService;
      } 
      catch (ClassCastException ex) 
      {
         throw new PortletServiceUnavailableException(new WpsException(PortletContainerMessages.PORTLETSERVICE_WRONG_TYPE_2,
                                           new Object[] {portletService,  PortletService.class.getName()}));
      }
   }
   
   /**
    * {@inheritDoc}
    */
   public com.ibm.portal.portlet.service.PortletService getPortletService(String service, final String impl) 
      throws com.ibm.portal.portlet.service.PortletServiceUnavailableException
   {
      if (logger.isLogging(112))
      {
         logger.entry(112, "getPortletService", service);
      }
         
      Object portletService = null;
      try
      {
         // The implementation name comes from the caller, not from configuration, so there is no
         // registration check here.
         portletService = getPortletServiceInternal(service, impl);
      }    
      catch (PortletServiceUnavailableException ex)
      {
          // Legacy unavailability is rewrapped in the standard family, carrying the service name,
          // with the original exception as cause.
          throw new JetspeedPortletServiceUnavailableException(
                PortletContainerMessages.PORTLETSERVICE_NOT_INITIALIZED_1, 
                new Object[] { service },  ex);
      }  

      
      if (logger.isLogging(112))
      {
         logger.exit(112, "getPortletService", portletService);
      }
      

      //
      // Check that the result is an instance of the desired interface.
      // This conversion will succeed if portletService is null.
      //
      try 
      {
         // A null result passes; an object lacking the standard interface becomes an
         // invalid-interface exception.
         return (com.ibm.portal.portlet.service.PortletService)portletService;
      } 
      catch (ClassCastException ex) 
      {
         throw new PortletServiceInvalidInterfaceException(
               portletService, 
               com.ibm.portal.portlet.service.PortletService.class,
               ex);
      }

   }

   
   private Object getPortletServiceInternal(String service, final String impl) throws PortletServiceUnavailableException, com.ibm.portal.portlet.service.PortletServiceUnavailableException
   {
      if (logger.isLogging(112))
      {
         logger.text(112, "getPortletService", "Instantiating class {0} for portlet service {1}.", 
                         new Object[] {impl, service});
      }

      //
      // Load the implementation class.
      // A PortletServiceInstantiationException indicates that the class was not
      // found.
      //
      Class implClass;
      try
      {         
         // Class.forName with one argument uses this class's defining loader, so the
         // implementation must be visible to it.
         implClass = Class.forName(impl);
      }
      catch (ClassNotFoundException cnfe)
      {
         throw new PortletServiceInstantiationException( 
                        PortletContainerMessages.PORTLETSERVICE_IMPL_NOT_FOUND_2, 
                        new Object[] {service, impl},
                        cnfe);
      }

      //
      // Retrieve the appropriate sub-registry based on the service implementation's interface.
      //
      Object portletService = null;
      // The implementation class picks the path. A class implementing only the standard provider
      // interface goes to standardSupport, one implementing only the legacy one goes to
      // legacySupport. A class implementing both is rejected as ambiguous, and one implementing
      // neither is rejected as having no provider.
      boolean isStandardProvider = PortletServiceProvider.class.isAssignableFrom(implClass);
      boolean isLegacyProvider = org.apache.jetspeed.portlet.service.spi.PortletServiceProvider.class.isAssignableFrom(implClass);
      if (isStandardProvider && isLegacyProvider)
      {
         // The cause is null, since a type conflict has no underlying throwable.
         throw new PortletServiceInstantiationException(
                       PortletContainerMessages.PORTLETSERVICE_AMBIGUOUS_PROVIDER_2,
                       new Object[] {service, impl},
                       null);
      }
      else if (isStandardProvider)
      {
         portletService = standardSupport.getService(service, implClass);
      }
      else if (isLegacyProvider)
      {
         // The legacy support picks a factory from the configuration and asks it for the service
         // on each call.
         portletService = legacySupport.getService(service, implClass);
      }
      else
      {
         throw new PortletServiceInstantiationException(
               PortletContainerMessages.PORTLETSERVICE_NO_PROVIDER_2,
               new Object[] {service, impl},
                null);
      }
      if (logger.isLogging(112))
      {
         logger.exit(112, "getPortletService", portletService);
      }
      return portletService;
   }
         

   /**
    * {@inheritDoc}
    */
   public String getProperty(String key, String defaultValue)
   {
      // Reads the same properties stored by init; handling of the default is left to the
      // Properties helper.
      return serviceProperties.getString(key, defaultValue);
   }
   
   //
   // Helper methods
   //
   
}
