package com.ibm.wps.services.portletserviceregistry;

import com.ibm.wps.services.ServiceManager;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * <br>Description of PortletServiceRegistry
 *     This class functions as a facade to the PortletServiceRegistry Service
 *
 */
public class PortletServiceRegistry
{
  /**
   * Looked up once when this facade class is initialised; getPortletService always delegates to
   * it.
   */
  private static final PortletServiceRegistryService cService = (PortletServiceRegistryService) ServiceManager
    .getService( PortletServiceRegistry.portletServiceRegistryServiceClass == null
                     ? (PortletServiceRegistry.portletServiceRegistryServiceClass =
                            loadClass("com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryService"))
                     : PortletServiceRegistry.portletServiceRegistryServiceClass );
  

  /**
   * Method getPortletService
   *     Get the portlet API available as a service
   * @param service  - PortletService interface class for the desired service 
   *
   * @return PortletService
   */
  public static PortletService getPortletService( Class service )
   throws PortletServiceNotFoundException,PortletServiceUnavailableException 
  {
    // Throws PortletServiceNotFoundException when no implementation is configured or loadable, and
    // PortletServiceUnavailableException when its factory cannot be created.
    return cService.getPortletService(service);
  }

static Class portletServiceRegistryServiceClass;

/**
 * Wraps the checked ClassNotFoundException in an error so the static field initialiser can call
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
