/*
 * Gives access to the servlet definitions held by the portlet registry service. getInstance looks
 * up the PortletRegistryService the first time it is needed, and same-package code can install
 * another one beforehand with setServiceInstance. Each call then asks that service for its servlet
 * registry, so the registry object is not cached here.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.services.ServiceManager;

import java.util.Iterator;

public abstract class ServletRegistry
{
  public static ServletRegistry getInstance()
  {
    // The service is fetched lazily, so one set through setServiceInstance before the first call
    // is used instead.
    if (service == null) {
      service = (PortletRegistryService)ServiceManager.getService(PortletRegistryService.class);
    }
    // Asks the service every time rather than keeping the result.
    return service.getServletRegistry();
  }
  
  /**
   * Package-private, so only code in the registry package can swap the backing service; a later
   * getInstance returns that service's registry.
   */
  static void setServiceInstance(PortletRegistryService service)
  {
    ServletRegistry.service = service;
  }
  
  public abstract ServletDefinition getServletDefinition(ObjectID oid);
  
  public abstract Iterator<ServletDefinition> getServletDefinitions();
  
  /**
   * Returns only the servlet definitions that belong to the web module with the given id.
   */
  public abstract Iterator<ServletDefinition> getServletDefinitionsOfWebModule(ObjectID oid);
  
  public abstract void refreshServlets();
  
  /**
   * Refreshes a single servlet by id, whereas refreshServlets covers them all.
   */
  public abstract void refreshServlet(ObjectID oid);
  
  private static PortletRegistryService service = null;
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
