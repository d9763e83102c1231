package com.ibm.wps.datastore.ac.impl;

import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkResourceTypeToResource;
import com.ibm.wps.datastore.ac.LinkResourceTypeToResourceHome;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * The lookup helper implementation for LNK_RES_TYPE_RES
 */

public class LinkResourceTypeToResourceHomeImpl extends ResourceHomeImpl<LinkResourceTypeToResource> implements LinkResourceTypeToResourceHome
{	
	/**
	 * Create new lookup helper for ResourceType / Resource links.
	 */
	public LinkResourceTypeToResourceHomeImpl(DomainDataStore dataStore)
	{
		// Every home instance shares the one persister singleton.
		persister = LinkResourceTypeToResourcePersister.getPersister();
	}


	/**
	 * Builds the link in memory only and writes nothing here. Both IDs must be non-null.
	 */
	public LinkResourceTypeToResource create(ObjectID resourceID, ObjectID resourceTypeID) throws DataBackendException
	{
		if (resourceID == null)
			throw new IllegalArgumentException("resourceID must not be null!");

		if (resourceTypeID == null)
			throw new IllegalArgumentException("resourceTypeID must not be null!");

		// The cast holds because the constructor assigned a LinkResourceTypeToResourcePersister.
		LinkResourceTypeToResourceImpl resourceImpl = new LinkResourceTypeToResourceImpl((LinkResourceTypeToResourcePersister) persister);

		resourceImpl.setResourceTypeID(resourceTypeID);
		resourceImpl.setResourceID(resourceID);

		return resourceImpl;
	}


	/**
	 * Find a LinkResourceTypeToResource object with specified keys.
	 * 
	 * @param resourceID key of Resource for lookup
	 * @param resourceTypeID key of ResourceType for lookup
	 * @throws DataBackendException
	 */
	public LinkResourceTypeToResource find(ObjectID resourceID, ObjectID resourceTypeID) throws DataBackendException
	{
		if (resourceID == null)
			throw new IllegalArgumentException("resourceID must not be null");

		if (resourceTypeID == null)
			throw new IllegalArgumentException("resourceTypeID must not be null");

		// The persister takes ObjectIDImpl, so callers must pass IDs of that class. Any other
		// ObjectID implementation fails the cast.
		return ((LinkResourceTypeToResourcePersister) persister).find((ObjectIDImpl) resourceID, (ObjectIDImpl) resourceTypeID);
	}


	/**
	 * Find all ResourceType IDs linked to specified Resource.<br>
	 * 
	 * @param resourceOID Object ID of Resource for look-up
	 * @return list of LinkResourceTypeToResource
	 * @throws DataBackendException
	 */
	public List findByResourceID(ObjectID resourceOID) throws DataBackendException
	{
		if (resourceOID == null)
			throw new IllegalArgumentException("resourceOID must not be null!");

		// Returns one link for each resource type attached to this resource.
		return ((LinkResourceTypeToResourcePersister) persister).findByResourceID((ObjectIDImpl) resourceOID);
	}


	/**
	 * Find all Resource IDs linked to specified ResourceType.<br>
	 * 
	 * @param resourceTypeOID Object ID of ResourceType for look-up
	 * @return list of LinkResourceTypeToResource
	 * @throws DataBackendException
	 */
	public List findByResourceTypeID(ObjectID resourceTypeOID) throws DataBackendException
	{
		if (resourceTypeOID == null)
			throw new IllegalArgumentException("resourceTypeOID must not be null!");

		// Returns one link for each resource attached to this resource type.
		return ((LinkResourceTypeToResourcePersister) persister).findByResourceTypeID((ObjectIDImpl) resourceTypeOID);
	}


	/**
	 * Deletes entry with specified keys.<br>
	 * 
	 * @param resourceID ObjectID of Resource
	 * @param resourceTypeID ObjectID of ResourceType
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	public void delete(ObjectID resourceID, ObjectID resourceTypeID) throws DataBackendException, ConcurrentModificationException
	{
		if (resourceID == null)
			throw new IllegalArgumentException("resourceID must not be null");

		// The call below passes the resource type first, the reverse of this method's parameter
		// order, to match the persister's delete().
		if (resourceTypeID == null)
			throw new IllegalArgumentException("resourceTypeID must not be null");

		((LinkResourceTypeToResourcePersister) persister).delete((ObjectIDImpl) resourceTypeID, (ObjectIDImpl) resourceID);
	}


	/**
	 * Deletes all entries for specified Resource.
	 * 
	 * @param resourceID ObjectID of Resource
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	public void deleteByResourceID(ObjectID resourceID) throws DataBackendException, ConcurrentModificationException
	{
		// Removes every row with this PROT_RES_OID, whatever resource type it is linked to.
		if (resourceID == null)
			throw new IllegalArgumentException("resourceID must not be null");

		((LinkResourceTypeToResourcePersister) persister).deleteByResourceID((ObjectIDImpl) resourceID);
	}


	/**
	 * Deletes all entries for specified ResourceType.
	 * 
	 * @param resourceTypeID ObjectID of ResourceType
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	public void deleteByResourceTypeID(ObjectID resourceTypeID) throws DataBackendException, ConcurrentModificationException
	{
		// Removes every row with this RES_TYPE_OID, whatever resource it is linked to.
		if (resourceTypeID == null)
			throw new IllegalArgumentException("resourceTypeID must not be null");

		((LinkResourceTypeToResourcePersister) persister).deleteByResourceTypeID((ObjectIDImpl) resourceTypeID);
	}
}
