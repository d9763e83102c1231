package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.puma.User;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.sso.vaultservice.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

/**
 * Every Vault that should be used for VaultSlots in Vault Segments has to implement this abstract class:
 */
public abstract class VaultAdapter {

  /**
   * Stays null until setConfig is called. isReadOnly, isManagingResources, setVersion, getVersion
   * and getType all dereference it, so calling them first throws NullPointerException.
   */
  private VaultAdapterConfig config = null;
  /**
   * A separate flag rather than a null check on config, so even a first call that passes null uses
   * up the single allowed set.
   */
  private boolean configSet = false;

  /**
   * Initialization of the VaultAdapter.
   * 
   * @param configfile The optional config file
   * @return Return true if the initialisation was successful, false if not.
   */
  public boolean init (String configfile) {
    // The default does nothing and reports success. Adapters that need resources override it and
    // should free them in destroy().
    return true;
  }

  /**
   * Do work like closing the connection to the vault or any other resources 
   * allocated with init() or within the vault adapter while destroy() is called.
   */
  public void destroy () {
  }

  /**
   * Store the configuration information for a vault adapter. It may only be set once.
   * @param config Configuration information for a vault adapter.
   */
  public final void setConfig (VaultAdapterConfig config) {
    // Later calls are ignored without an error, so the first config set stays in place for the
    // adapter's lifetime.
    if (configSet == false) {
      configSet = true;
      this.config = config;
    }
  }

  /**
   * Returns the stored VaultAdapterConfig information.
   * @return the stored VaultAdapterConfig information.
   */
  public final VaultAdapterConfig getConfig () {
    return config;
  }

  /**
   * Create a resource in the vault presuming that the vault adapter is able to
   * manage resources.
   * 
   * @param resourceName specifies the resource
   * @throws DataBackendException if the resource could not be created
   */
  public abstract void createResource (String resourceName) throws DataBackendException;

  /**
   * Delete a resource in the vault presuming that the vault adapter is able to
   * manage resources.
   * 
   * @param resourceName specifies the resource
   * @throws DataBackendException if the resource could not be deleted
   */
  public abstract void deleteResource (String resourceName) throws DataBackendException;

  /**
   * Checks if the specified resource exists in this vault.
   * 
   * @param resourceName specifies the resource
   * @return true if the resource exists, false if not
   * @throws DataBackendException if the resource could not be checked
   */
  public abstract boolean containsResource (String resourceName) throws DataBackendException;

  /**
   * Lists the resources provided by this vault.
   * 
   * @return an iterator over all resources in the vault
   * @throws DataBackendException if the call fails due to a backend problem
   */
  public abstract Iterator listResources () throws DataBackendException;

  /**
   * Stores a credential within the vault for the user with <code>key</code>.
   * @param credential	the credential for the provided user
   * @param subjectKey	key that identifies the user, could be an uid or a name etc
   * @param resource		identifies the resource 
   * @throws SecretTypeNotSupportedException If the secret type is not supported by this vault
   * @throws DataBackendException - if the secret storage fails for this vault because of a backend problem
   */
  public abstract void addCredential (CredentialSecret credential, User subjectKey, String resource) throws SecretTypeNotSupportedException, DataBackendException;

  /**
   * Replaces an existing credential for a user in vault with <code>credential</code>.
   * @param credential	new credentials for the provided user
   * @param subjectKey	key that identifies the user, could be an uid or a name etc
   * @param resource		identifies the resource 
   * @throws SecretTypeNotSupportedException If the secret type is not supported by this vault
   * @throws DataBackendException if the credential could not be modified
   */
  public abstract void modifyCredential (CredentialSecret credential, User subjectKey, String resource) throws SecretTypeNotSupportedException, DataBackendException;

  /**
   * Deletes a credential within the vault for the user with <code>subjectKey</code>.
   * @param secretType	type of the credentials that should be deleted
   * @param subjectKey	key that identifies the user, could be a user object or a name etc
   * @param resource		identifies the resource 
   * @throws SecretTypeNotSupportedException If the secret type is not supported by this vault
   * @throws DataBackendException if the credential could not be deleted
   */    
  public abstract void deleteCredential (int secretType, User subjectKey, String resource) throws SecretTypeNotSupportedException, DataBackendException;

  /**
   * Returns a credential for a user from vault.
   * @param secretType	type of the credentials that should be returned
   * @param subjectKey	key that identifies the user, could be an uid or a name etc
   * @param resource		identifies the resource 
   * @throws SecretTypeNotSupportedException If the secret type is not supported by this vault
   * @throws DataBackendException if the credential could not be retrieved
   */
  public abstract CredentialSecret getCredential (int secretType, User subjectKey, String resource) throws SecretTypeNotSupportedException, DataBackendException;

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
   * Checks whether this resource has been set to ReadOnly.
   * @return TRUE if the resource is ReadOnly
   */
  public final boolean isReadOnly () {
    // These final accessors read only from the config, so subclasses cannot report different
    // values than the config holds.
    return config.isReadOnly();
  }

  /**
   * Checks whether this resource managed by the VaultAdapter.
   * @return TRUE when the resource can be managed by the VaultAdapter,
   *  FALSE if it can only be managed by a third party.
   */
  public final boolean isManagingResources () {
    return config.isManagingResources();
  }

  /**
   * Set an explicit version number for the ResourceAdapter.
   * @param version String to identify this vault.
   */
  protected final void setVersion (String version) {
    // Writes into the config object rather than the adapter. The version is therefore also visible
    // through the config's getVersion().
    config.setVersion(version);
  }

  /**
   * Returns an explicit version number if it has been set by setVersion
   * or NULL if it has not been set.
   * @return Returns an explicit version number if it has been set by setVersion, NULL if not.
   */
  public final String getVersion () {
    return config.getVersion();
  }

  /**
   * Returns the type of the Vault.
   * @return Type of the Vault
   */
  public final String getType () {
    return config.getType();
  }

  /**
   * Returns the version string of the VaultAdapter.
   * @return String containing the VaultAdapter version info.
   */
  public String toString () {
    // Yields null when no version was set, so string concatenation shows "null".
    return this.getVersion();
  }
}
