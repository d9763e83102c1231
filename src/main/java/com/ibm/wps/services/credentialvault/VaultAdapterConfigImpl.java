/*
 * Binds adapter configuration to a live adapter. The constructor fixes the type and the read-only
 * and resource-management flags in the inherited fields. Secret-type and resource queries are
 * forwarded to the wrapped adapter on each call.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

/**
 * Implements the VaultAdapterConfig methods using the adapter.
 */
public class VaultAdapterConfigImpl extends VaultAdapterConfig
{
  
  private static final String COPYRIGHT
                            = "(C) Copyright Example Corp. All Rights reserved.";
  
  /**
   * Never reassigned after construction; the version field stays null until setVersion is called.
   */
  private VaultAdapterInternal vaultAdapter = null;
  
  public VaultAdapterConfigImpl ( VaultAdapterInternal adapter, 
                                  String type, 
                                  boolean readOnly, 
                                  boolean manageResources )
  {
    this.vaultAdapter = adapter;
    this.type = type;
    this.readOnly = readOnly;
    this.manageResources = manageResources;
  }
  
  public int[] getSupportedSecretTypes()
  {
    return vaultAdapter.getSupportedSecretTypes();
  }
  
  public boolean isSecretTypeSupported(int secretType)
  {
    return vaultAdapter.isSecretTypeSupported(secretType);
  }
    
  public Iterator listResources()
  throws DataBackendException
  {
    return vaultAdapter.listResources();
  }
  
}
