package com.ibm.wps.sso.credentialvault;

import com.ibm.wps.puma.User;
import com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

/**
 * A VaultAdapter is an entity that allows the Generic Credential Vault to
 * manage a credential store. To add vault adapter support for a new credential
 * store, extend this class.
 * <p>
 * The general contract of a VaultAdapter is:
 * <ul>
 * <li> A VaultAdapter must be registered with the Generic Credential Vault
 * before it can be used to back a credential store.
 * <li> A VaultAdapter is initialized and configured by its init method.
 * <li> A VaultAdapter must support one or more credential types.
 * <li> A VaultAdapter is responsible for supporting storage for its
 * {@link CredentialSecret CredentialSecret}s and logical credential namespaces.
 * <li> A VaultAdapter should implement a means of persistent storage of credential secrets.
 * <li> A CredentialVault may be backed by a VaultAdapter instance or by a
 * composite VaultAdapter instance.
 * </ul>
 * </p>
 */
public abstract class VaultAdapter {
	
	/**
	 * Stays null until setVersion is called. Nothing in this class reads it, so init and the
	 * abstract operations do not depend on it being set.
	 */
	private String version = null;

	/**
	 * Initializes the vault adapter. <em>MUST BE DONE BEFORE USE</em>. The
	 * <code>String</code> parameter contains the properties for
	 * configuring/initializing the vault adapter. It is up to the adapter
	 * implementor to document and define those properties. This method
	 * should only be called once after the creation of the adapter.
	 * 
	 * @param config properties for configuration/initialization of the
	 *             vault adapter
	 * 
	 * @throws IllegalArgumentException
	 * 			   if no properties are given in <code>config</code>.
	 */
	public abstract boolean init(String config);

	/**
	 * Sets the version of the vault adapter. This should be done
	 * before init() is called.
	 * 
	 * @param version the version of this adapter
	 */
	public final void setVersion(String version) {
		// Stores the value without checks: null is accepted, and a later call replaces an earlier
		// one. Because the method is final, subclasses cannot change how the version is kept.
		this.version = version;
	}

	/**
	 * Returns the version of the vault adapter.
	 * 
	 * @return the version of the vault adapter
	 * 
	 * @see #setVersion(String)
	 */
	public final String getVersion() {
		// Returns null when setVersion was never called; otherwise it returns the value from the
		// most recent call.
		return version;
	}

	/**
	 * Destroys the vault adapter. <em>Resources used by the vault should
	 * be freed at this time</em>. After this method is called, the vault
	 * adapter should not be invoked.
	 */
	public void destroy() {
	}

	/**
	 * Adds a credential secret to this vault adapter's store.
	 * 
	 * @param secret the credential secret to add
	 * @param user the user requesting this operation
	 * @param resource the resource to add the credential secret to
	 * 
	 * @throws IllegalArgumentException if the arguments are not valid
	 * @throws SecretTypeNotSupportedException if the secret type is not supported
	 * @throws DataBackendException if an error occurs in the vault adapter
	 * 
	 * @see #modifyCredential(CredentialSecret, User, String)
	 * @see #deleteCredential(int, User, String)
	 * @see #getCredential(int, User, String)
	 */
	public abstract void addCredential(CredentialSecret secret,
				   User user,
				   String resource)
		throws SecretTypeNotSupportedException, DataBackendException;

	/**
	 * Modifies a credential secret in this vault adapter's store. If the
	 * credential secret does not exist in this vault adapter's store, it
	 * should be added.
	 * 
	 * @param secret the credential secret to modify
	 * @param user the user requesting this operation
	 * @param resource the resource to modify the credential secret in
	 * 
	 * @throws IllegalArgumentException if the arguments are not valid
	 * @throws SecretTypeNotSupportedException if the secret type is not supported
	 * @throws DataBackendException if an error occurs in the vault adapter
	 * 
	 * @see #addCredential(CredentialSecret, User, String)
	 * @see #deleteCredential(int, User, String)
	 * @see #getCredential(int, User, String)
	 */
	public abstract void modifyCredential(CredentialSecret secret,
				      User user,
				      String resource)
		throws SecretTypeNotSupportedException, DataBackendException;
	
	/**
	 * Deletes a credential secret from this vault adapter's store.
	 * 
	 * @param credentialSecretId the credential secret to delete
	 * @param user the user requesting this operation
	 * @param resource the resource to delete the credential secret from
	 * 
	 * @throws IllegalArgumentException if the arguments are not valid
	 * @throws SecretTypeNotSupportedException if the secret type is not supported
	 * @throws DataBackendException if an error occurs in the vault adapter
	 * 
	 * @see #addCredential(CredentialSecret, User, String)
	 * @see #modifyCredential(CredentialSecret, User, String)
	 * @see #getCredential(int, User, String)
	 */
	public abstract void deleteCredential(int credentialSecretId,
				      User user,
				      String resource)
		throws SecretTypeNotSupportedException, DataBackendException;;

	/**
	 * Requests the credential secret from this vault adapter's store.
	 * 
	 * @param credentialSecretId the credential secret to request
	 * @param user the user requesting this operation
	 * @param resource the resource to request the credential secret from
	 * 
	 * @return the credential secret
	 * 
	 * @throws IllegalArgumentException if the arguments are not valid
	 * @throws SecretTypeNotSupportedException if the secret type is not supported
	 * @throws DataBackendException if an error occurs in the vault adapter
	 * 
	 * @see #addCredential(CredentialSecret, User, String)
	 * @see #modifyCredential(CredentialSecret, User, String)
	 * @see #deleteCredential(int, User, String)
	 */
	public abstract CredentialSecret getCredential(int credentialSecretId,
				       User user,
				       String resource)
		throws SecretTypeNotSupportedException, DataBackendException;

	/**
	 * Creates a logical resource in the vault adapter's store resource namespace.
	 * 
	 * @param resource the resource name to create
	 * 
	 * @throws DataBackendException if an error occurs in the vault adapter
	 * 
	 * @see #deleteResource(String)
	 */
	public abstract void createResource(String resource)
		throws DataBackendException;

	/**
	 * Deletes a logical resouce from the vault adapter's store resource namespace.
	 * 
	 * @param resource the resource name to delete
	 *
	 * @throws DataBackendException if an error occurs in the vault adapter
	 * 
	 * @see #createResource(String)
	 */
	public abstract void deleteResource(String resource)
		throws DataBackendException;

	/**
	 * Checks if a logical resouce exists in the vault adapter's store resource namespace.
	 * 
	 * @param resource the resource name to check
	 *
	 * @return true if the resource exists
	 *
	 * @throws DataBackendException if an error occurs in the vault adapter
	 * 
	 * @see #createResource(String)
	 */
	public abstract boolean containsResource(String resource)
		throws DataBackendException;

	/**
	 * Lists the logical resources in the vault adapter's store resource namespace.
	 * 
	 * @return List of String resource names from an iterator
	 * 
	 * @throws DataBackendException if an error occurs in the vault adapter
	 * 
	 * @see #createResource(String)
	 */
	public abstract Iterator listResources()
		throws DataBackendException;

	/**
	 * Returns a list of supported credential secret types for this vault adapter.
	 * 
	 * @return the integer array of supported types.
	 * 
	 * @see #isSecretTypeSupported(int)
	 */
	public abstract int[] getSupportedSecretTypes();

	/**
	 * Returns true if the specified credential secret type is supported
	 * by this vault adapter.
	 * 
	 * @param type the type to check.
	 * 
	 * @return true if the type is supported.
	 * 
	 * @see #getSupportedSecretTypes()
	 */
	public abstract boolean isSecretTypeSupported(int type);

}
