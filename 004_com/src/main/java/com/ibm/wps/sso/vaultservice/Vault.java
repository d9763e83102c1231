/*
 * Exposes the vault service's operations as static methods, so callers need no service lookup of
 * their own. The service is fetched from ServiceManager once, when the class is initialized, and
 * kept in one static final field that every method shares. Each method passes its arguments
 * unchanged to the service method of the same name and returns its result. No argument checks,
 * caching or exception translation happen here. The calls cover adapter and resource queries,
 * segment management, vault slot management and per-user credential operations.
 */
package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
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
 * A convenience class for using the VaultService. This class hides
 * the call to ServiceManager.
 *
 */
public class Vault {
	private final static String COPYRIGHT 	= "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Looked up once during class initialization and shared by every method below. If the returned
	 * object is not a VaultService, the cast throws ClassCastException inside the static
	 * initializer and the class then fails to load for all callers. If the lookup yields null,
	 * every method here throws NullPointerException instead.
	 */
	private static final VaultService cService = (VaultService)ServiceManager.getService(VaultService.class);

	/**
	 * Calls VaultService.listVaultAdapters().
	 */
	public static Map listVaultAdapters() {
		// The map is returned exactly as the service gives it; this class neither copies nor
		// filters it.
		return cService.listVaultAdapters();
	}

	/**
	 * Calls VaultService.listResourcesInVault(String).
	 */
	public static Iterator listResourcesInVault(String vaultAdapterType) throws DataBackendException, VaultServiceException {
		// Checked exceptions from the service, here DataBackendException and
		// VaultServiceException, reach the caller unchanged because no method in this class
		// catches or wraps them.
		return cService.listResourcesInVault(vaultAdapterType);
	}

	/**
	 * Calls VaultService.isResourceInVault(String, String).
	 */
	public static boolean isResourceInVault(String vaultAdapterType, String resource) throws DataBackendException, VaultServiceException {
		return cService.isResourceInVault(vaultAdapterType, resource);
	}

	/**
	 * Calls VaultService.createSegment(String, String, String, boolean, ObjectID).
	 */
	public static VaultSegmentConfig createSegment(String name, String description, String vaultAdapterType, boolean userMapped, ObjectID configurablePortletInstanceID) throws DataBackendException, VaultServiceException, ConcurrentModificationException {
		// All five arguments are forwarded in the same order. name, description and
		// vaultAdapterType are all Strings, so swapping two of them here would still compile.
		return cService.createSegment(name, description, vaultAdapterType, userMapped, configurablePortletInstanceID);
	}

	/**
	 * Calls VaultService.deleteSegment(ObjectID).
	 */
	public static void deleteSegment(ObjectID segmentID) throws DataBackendException, ConcurrentModificationException {
        // Returns nothing, so any failure is reported only through the declared exceptions.
        cService.deleteSegment(segmentID);
    }

	/**
	 * Calls VaultService.getSegment(ObjectID).
	 */
	public static VaultSegmentConfig getSegment(ObjectID segmentID) throws DataBackendException {
        return cService.getSegment(segmentID);
    }

	/**
	 * Calls VaultService.listSegments().
	 */
	public static Map listSegments() {
		return cService.listSegments();
	}

	/**
	 * Calls VaultService.listSegmentsWithoutVaultSlots().
	 */
	public static Map listSegmentsWithoutVaultSlots() {
		return cService.listSegmentsWithoutVaultSlots();
	}

	/**
	 * Calls VaultService.getSupportedSecretTypes(ObjectID).
	 */
	public static int[] getSupportedSecretTypes(ObjectID segmentID) throws VaultServiceException, DataBackendException {
		return cService.getSupportedSecretTypes(segmentID);
	}

	/**
	 * Calls VaultService.isSecretTypeSupported(ObjectID, int).
	 */
	public static boolean isSecretTypeSupported(ObjectID segmentID, int secretType) throws VaultServiceException, DataBackendException {
		return cService.isSecretTypeSupported(segmentID, secretType);
	}

	/**
	 * Calls VaultService.createVaultSlot(VaultSlotConfig).
	 */
	public static VaultSlotConfig createVaultSlot(VaultSlotConfig vaultSlot) throws DataBackendException, VaultServiceException, ConcurrentModificationException {
		// The create, modify and delete slot calls all declare ConcurrentModificationException,
		// which reaches the caller unchanged. The returned VaultSlotConfig is whatever the service
		// returns and need not be the same object as the argument.
		return cService.createVaultSlot(vaultSlot);
	}

