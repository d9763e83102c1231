/*
 * Registry service that fills an in-memory table from configuration properties whose keys begin
 * with the "credential." prefix. Each entry maps a credential type key to the implementation class
 * name given as its value. Lookups run against this table after init, so init must run before
 * types can be resolved.
 */
package com.ibm.wps.sso.credentialvault;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * This is the internal implementation of the CredentialTypeRegistryService.
 * 
 */
public class CredentialTypeRegistryServiceImpl extends CredentialTypeRegistryService {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Logger used by this class.
   */
  private static final Logger logger = LogManager.getLogManager().getLogger(CredentialTypeRegistryServiceImpl.credentialTypeRegistryServiceImplClass == null ? (CredentialTypeRegistryServiceImpl.credentialTypeRegistryServiceImplClass = loadClass("com.ibm.wps.sso.credentialvault.CredentialTypeRegistryServiceImpl"))
                                                                                                                               : CredentialTypeRegistryServiceImpl.credentialTypeRegistryServiceImplClass);

  /**
   * Internal constant that holds the logger name of this package
   */
  private static final String LOGGER = "com.ibm.wps.sso.credentialvault";

  private static final String CREDENTIAL_KEY_PREFIX = "credential.";

  private Hashtable credentialTypes = new Hashtable();

  /**
   * Keys are used exactly as the subset's names() returns them; a repeated key overwrites the
   * earlier class name, and a second init adds to the table without clearing it.
   */
  public void init(Properties properties) throws Exception {

    Properties subset = properties.getSubSet(CREDENTIAL_KEY_PREFIX);

    Iterator iter = subset.names();
    while (iter.hasNext()) {
      String key = (String)iter.next();
      credentialTypes.put(key, subset.getString(key));
    }

    if (logger.isLogging(111)) {
      logger.text(111, "init", "CredenialTypes now registered are " + credentialTypes);
    }
  }

  public Iterator getCredentialTypes() {
    // Iterates the live key set of the table, so entries added by a later init can disturb an
    // iteration that is still in progress.
    return credentialTypes.keySet().iterator();
  }

  public String getCredentialTypeClassName(String credentialType) {
    // Returns null for an unknown type; Hashtable throws NullPointerException for a null key.
    return (String)credentialTypes.get(credentialType);
  }

  static Class credentialTypeRegistryServiceImplClass;

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
