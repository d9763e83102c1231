/*
 * Static front for the credential type registry that delegates both lookups to a
 * CredentialTypeRegistryService. The service is obtained once from ServiceManager during class
 * initialization and shared by all callers. CredentialManager relies on getCredentialTypeClassName
 * to turn a type name into a class name.
 */
package com.ibm.wps.sso.credentialvault;

import com.ibm.wps.services.ServiceManager;

import java.util.Iterator;

/**
 * This class gives access to the registry of supported Credential Types.
 * 
 */
public class CredentialTypeRegistry {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  public static Iterator getCredentialTypes() {
    return cService.getCredentialTypes();
  }

  public static String getCredentialTypeClassName(String credentialType) {
    return cService.getCredentialTypeClassName(credentialType);
  }

  /**
   * Fetched once when this class is initialized, so all later calls reuse the same service
   * instance; the Class key is resolved lazily and cached in the field below.
   */
  private static final CredentialTypeRegistryService cService = (CredentialTypeRegistryService)ServiceManager.getService(CredentialTypeRegistry.credentialTypeRegistryServiceClass == null ? (CredentialTypeRegistry.credentialTypeRegistryServiceClass = loadClass("com.ibm.wps.sso.credentialvault.CredentialTypeRegistryService"))
      : CredentialTypeRegistry.credentialTypeRegistryServiceClass);

  static Class credentialTypeRegistryServiceClass;

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
