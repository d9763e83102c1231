package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * findByHostNameAndCollectionName returns one descriptor while the other finders return lists.
 * exists(String, String) overloads the inherited exists(ObjectID), and create declares no
 * exception.
 */
public interface PseCollectionDescriptorHome extends ResourceHome<PseCollectionDescriptor> {

	/**
	 * Find a PseCollectionDescriptor by host name and collection name.
	 */
	public PseCollectionDescriptor findByHostNameAndCollectionName(String hostName, String collectionName)
			throws DataBackendException;

	/**
	 * Find a PseCollectionDescriptor by the host name.
	 */
	public List<PseCollectionDescriptor> findByHostName(String hostName) throws DataBackendException;

	/**
	 * Get all unique host names.
	 */
	public List<String> getHostNames() throws DataBackendException;

	/**
	 * Find a PseCollectionDescriptor by the collection name.
	 */
	public List<PseCollectionDescriptor> findByCollectionNameContains(String collectionName) throws DataBackendException;

	/**
	 * Find a PseCollectionDescriptor by the collection name.
	 */
	public List<PseCollectionDescriptor> findByCollectionNameStartsWith(String collectionName) throws DataBackendException;

	/**
	 * Find a PseCollectionDescriptor by the security referenceID.
	 */
	public List<PseCollectionDescriptor> findBySecurityReferenceID(ObjectID securityReferenceID)
			throws DataBackendException;

	/**
	 * Check whether the PseCollectionDescriptor exists or not.
	 */
	public boolean exists(String hostName, String collectionName) throws DataBackendException;

	/**
	 * Creates a new PseCollectionDescriptor
	 */
	public PseCollectionDescriptor create(String hostName, String collectionName, ObjectID securityReferenceID);
}
