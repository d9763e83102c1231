/*
 * Abstract service contract for the credential type registry: listing registered type names and
 * mapping a type name to its implementation class name, which CredentialManager then instantiates.
 */
package com.ibm.wps.sso.credentialvault;

import com.ibm.wps.services.Service;

import java.util.Iterator;

/**
 * Internal interface to the registry of available Credential Types
 */
public abstract class CredentialTypeRegistryService extends Service {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  public abstract Iterator getCredentialTypes();

  public abstract String getCredentialTypeClassName(String credentialType);

}
