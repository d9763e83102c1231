package com.ibm.wps.services.portletserviceregistry;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.WeakHashMap;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceFactory;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * Service will read its configuration properties and form a registry
 * of portlet services it is able to support, mapping the name of a
 * service interface to the name of its implementation class.
 *
 * It maintains a list of references to portletservice factories. If it is
 * not told what factory is used for any particular implementation it will
 * instantiate and use the default factory.
 *
 * Created services are retained in a weakly referenced HashMap and destroyed
 * when this service is destroyed.
 *                                
 */
public final class PortletServiceRegistryServiceImpl extends PortletServiceRegistryService 
{
   private static final Logger logger = LogManager.getLogManager().getLogger(
           PortletServiceRegistryServiceImpl.portletServiceRegistryServiceImplClass == null 
                   ? (PortletServiceRegistryServiceImpl.portletServiceRegistryServiceImplClass = 
                      loadClass("com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryServiceImpl"))
                   : PortletServiceRegistryServiceImpl.portletServiceRegistryServiceImplClass );

    public static final String DEFAULT_FACTORY = "org.apache.jetspeed.portlet.service.default.factory";
	public final static String FACTORY_SUFFIX = ".factory";

    /** Weakly referenced created services (key = PortletServiceProvider, value = Boolean.TRUE) */
    private WeakHashMap services = new WeakHashMap();
    private ServletConfig servletConfig = null;
	
    /**
     * Static, so the configuration and the factory cache are shared by all instances of this
     * class.
     */
    private static Properties serviceProperties = new Properties();
    private static HashMap factories = new HashMap();

  protected void init( ServletConfig aConfig, com.ibm.wps.util.Properties aProperties ) throws Exception 
  {
    if (logger.isLogging(112))
    {
        logger.entry(112, "init", aConfig, aProperties );
    }
    // load the configuration properties
    Iterator keys = aProperties.keys();
    while( keys.hasNext() ) 
    {
      String key = (String)keys.next();
      // Entries are only added here; a second init merges into the keys already present, later
      // values replacing earlier ones.
      serviceProperties.put( key,aProperties.getString(key) );
    }
    // Passed to the factory for every service created.
    servletConfig = aConfig;

    if (logger.isLogging(112))
    {
        logger.exit(112, "init");
    }
  }
   /**
    * @see com.ibm.wps.services.Service#destroy()
    */
   public void destroy()
   {
        if (logger.isLogging(112))
        {
            logger.entry(112, "destroy" );
        }

        // Holds every instance handed out by getPortletService that is still referenced, so each
        // one is destroyed here.
        synchronized (services)
        {
        Iterator iterator = services.keySet().iterator();
        while (iterator.hasNext())
        {
            PortletServiceProvider aService = (PortletServiceProvider) iterator.next();
            aService.destroy();
        }
        services.clear();
        }


        if (logger.isLogging(112))
        {
            logger.exit(112, "destroy" );
        }
   }

  /**
   * @see com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryService#getPortletService(java.lang.Class)
   */
  public PortletService getPortletService(Class service) 
   throws PortletServiceNotFoundException, PortletServiceUnavailableException 
  {
      if (logger.isLogging(112))
      {
          logger.entry(112, "getPortletService", service );
      }
      // lookup the configuration information for service
      
      PortletServiceFactory psf  =  null;
      // lookup fully quulified class name of the service
      String impl = (String)serviceProperties.get(service.getName());
      // An empty mapping is treated the same as no mapping.
      if (impl == null || impl.equals("") ) 
      {
          logger.message(100, "getPortletService", PortletContainerMessages.PORTLETSERVICE_NOT_REGISTERED_1, new Object[] {service} );
      	throw new PortletServiceNotFoundException();
      }
      // instantiate the class
        Class implClass = null;
      try
      {
          if (logger.isLogging(112))
          {
              logger.text(112, "getPortletService", "Instantiating class {0} for portlet service {1}.", new Object[] { impl, service });
          }
          
          
           // ClassNotFoundException is reported as PortletServiceNotFoundException, the same as a
           // missing mapping.
           implClass = Class.forName(impl);
      }
      catch (ClassNotFoundException cnfe)
      {
          logger.message(100, "getPortletService", PortletContainerMessages.PORTLETSERVICE_NO_VALID_IMPL_1, new Object[] { service }, cnfe);
        throw new PortletServiceNotFoundException();
      }
      
      
  	// look up facttory name
      String factoryName = (String)serviceProperties.get(impl + FACTORY_SUFFIX);
      // The factory key is the implementation class name plus ".factory", e.g. "x.Impl" is looked
      // up as "x.Impl.factory"; without it the DEFAULT_FACTORY property names the factory.
      if( factoryName == null ) 
      {          
          // is there default one
          factoryName = (String)serviceProperties.get(DEFAULT_FACTORY);
          if (factoryName == null)
          {
              throw new PortletServiceUnavailableException();
          }
          if (logger.isLogging(112))
          {
              logger.text(112, "getPortletService", "Defaultfactory used for the service {0}: {1}.", new Object[] { service, factoryName });
          }
      } 
      else 
      {
          if (logger.isLogging(112))
          {
              logger.text(112, "getPortletService", "Factory used for the service {0}: {1}.", new Object[] { service, factoryName });
          }
      }    

      // see if could find an existing factory
      synchronized (factories)
      {
      psf = (PortletServiceFactory)factories.get(factoryName);
      if (logger.isLogging(112))
      {
          logger.text(112, "getPortletService", "PortletServiceFactory returend from cache for the service {0}: {1}.", new Object[] { service, psf });
      }               
      // Factories are created once per factory class name and shared by every service using that
      // name.
      if (psf == null)
      {      
         try
         {
          Class factoryClass  = Class.forName(factoryName);
          psf = (PortletServiceFactory) factoryClass.newInstance();
         }
         catch (ClassNotFoundException cnfe)
         {
           logger.message( 100, "getPortletService", PortletContainerMessages.PORTLETSERVICE_FACTORY_NOT_FOUND_2, new Object[] {factoryName, service}, cnfe);
         }
         catch (InstantiationException ie)
         {
            logger.message(100, "getPortletService", PortletContainerMessages.PORTLETSERVICE_FACTORY_NOT_INST_2,new Object[] {factoryName, service}, ie);
         }
         catch (IllegalAccessException iae)
         {
           logger.message(100, "getPortletService", PortletContainerMessages.PORTLETSERVICE_FACTORY_ACCESS_DENIED_2,new Object[] {factoryName, service}, iae);
         }
      

          // take a reference of it, if anyone wants it.
          factories.put(factoryName, psf );
      }
      }
      
      // A factory that could not be created is cached as null, so this request fails and the next
      // one tries to create it again.
      if (psf == null)
      {
        throw new PortletServiceUnavailableException();
      }
      else
      {        
          // now to create the service we use the service factory to obtain an actual instance of the service
          PortletServiceProvider portletService = (PortletServiceProvider)psf.createPortletService(implClass, serviceProperties, servletConfig);
      
          // keep a weak reference to the service so it can be destroyed with this registry
          synchronized (services)
          {
              services.put(portletService, Boolean.TRUE );
          }
          if (logger.isLogging(112))
          {
              logger.exit(112, "getPortletService", portletService );
          }
          // Instances are not cached for lookup: every call asks the factory again, and the
          // services map is used only by destroy.
          return portletService;
      }
  }

static Class portletServiceRegistryServiceImplClass;

/**
 * Wraps the checked ClassNotFoundException in an error so the static logger initialiser can call
 * it.
 */
static Class loadClass(String className)
{
    try
    {
        return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
}
