/*
 * Creates credential objects from a credential type name by asking CredentialTypeRegistry for the
 * implementation class name and instantiating that class reflectively. The two-argument method
 * builds on the one-argument method and then passes a configuration map to the new object's init.
 * Every failure, whether in lookup, loading, casting or initialization, is reported to the caller
 * as an InstantiationException. The nested exception's text is copied into the message, but the
 * exception itself is not attached as a cause.
 */
package com.ibm.wps.sso.credentialvault;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.credentials.Credential;

import java.util.Map;

/**
 * Internal class used to instantiate credential objects for the registered Credential Types.
 */
public class CredentialManager {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  private static final String LOGGER = "com.ibm.wps.sso.credentialvault";

  /**
   * Static field for the logger.
   */
  private static final Logger logger = LogManager.getLogManager().getLogger(CredentialManager.credentialManagerClass == null ? (CredentialManager.credentialManagerClass = loadClass("com.ibm.wps.sso.credentialvault.CredentialManager")) : CredentialManager.credentialManagerClass);

  /*
   * Instantiates the credential class registered for the given credential type and initializes it with the given
   * configuration.
   */
  public static Credential instantiateCredentialObject(String credentialType, java.util.Map initConfig)
                                                                                                      throws InstantiationException {

    // Instantiation comes first and its InstantiationException propagates unchanged; only a
    // failure inside init is wrapped here, so callers never receive an object whose init failed.
    Credential impl = instantiateCredentialObject(credentialType);

    try {
      impl.init(initConfig);
    } catch (Exception e) {
      // The logger is consulted before formatting so the message is only built when that level is
      // enabled.
      if (logger.isLogging(111)) {
        logger.text(111, "instantiateCredentialObject", "Couldn't initialize credential class", e);
      }
      throw new InstantiationException("CredentialManager: Couldn't initialize credential class. Nested Exception is " + e.toString());

    }

    return impl;

  }

  public static Credential instantiateCredentialObject(String credentialType)
                                                                             throws InstantiationException {
    Credential impl = null;

    // An unregistered type yields a null class name; Class.forName rejects null, so the catch
    // below turns that into an InstantiationException as well.
    String className = CredentialTypeRegistry.getCredentialTypeClassName(credentialType);

    if (logger.isLogging(111)) {
      logger.text(111, "instantiateCredentialObject", "CredentialManager: Cred.Type \'" + credentialType + "\' resolved to \'" + className + "\'");
    }

    try {
      // The class needs an accessible no-argument constructor; the cast also sits inside the try,
      // so a registered class that is not a Credential fails the same way.
      impl = (Credential)Class.forName(className).newInstance();
    } catch (Exception e) {
      if (logger.isLogging(111)) {
        logger.text(111, "instantiateCredentialObject", "Couldn't instantiate credential class", e);
      }

      throw new InstantiationException("CredentialManager: Couldn't instantiate credential class. Nested Exception is " + e.toString());
    }

    return impl;
  }

  static Class credentialManagerClass;

  /**
   * Resolves the Class used as the logger key; a missing class becomes NoClassDefFoundError, an
   * Error rather than a checked exception.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
