/*
 * Gives access to web application definitions through the PortletRegistryService. Like
 * ServletRegistry, it finds the service lazily through ServiceManager, or uses one installed by
 * same-package code with setServiceInstance, and asks it for the registry on each getInstance
 * call. Subclasses list, look up and refresh web modules, and can register a portlet application
 * identified by a JMX ObjectName.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.services.ServiceManager;

import java.util.Iterator;

import javax.management.ObjectName;

public abstract class WebModuleRegistry
{
  public static WebModuleRegistry getInstance()
  {
    // Looks the service up only while none is set, so a service installed earlier is kept.
    if (service == null) {
      service = (PortletRegistryService)ServiceManager.getService(PortletRegistryService.class);
    }
    // Not cached here; whatever the current service returns is handed back.
    return service.getWebModuleRegistry();
  }
  
  /**
   * Package-private hook for replacing the backing service; it affects later getInstance calls.
   */
  static void setServiceInstance(PortletRegistryService service)
  {
    WebModuleRegistry.service = service;
  }
  
  public abstract WebApplicationDefinition getWebApplicationDefinition(ObjectID oid);
  
  public abstract Iterator<WebApplicationDefinition> getWebApplicationDefinitions();
  
  public abstract void refreshWebModules();
  
  /**
   * Refreshes one web module by id, whereas refreshWebModules covers all of them.
   */
  public abstract void refreshWebModule(ObjectID oid);
  
  /**
   * Takes the JMX ObjectName of a portlet application and returns its web application definition.
   */
  public abstract WebApplicationDefinition registerWASPortletApplication(ObjectName objectName);
  
  private static PortletRegistryService service = null;
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
