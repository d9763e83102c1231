/*
 * Declares, without implementing, the service contract for a credential vault: listing vault
 * adapters and their resources, managing vault segments, managing vault slots, and storing,
 * reading, changing and deleting credentials for a user. Every operation is abstract, so a
 * concrete subclass of Service supplies all behaviour. Adapters are named by String, while
 * segments are named by ObjectID; slots are passed as VaultSlotConfig objects and users as User
 * objects. Most operations declare DataBackendException, so callers must handle persistence-store
 * failures.
 */
package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.Service;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.sso.vaultservice.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.sso.vaultservice.exceptions.VaultServiceException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.Map;

import javax.security.auth.Subject;

/**
 * A subclass must implement every method below before it can be instantiated.
 */
public abstract class VaultService extends Service {
    
    private static final String COPYRIGHT = 
          "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, "
        + "(C) Copyright Acme Software 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Acme Software.";
    
    public abstract Map listVaultAdapters();
    /**
     * The String argument names a vault adapter, the same kind of value createSegment takes to
     * pick the adapter for a new segment.
     */
    public abstract Iterator listResourcesInVault( String vadapter ) throws DataBackendException, VaultServiceException;
    public abstract boolean isResourceInVault( String vadapter, String resourceName ) throws DataBackendException, VaultServiceException;
    
    //VaultSegmentManager interface
    public abstract VaultSegmentConfig createSegment( String name, String descript, String vadapter, boolean userMapped, ObjectID owner ) throws DataBackendException, ConcurrentModificationException, VaultServiceException;
    /**
     * Unlike VaultSegmentManager.deleteSegment, which returns whether anything was found, this
     * returns void, so a caller cannot learn from the result whether the segment existed.
     */
    public abstract void deleteSegment( ObjectID segmentId ) throws DataBackendException, ConcurrentModificationException;
    /**
     * Returns a VaultSegmentConfig rather than a VaultSegment, matching the shape of
     * VaultSegmentManager.getSegmentConfig, which yields null when no segment exists for the id.
     */
    public abstract VaultSegmentConfig getSegment( ObjectID segmentId ) throws DataBackendException;
    public abstract Map listSegments();
    public abstract Map listSegmentsWithoutVaultSlots();
    public abstract int[] getSupportedSecretTypes( ObjectID segmentId ) throws VaultServiceException, DataBackendException;
    /**
     * Secret types are plain int codes, the same values that getSupportedSecretTypes returns as an
     * array.
     */
    public abstract boolean isSecretTypeSupported( ObjectID segmentID, int secretType ) throws VaultServiceException, DataBackendException;
    
    //VaultSlot interface
    public abstract VaultSlotConfig createVaultSlot( VaultSlotConfig searchConfig ) throws DataBackendException, VaultServiceException, ConcurrentModificationException;
    /**
     * The passed VaultSlotConfig identifies the slot and carries its values; the returned config
     * is the result of the change.
     */
    public abstract VaultSlotConfig modifyVaultSlot( VaultSlotConfig searchConfig ) throws DataBackendException, VaultServiceException, ConcurrentModificationException;
    public abstract void deleteVaultSlot( VaultSlotConfig searchConfig ) throws DataBackendException, VaultServiceException, ConcurrentModificationException;
    public abstract Iterator listAdminDefinedVaultSlots() throws DataBackendException;
    public abstract Iterator listUserMappedVaultSlots() throws DataBackendException;
    public abstract Iterator listUserMappedVaultSlots( User user ) throws DataBackendException;
    /**
     * Each overload narrows the previous one: all user-mapped slots, then those of one user, then
     * those of one user in one segment.
     */
    public abstract Iterator listUserMappedVaultSlots( User user, ObjectID segmentID ) throws DataBackendException;
    public abstract Iterator listUserAccessibleVaultSlots( User user, ObjectID segmentId ) throws DataBackendException;
    
    //Credential interface
    public abstract void addCredential( VaultSlotConfig slotConfig, CredentialSecret credential, User userContext ) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException;
    /**
     * Same as the three-argument form, but names the target segment explicitly by its ObjectID.
     */
    public abstract void addCredential( VaultSlotConfig slotConfig, CredentialSecret credential, User userContext, ObjectID segmentID ) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException;
    /**
     * The credential comes back wrapped in a javax.security.auth.Subject rather than as a
     * CredentialSecret.
     */
    public abstract Subject getCredential( VaultSlotConfig slotConfig, User userContext, ObjectID segmentID ) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException;
    public abstract void deleteCredential( VaultSlotConfig slotConfig, User userContext ) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException;
    public abstract void modifyCredential( VaultSlotConfig slotConfig, CredentialSecret credential, User userContext, ObjectID segmentID ) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException;
    public abstract void modifyCredential( VaultSlotConfig slotConfig, CredentialSecret credential, User userContext ) throws SecretTypeNotSupportedException, VaultServiceException, NotAllowedException, DataBackendException;
    
}
