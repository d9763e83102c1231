package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public interface VaultSegmentConfigHome extends ResourceHome<VaultSegmentConfig> {
	/**
	 * Creates a VaultSegmentConfig object.
	 *
	 * @param segConfigName    The new segment name.
	 * @param resourceName     The resource name for the new segment's resource.
	 * @param repositoryId     The repositoryId for the new segment's security repository.
	 * @param secureFlag       The secureFlag to set for this segment
	 * @param objectID         The owner objectID to set for this segment
	 *
	 * @throws ConcurrentModificationException
	 * @throws DataBackendException
	 */
	public abstract VaultSegmentConfig create(String segConfigName,
			String resourceName, String repositoryId, boolean secureFlag,
			ObjectID objectID) throws DataBackendException,
			ConcurrentModificationException;

	/**
	 * Returns a single config per name. The create above is the only create shown here that also
	 * declares ConcurrentModificationException.
	 */
	public abstract VaultSegmentConfig findByName(String aName)
			throws DataBackendException;
}
