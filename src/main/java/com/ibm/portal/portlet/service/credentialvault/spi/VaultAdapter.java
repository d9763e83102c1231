package com.ibm.portal.portlet.service.credentialvault.spi;

import com.ibm.portal.Identifiable;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.portal.portlet.service.credentialvault.SecretTypeNotSupportedException;
import com.ibm.portal.portlet.service.credentialvault.spi.secrets.CredentialSecret;

import java.util.Iterator;

/**
 * This interface class represents a credential vault connector. With credential vault connectors the
 * credential vault of the Portal Server can delegate credentials into an connected back-end system.
 * For instance connectors could be written to access SAF, LDAP or SQL storage repositories.
 * 
 */
public interface VaultAdapter
{
  /**
   * The name of the context hosting the CredentialSecret factory.
   */  
  public static final String VAULT_SECRET_CONTEXT = "portal:service/credentialVault/CredentialSecretFactory";


  /**
   * This method is called by the credential vault before the adapter is ready to do any work.
   * The method should do any one time initializations of the adapter
   * like connecting to the directory provider system etc...
   * @param aAdapterPropertyFile
   */
  public boolean init(String aAdapterPropertyFile);

  /**
   * destroy the credential vault adapter
   */
  public void destroy();

   /**
    * add a credential
    * @param aData
    * @param aUser
    * @param aResource
    * @throws com.ibm.portal.portlet.service.credentialvault.SecretTypeNotSupportedException
    * @throws com.ibm.portal.portlet.service.credentialvault.CredentialVaultException
    */
  public void addCredential( CredentialSecret aData, Identifiable aUser, String aResource ) throws SecretTypeNotSupportedException, CredentialVaultException;

   /**
    * modify a credential
    * @param aData
    * @param aUser
    * @param aResource
    * @throws com.ibm.portal.portlet.service.credentialvault.SecretTypeNotSupportedException
    * @throws com.ibm.portal.portlet.service.credentialvault.CredentialVaultException
    */
  public void modifyCredential( CredentialSecret aData, Identifiable aUser, String aResource ) throws SecretTypeNotSupportedException, CredentialVaultException;

  /**
   * delete a credential
   * @param aSecretType
   * @param aUser
   * @param aResource
   * @throws com.ibm.portal.portlet.service.credentialvault.SecretTypeNotSupportedException
   * @throws com.ibm.portal.portlet.service.credentialvault.CredentialVaultException
   */
  public void deleteCredential( int aSecretType, Identifiable aUser, String aResource ) throws SecretTypeNotSupportedException, CredentialVaultException;

  /**
   * get a credential
   * @param aSecretType
   * @param aUser
   * @param aResource
   * @return the credential secret
   * @throws com.ibm.portal.portlet.service.credentialvault.SecretTypeNotSupportedException
   * @throws com.ibm.portal.portlet.service.credentialvault.CredentialVaultException
   */
  public CredentialSecret getCredential( int aSecretType, Identifiable aUser, String aResource ) throws SecretTypeNotSupportedException, CredentialVaultException;

   /**
    * creates a resource
    * @param aResource
    * @throws com.ibm.portal.portlet.service.credentialvault.CredentialVaultException
    */
  public void createResource( String aResource ) throws CredentialVaultException;

  /**
   * delete a resource.
   * If the adapter can understand users it deletes all the credentials for this resource.
   * @param aResource
   * @throws com.ibm.portal.portlet.service.credentialvault.CredentialVaultException
   */
  public void deleteResource( String aResource ) throws CredentialVaultException;

  /**
   * checks if a resource is present
   * @param aResource
   * @throws com.ibm.portal.portlet.service.credentialvault.CredentialVaultException
   */
  public boolean containsResource( String aResource ) throws CredentialVaultException;

  /**
   * list all resources
   * @throws com.ibm.portal.portlet.service.credentialvault.CredentialVaultException
   */
  public Iterator<String> listResources() throws CredentialVaultException;

  /**
   * Get the supported secret types.
   * Concrete implementations of this interface can announce additional types.
   * @return array of supported secret types,
   */
  public int[] getSupportedSecretTypes();

  /**
   * get the version of the vault adapter.
   */
  public String getVersion();


  /**
   * checks whether the global credential secret type is supported by the implementation.
   * @param aSecretType
   * @return boolean
   */
  public boolean isSecretTypeSupported( int aSecretType );

}
