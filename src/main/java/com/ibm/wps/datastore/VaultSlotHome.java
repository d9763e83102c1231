/*
 * Home type for vault slots. Finders go by slot id, by admin-defined or user-mapped status, by
 * segment and by resource name. Three create overloads build a slot from its key, resource,
 * segment, localized maps, secret type, flags and owner ids.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Map;

public interface VaultSlotHome extends ResourceHome<VaultSlot> {
	public abstract VaultSlot findBySlotId(String slotId)
			throws DataBackendException;

	public abstract List<VaultSlot> findByAdminDefined()
			throws DataBackendException;

	public abstract List<VaultSlot> findByUserMapped()
			throws DataBackendException;

	public abstract List<VaultSlot> findByUserMapped(ObjectID userObjectID)
			throws DataBackendException;

	/**
	 * Narrows user-mapped slots to one user and one CPI id, but returns a raw List, unlike the
	 * other list finders.
	 */
	public abstract List findByUserMapped(ObjectID userObjectID, ObjectID cpiId)
			throws DataBackendException;

	public abstract List<VaultSlot> findBySegment(ObjectID segmentObjectID)
			throws DataBackendException;

	public abstract List<VaultSlot> findByResource(String resourceName)
			throws DataBackendException;

	/**
	 * The longest overload adds a sysSlotID ObjectID after the active flag; the next one drops it,
	 * and the last takes a VaultSegmentConfig in place of the segment ObjectID.
	 */
	public abstract VaultSlot create(String vaultSlotKey, String resourceName,
			ObjectID segmentObjectID, Map descriptions, Map keywords,
			int secretType, boolean referencesSystemCredential,
			ObjectID userObjectID, ObjectID cpiId, boolean active,
			ObjectID sysSlotID) throws DataBackendException;

	/**
	 * Descriptions and keywords are raw Maps here, while VaultSlot exposes them as Map<Locale,
	 * String>.
	 */
	public abstract VaultSlot create(String vaultSlotKey, String resourceName,
			ObjectID segmentObjectID, Map descriptions, Map keywords,
			int secretType, boolean referencesSystemCredential,
			ObjectID userObjectID, ObjectID cpiId, boolean active)
			throws DataBackendException;

	public abstract VaultSlot create(String vaultSlotKey, String resourceName,
			VaultSegmentConfig segment, Map descriptions, Map keywords,
			int secretType, boolean referencesSystemCredential,
			ObjectID userObjectID, ObjectID cpiId, boolean active)
			throws DataBackendException;

}
