/*
 * Declares the minimal contract of a vault adapter. init and destroy bracket its life, and
 * resources are created, checked, listed and deleted by name. Credentials are added, changed,
 * deleted and read per secret, owner unique name and resource. Secret-type queries let a caller
 * check support before a credential call.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

/**
 * This interface has the lowest common denominator set of adapter methods.
 */
public interface VaultAdapterDN {

	// initialization
	public boolean init(String initString);
    
    public void destroy();
	
	// credential operations
	public void addCredential(
                               CredentialSecret secret,
                               String ogUniqueName,
                               String resource)
	throws SecretTypeNotSupportedException,
		   DataBackendException;
	
	public void modifyCredential(
                               CredentialSecret secret,
                               String ogUniqueName,
                               String resource)
	throws SecretTypeNotSupportedException,
		   DataBackendException;
	
	/**
	 * Deletion and retrieval take a secret type code instead of a secret object, because no secret
	 * value is supplied.
	 */
	public void deleteCredential(int secretType,
                               String ogUniqueName,
                               String resource)
	throws SecretTypeNotSupportedException,
		   DataBackendException;
	
	public CredentialSecret getCredential( 
           int secretType,
           String ogUniqueName,
           String resource)
	throws SecretTypeNotSupportedException,
		   DataBackendException;
	
	// resource operations
	public void createResource(String resource)
	throws DataBackendException;
	
	public void deleteResource(String resource)
	throws DataBackendException;
	
	/**
	 * The resource queries may throw DataBackendException. isSecretTypeSupported and
	 * getSupportedSecretTypes declare no checked exception.
	 */
	public boolean containsResource(String resource)
	throws DataBackendException;
	
	public Iterator listResources()
	throws DataBackendException;
	
	// secret type information
	public int[] getSupportedSecretTypes();
	
	public String getVersion();
	
	public boolean isSecretTypeSupported(int secretType);
	

}
