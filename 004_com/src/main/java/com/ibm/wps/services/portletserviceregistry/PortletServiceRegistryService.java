package com.ibm.wps.services.portletserviceregistry;

import com.ibm.wps.services.Service;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * Resolves a PortletService interface class to its configured implementation; the
 * PortletServiceRegistry facade calls it.
 */
abstract 
public class PortletServiceRegistryService extends Service 
{
  /**
   * Method getPortletService
   * @param service - PortletService interface class for the desired service 
   * @return PortletService
   */
  abstract
  public PortletService getPortletService(Class service) 
  throws PortletServiceNotFoundException,PortletServiceUnavailableException;
}
