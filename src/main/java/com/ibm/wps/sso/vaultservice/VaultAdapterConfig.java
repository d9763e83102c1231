package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

/**
 * Holds the type and the flags an adapter runs with. Subclasses fill the protected fields, and the
 * final getters return only those fields.
 */
public abstract class VaultAdapterConfig {

  protected String  type           = null;
  /**
   * Remains null until setVersion is called, and getVersion returns null until then.
   */
  protected String  version        = null;
  protected boolean readOnly       = false;
  /**
   * Both flags default to false when a subclass leaves them unset.
   */
  protected boolean manageResources = false;

  /**
   * Returns the type of the Vault.
   * @return Type of the Vault
   */
  public final String getType () {
    return type;
  }
	
  /**
   * Returns the version string of the VaultAdapter.
   * @return String containing the VaultAdapter version info.
   * @see VaultAdapter#toString()
   */
  public final String getVersion () {
    return version;
  }
	
  /**
   * Set an explicit version number for the ResourceAdapter.
   * @param vs String to identify this vault.
   */
  public final void setVersion (String vs) {
    // Not guarded like VaultAdapter.setConfig, so the version may be overwritten any number of
    // times.
    version = vs;
  }

  /**
   * Checks whether this resource has been set to ReadOnly.
   * @return TRUE if the resource is ReadOnly
   */
  public final boolean isReadOnly () {
    return readOnly;
  }

  /**
   * Checks whether this resource managed by the VaultAdapter.
   * @return TRUE when the resource can be managed by the VaultAdapter,
   *  FALSE if it can only be managed by a third party.
   */
  public final boolean isManagingResources () {
    return manageResources;
  }

  /**
   * Return the credentials thata are supported in this vault.
   * @return Credential types (see CredentialSecret) supported by this vault as an array of ints
   */
  public abstract int[] getSupportedSecretTypes ();

  /**
   * Checks whether a type is supported by this vault.
   * @param secretType Credential type (see CredentialSecret)
   * @return TRUE if the secret typ is supported by this vault, FALSE if not
   */
  public abstract boolean isSecretTypeSupported (int secretType);
	
  /**
   * Lists the resources provided by this vault.
   * @return an iterator over all resources in the vault
   * @throws DataBackendException if the call fails due to a backend problem
   */
  public abstract Iterator listResources () throws DataBackendException;
	
}