	/**
	 * Calls VaultService.modifyVaultSlot(VaultSlotConfig).
	 */
	public static VaultSlotConfig modifyVaultSlot(VaultSlotConfig vaultSlot) throws DataBackendException, VaultServiceException, ConcurrentModificationException {
		return cService.modifyVaultSlot(vaultSlot);
	}

	/**
	 * Calls VaultService.deleteVaultSlot(VaultSlotConfig).
	 */
	public static void deleteVaultSlot(VaultSlotConfig vaultSlot) throws DataBackendException, VaultServiceException, ConcurrentModificationException {
		cService.deleteVaultSlot(vaultSlot);
	}

	/**
	 * Calls VaultService.listAdminDefinedVaultSlots().
	 */
	public static java.util.Iterator listAdminDefinedVaultSlots() throws DataBackendException {
		return cService.listAdminDefinedVaultSlots();
	}

	/**
	 * Calls VaultService.listUserMappedVaultSlots().
	 */
	public static java.util.Iterator listUserMappedVaultSlots() throws DataBackendException {
		return cService.listUserMappedVaultSlots();
	}

	/**
	 * Calls VaultService.listUserMappedVaultSlots(User).
	 */
	public static java.util.Iterator listUserMappedVaultSlots(User user) throws DataBackendException {
		// Each overload of listUserMappedVaultSlots forwards to the service overload with the same
		// parameters. Any narrowing by user, or by user and portlet instance ID, is decided
		// entirely by the service.
		return cService.listUserMappedVaultSlots(user);
	}

	/**
	 * Calls VaultService.listUserMappedVaultSlots(User, ObjectID).
	 */
	public static java.util.Iterator listUserMappedVaultSlots(User user, ObjectID cpiid) throws DataBackendException {
		return cService.listUserMappedVaultSlots(user, cpiid);
	}

	/**
	 * Calls VaultService.listUserAccessibleVaultSlots(User, ObjectID).
	 */
	public static java.util.Iterator listUserAccessibleVaultSlots(User user, ObjectID cpiid) throws DataBackendException {
		return cService.listUserAccessibleVaultSlots(user, cpiid);
	}

	/**
	 * Calls VaultService.addCredential(VaultSlotConfig, CredentialSecret, User).
	 */
	public static void addCredential(VaultSlotConfig vaultSlot, CredentialSecret secret, User user) throws SecretTypeNotSupportedException, VaultServiceException, NotAllowedException, DataBackendException {
		cService.addCredential(vaultSlot, secret, user);
	}

	/**
	 * Calls VaultService.addCredential(VaultSlotConfig, CredentialSecret, User, ObjectID).
	 */
	public static void addCredential(VaultSlotConfig vaultSlot, CredentialSecret secret, User user, ObjectID secretOID) throws SecretTypeNotSupportedException, VaultServiceException, NotAllowedException, DataBackendException {
		// Differs from the three-argument overload only in passing secretOID on to the service.
		cService.addCredential(vaultSlot, secret, user, secretOID);
	}

	/**
	 * Calls VaultService.getCredential(VaultSlotConfig, User, ObjectID).
	 */
	public static Subject getCredential(VaultSlotConfig vaultSlot, User user, ObjectID secretOID) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException {
		// The credential comes back as a javax.security.auth.Subject in the form the service
		// builds, not as a CredentialSecret.
		return cService.getCredential(vaultSlot, user, secretOID);
	}

	/**
     * Calls VaultService.deleteCredential(VaultSlotConfig, User).
	 */
	public static void deleteCredential(VaultSlotConfig vaultSlot, User user) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException {
		cService.deleteCredential(vaultSlot, user);
	}

	/**
     * Calls VaultService.modifyCredential(VaultSlotConfig, CredentialSecret, User, ObjectID).
	 */
	public static void modifyCredential(VaultSlotConfig vaultSlot, CredentialSecret secret, User user, ObjectID secretOID) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException {
		// The two modifyCredential overloads, like the two addCredential overloads, differ only in
		// whether a secret ObjectID is passed through.
		cService.modifyCredential(vaultSlot, secret, user, secretOID);
	}

	/**
     * Calls VaultService.modifyCredential(VaultSlotConfig, CredentialSecret, User).
	 */
	public static void modifyCredential(VaultSlotConfig vaultSlot, CredentialSecret secret, User user) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException {
		cService.modifyCredential(vaultSlot, secret, user);
	}
}
