package com.ibm.wps.services.factorymanager;

import com.ibm.wps.services.ServiceManager;

import org.apache.pluto.factory.Factory;

/**
 * This class is used as static entry point to the factory manager service.
 */
public class FactoryManager
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Resolved once, during class initialization, so every call uses the same service instance. The
   * Class object is cached in factoryManagerServiceClass.
   */
  private static final FactoryManagerService cService =
    (FactoryManagerService) ServiceManager.getService (FactoryManager.factoryManagerServiceClass == null ? (FactoryManager.factoryManagerServiceClass = classForName ("com.ibm.wps.services.factorymanager.FactoryManagerService")) : FactoryManager.factoryManagerServiceClass);

  public static Factory getFactory (Class theClass)
  {
    // Whatever the service returns, including null, is passed through unchanged.
    return cService.getFactory (theClass);
  }

  public static FactoryManagerService getService(){
    return cService;
  }
  
/**
   * Class identification helper
   * 
   * @param className fully qualified class name
   * @return corresponding class object
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException nfe) {
      // The checked exception becomes an Error so the helper can be used in a static field
      // initializer.
      throw new NoClassDefFoundError(nfe.getMessage());
    }
  }

  // cached class object of FactoryManagerService
  static Class factoryManagerServiceClass;
}
