/*
 * Holds a vault adapter's fixed type, read-only and resource-management settings. Secret-type and
 * resource queries are answered by asking the adapter itself.
 */
package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

public class VaultAdapterConfigImpl extends VaultAdapterConfig {
	
	private final static String COPYRIGHT 	= "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  private	VaultAdapter		vaultAdapter = null;

  /**
   * VaultAdapter's getType, isReadOnly and isManagingResources read these values back only after
   * this object is passed to its setConfig, which keeps only the first config.
   */
  public VaultAdapterConfigImpl (VaultAdapter adapter, String type, boolean readOnly, boolean manageResources) {
    super();
    vaultAdapter = adapter;
    this.type = type;
    this.readOnly = readOnly;
    this.manageResources = manageResources;
  }

  public int[] getSupportedSecretTypes() {
    return vaultAdapter.getSupportedSecretTypes();
  }

  public boolean isSecretTypeSupported (int secretType) {
    return vaultAdapter.isSecretTypeSupported(secretType);
  }

  public Iterator listResources() throws DataBackendException {
    return vaultAdapter.listResources();
  }
}
