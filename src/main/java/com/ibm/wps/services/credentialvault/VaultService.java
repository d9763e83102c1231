package com.ibm.wps.services.credentialvault;

import com.ibm.portal.portlet.service.credentialvault.CredentialSecretNotSetException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.portletservice.credentialvault.credentials.Credential;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException;
import com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.services.credentialvault.exceptions.VaultServiceException;
import com.ibm.wps.sso.credentialvault.CredentialManager;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.portal.ObjectID;

import java.util.Iterator;
import java.util.Map;

import javax.security.auth.Subject;

/**
 * The VaultService manages vault segments, vault slots and the credentials stored in them.
 * Implementations of the VaultService extend this class.
 * @see com.ibm.wps.services.Service
 */
public abstract class VaultService extends Service {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Public, static and not final, so any code can reassign this slot name.
   */
  public static String PREDEFINED_SLOT_USER_JAAS_SUBJECT = "CredentialVaultService.PredefinedSlot: User JAAS subject";
  /**
   * Null until assigned; one value is shared by all service instances.
   */
  public static CredentialSlot cVirtualSlotObject_UserJaasSubject = null;

  /**
   * Lists the Vault Adapters registered with this Vault Service.
   * @return Map of VaultAdapters
   */
  public abstract Map listVaultAdapters();

  /**
   * Lists the resources for the specified Vault.
   * @param vaultName the PortalSegment Name
   * @return the resources in the Vault
   *
   * @throws DataBackendException if encountered an internal database error
   * @throws VaultServiceException if encountered an internal VaultService error
   */
  public abstract Iterator listResourcesInVault(String vaultName) throws DataBackendException, VaultServiceException;

  /**
   * Checks whether the specified resource is in the vault
   * @param vaultName the PortalSegment Name
   * @param resourceName the resource
   * @return true if the resource is in the Vault.  False otherwise.
   * @throws DataBackendException if encountered an internal database error
   * @throws VaultServiceException if encountered an internal VaultService error
   */
  public abstract boolean isResourceInVault(String vaultName, String resourceName) throws DataBackendException, VaultServiceException;

  /**
   * Creates a new Vault.
   *
   * @param name the segment name
   * @param description the segment description
   * @param vaultAdapterType
   * @param isUserMapped
   * @param cpiId default null
   *
   * @see com.ibm.wps.util.DataBackendException
   * @see com.ibm.wps.util.ConcurrentModificationException
   */
  public abstract VaultSegmentConfig createSegment(String name, String description, String vaultAdapterType, boolean isUserMapped, ObjectID cpiId) throws DataBackendException, com.ibm.wps.util.ConcurrentModificationException,VaultServiceException;

  /**
   * Deletes a Vault.
   *
   * @see com.ibm.wps.util.DataBackendException
   * @see com.ibm.wps.util.ConcurrentModificationException
   */
  public abstract void deleteSegment(ObjectID objectID) throws DataBackendException, ConcurrentModificationException;

  /**
   * Retrieve VaultSegmentConfig for creating VaultSegments
   *
   * @throws DataBackendException if encountered an internal database error
   */
  public abstract VaultSegmentConfig getSegment(ObjectID objectID) throws DataBackendException;

  /**
   * List all Segments
   */
  public abstract Map listSegments();

  /**
   * List all Segments without vaultslots
   */
  public abstract Map listSegmentsWithoutVaultSlots();

  /**
   * The id is a segment ObjectID; the types come back as int codes.
   */
  public abstract int[] getSupportedSecretTypes(com.ibm.portal.ObjectID id) throws VaultServiceException, DataBackendException;

  /**
   * Takes the same segment id as getSupportedSecretTypes, with one int secret type to check.
   */
  public abstract boolean isSecretTypeSupported(com.ibm.portal.ObjectID id, int secretType) throws VaultServiceException, DataBackendException;



  /**
   * Creates the specified CredentialSlot in a Vault.
   *
   * @see com.ibm.wps.util.DataBackendException
   * @see com.ibm.wps.util.ConcurrentModificationException
   */
  public abstract VaultSlotConfig createVaultSlot(VaultSlotConfig slot) throws DataBackendException, VaultServiceException, com.ibm.wps.util.ConcurrentModificationException;

  /**
   * Modifies the specified CredentialSlot.
   *
   * @see com.ibm.wps.util.DataBackendException
   * @see com.ibm.wps.util.ConcurrentModificationException
   */
  public abstract VaultSlotConfig modifyVaultSlot(VaultSlotConfig slot) throws DataBackendException, VaultServiceException, ConcurrentModificationException;


  /**
   * Deletes the specified CredentialSlot from a Vault.
   *
   * @see com.ibm.wps.util.DataBackendException
   * @see com.ibm.wps.util.ConcurrentModificationException
   */
  public abstract void deleteVaultSlot(VaultSlotConfig slot) throws DataBackendException, VaultServiceException, ConcurrentModificationException;

  /**
   * Lists the Vault Slots defined by an administrator.
   *
   * @return Returns a list of all slots defined by administrator/locating a list of all system VaultSlots.
   * @see com.ibm.wps.util.DataBackendException
   */
  public abstract Iterator listAdminDefinedVaultSlots() throws DataBackendException;

  /**
   * Lists all available User mapped Vault Slots.
   * @return Returns a list of all user-mapped slots defined by administrator/locating an entire list of user-mapped VaultSlots.
   * @see com.ibm.wps.util.DataBackendException
   */
  public abstract Iterator listUserMappedVaultSlots() throws DataBackendException;

  /**
   * Lists the User mapped Vault Slots for the specified user.
   * @param userName the user
   * @return Returns a list of all available VaultSlots for a particular User
   * @see com.ibm.wps.util.DataBackendException
   */
  public abstract Iterator listUserMappedVaultSlots(String userName) throws DataBackendException;

  /**
   * Same listing as listUserMappedVaultSlots(String), limited to the given segment.
   */
  public abstract Iterator listUserMappedVaultSlots(String userName, ObjectID segmentId) throws DataBackendException;

  /**
   * Lists the VaultSlots that the specified user has access to.
   * @param userName the user that has access
   * @param segmentId the segment
   * @return the accessible slots
   *
   * @throws DataBackendException if encountered an internal database error
   */
  public abstract Iterator listUserAccessibleVaultSlots(String userName, ObjectID segmentId) throws DataBackendException;

  /**
   * Adds a new credential to the specified PortalSegment.
   *
   * @param vaultSlotConfig the VaultSlot name
   * @param secret the Credential
   * @param userName the user name
   *
   * @throws SecretTypeNotSupportedException if secret type not supported by Vault
   * @throws NotAllowedException if catchall to not get a stack trace
   * @throws VaultServiceException if encountered an internal VaultService error
   * @throws DataBackendException if encountered an internal database error
   *
   * @see com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException
   * @see com.ibm.wps.ac.NotAllowedException
   */
   public abstract void addCredential(VaultSlotConfig vaultSlotConfig, CredentialSecret secret, String userName) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException;

  /**
   * Adds a new credential to the specified PortalSegment.
   *
   * @param vaultSlotConfig the VaultSlot
   * @param secretObject the Credential
   * @param userName the user name
   * @param segmentId the Segment id
   *
   * @throws SecretTypeNotSupportedException if secret type not supported by Vault
   * @throws NotAllowedException if catchall to not get a stack trace
   * @throws VaultServiceException if encountered an internal VaultService error
   * @throws DataBackendException if encountered an internal database error
   *
   * @see com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException
   * @see com.ibm.wps.ac.NotAllowedException
   */
  public abstract void addCredential(VaultSlotConfig vaultSlotConfig, CredentialSecret secretObject, String userName, ObjectID segmentId) throws SecretTypeNotSupportedException, com.ibm.wps.ac.NotAllowedException, VaultServiceException, DataBackendException;

  /**
   * Returns the credential for the specified VaultSlot.
   *
   * @param vaultSlotConfig the VaultSlot
   * @param user the User
   * @param segmentId the Segment id
   *
   * @return Returns a user-specific JAAS Subject
   * @throws DataBackendException if encountered an internal database error
   *
   */
  public abstract Subject getCredential(VaultSlotConfig vaultSlotConfig, com.ibm.wps.puma.User user, ObjectID segmentId) throws SecretTypeNotSupportedException, com.ibm.wps.ac.NotAllowedException, VaultServiceException, DataBackendException ;
  /**
   * Takes no user or slot argument. Callers must handle a secret that is not set and a failed WAS
   * authentication, in addition to the usual vault and datastore errors.
   */
  public abstract Subject getWASAdminUser() throws SecretTypeNotSupportedException, CredentialSecretNotSetException, com.ibm.wps.ac.NotAllowedException, WASAuthenticationFailedException, VaultServiceException, DataBackendException;

  /**
   * Deletes a credential from the specified PortalSegment.
   *
   * @param vaultSlotConfig the VaultSlot to delete from
   * @param userName the user name
   *
   * @throws SecretTypeNotSupportedException if secret type not supported by Vault
   * @throws NotAllowedException if catchall to not get a stack trace
   * @throws VaultServiceException if encountered an internal VaultService error
   * @throws DataBackendException if encountered an internal database error
   *
   * @see com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException
   * @see com.ibm.wps.ac.NotAllowedException
   */
  public abstract void deleteCredential(VaultSlotConfig vaultSlotConfig, String userName) throws SecretTypeNotSupportedException, com.ibm.wps.ac.NotAllowedException, VaultServiceException, DataBackendException;

  /**
   * Updates the credential for the PortalSegment.
   *
   * @param vaultSlotConfig the VaultSlot
   * @param secretObject the Credential
   * @param userName the user name
   * @param segmentId the Segment id
   *
   * @throws SecretTypeNotSupportedException if secret type not supported by Vault
   * @throws NotAllowedException if catchall to not get a stack trace
   * @throws VaultServiceException if encountered an internal VaultService error
   * @throws DataBackendException if encountered an internal database error
   *
   * @see com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException
   * @see com.ibm.wps.ac.NotAllowedException
   *
   */
  public abstract void modifyCredential(VaultSlotConfig vaultSlotConfig, CredentialSecret secretObject, String userName, ObjectID segmentId) throws SecretTypeNotSupportedException, com.ibm.wps.ac.NotAllowedException, VaultServiceException, DataBackendException;

  /**
   * Updates the credential for the PortalSegment.
   *
   * @param vaultSlotConfig the VaultSlot
   * @param secretObject the Credential
   * @param userName the user name
   *
   * @throws SecretTypeNotSupportedException if secret type not supported by Vault
   * @throws NotAllowedException if catchall to not get a stack trace
   * @throws VaultServiceException if encountered an internal VaultService error
   * @throws DataBackendException if encountered an internal database error
   *
   * @see com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException
   * @see com.ibm.wps.ac.NotAllowedException
   */
  public abstract void modifyCredential(VaultSlotConfig vaultSlotConfig, CredentialSecret secretObject, String userName) throws SecretTypeNotSupportedException, VaultServiceException, com.ibm.wps.ac.NotAllowedException, DataBackendException;

  /**
   * Returns the credential type requested as an object.
   *
   * <p>Note that the credential is for the User and is specific to the VaultSlot provided and preferences provided.</p>
   *
   * @param credentialType the user-specific credential to return
   * @param vaultSlotName the VaultSlot name
   * @param params the preferences to specify any additional parameters or config on the credential.
   * @param user the User
   * @param segmentId the Segment id
   * @return Credential for User for VaultSlot with preferences.
   * @throws VaultServiceException if encountered an internal VaultService error
   *
   * @see com.ibm.wps.portletservice.credentialvault.credentials.Credential
   * @see com.ibm.wps.services.credentialvault.VaultSlotConfig
   */
  public abstract Credential getCredential(String credentialType, String vaultSlotName, Map params, com.ibm.wps.puma.User user, ObjectID segmentId) throws VaultServiceException, CredentialSecretNotSetException;


  /**
   * Any exception from CredentialSlot.retrieve, runtime ones included, is wrapped in a
   * VaultServiceException with the original as cause. A missing slot also throws, so this never
   * returns null.
   */
  public static CredentialSlot retrieveSlot(String slotName) throws VaultServiceException {
    CredentialSlot slotObj = null;
    try {
      slotObj = CredentialSlot.retrieve(slotName);
    } catch (Exception fe) {
      throw new VaultServiceException(CredentialVaultMessages.FAILED_TO_RETRIEVE_VAULT_SLOT_0, fe);
    }
    if (slotObj == null) {
      throw new VaultServiceException(CredentialVaultMessages.FAILED_TO_RETRIEVE_VAULT_SLOT_0);
    }
    return slotObj;
  }

  /**
    * Create Credential object.
    *
    * @see com.ibm.wps.portletservice.credentialvault.credentials.Credential
    */
  public static Credential instantiateCredentialObject(String credentialType) throws VaultServiceException {
    // Every failure, runtime ones included, becomes a VaultServiceException that passes
    // credentialType as its message argument and keeps the original as cause.
    try {
      return CredentialManager.instantiateCredentialObject(credentialType);
    } catch (Exception e) {
      throw new VaultServiceException(CredentialVaultMessages.FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1, new Object[]{credentialType}, e);
    }
  }
}
