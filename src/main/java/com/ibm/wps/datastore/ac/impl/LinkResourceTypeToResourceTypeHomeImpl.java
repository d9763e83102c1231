package com.ibm.wps.datastore.ac.impl;

import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkResourceTypeToResourceType;
import com.ibm.wps.datastore.ac.LinkResourceTypeToResourceTypeHome;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for links from a resource type to a resource type it also inherits from.
 */
public class LinkResourceTypeToResourceTypeHomeImpl extends ResourceHomeImpl<LinkResourceTypeToResourceType> implements LinkResourceTypeToResourceTypeHome 
{
	/** Create new lookup helper for ResourceType / ResourceType links */
	public LinkResourceTypeToResourceTypeHomeImpl(DomainDataStore dataStore)
	{
		// Every home instance shares the one persister singleton.
		persister = LinkResourceTypeToResourceTypePersister.getPersister();
	}


	/**
	 * Create a LinkResourceTypeToResourceType with specified resource type in array of resource types the
	 * specified resource type also inherits from.<br>
	 * 
	 * @param resourceTypeID ObjectID of new ResourceType
	 * @param inheritsFromID ObjectID of ResourceType to be included in list of internally referenced ResourceTypes
	 * @return LinkResourceTypeToResourceType
	 * @throws DataBackendException
	 */
	public LinkResourceTypeToResourceType create( ObjectID resourceTypeID, ObjectID inheritsFromID ) throws DataBackendException
	{
		// Both IDs are checked before the ObjectIDImpl casts below, and those casts fail for any
		// other ObjectID class.
		if ( resourceTypeID == null )
			throw new IllegalArgumentException( "resourceTypeID must not be null!" );
		if ( inheritsFromID == null )
			throw new IllegalArgumentException( "inheritsFromID must not be null!" );

		// Builds the link in memory only and writes nothing here.
		LinkResourceTypeToResourceTypeImpl resourceImpl = new LinkResourceTypeToResourceTypeImpl( (LinkResourceTypeToResourceTypePersister) persister );

		resourceImpl.setResourceTypeID( (ObjectIDImpl) resourceTypeID );
		resourceImpl.setInheritsFromResourceTypeID( (ObjectIDImpl) inheritsFromID );

		return resourceImpl;
	}


	/**
	 * Deletes entry with specified keys.<br>
	 * 
	 * @param resourceTypeID ObjectID of ResourceType
	 * @param inheritsFromID ObjectID of ResourceType to be included in list of internally referenced ResourceTypes
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	public void delete( ObjectID resourceTypeID, ObjectID inheritsFromID ) throws DataBackendException, ConcurrentModificationException
	{
		// The call below keeps this method's order, resource type first and then inherits-from.
		if ( inheritsFromID == null )
			throw new IllegalArgumentException( "inheritsFromID must not be null" );

		if ( resourceTypeID == null )
			throw new IllegalArgumentException( "resourceTypeID must not be null" );

		((LinkResourceTypeToResourceTypePersister) persister).delete( (ObjectIDImpl) resourceTypeID, (ObjectIDImpl) inheritsFromID );
	}


	/**
	 * Deletes all entries for specified ResourceType.
	 * 
	 * @param resourceTypeID ObjectID of ResourceType
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	public void deleteByResourceTypeID( ObjectID resourceTypeID ) throws DataBackendException, ConcurrentModificationException
	{
		if ( resourceTypeID == null )
			throw new IllegalArgumentException( "resourceTypeID must not be null" );

		((LinkResourceTypeToResourceTypePersister) persister).deleteByResourceTypeID( (ObjectIDImpl) resourceTypeID );
	}


	/**
	 * Deletes all entries for specified ResourceType IDs in array of resource types the specified resource type also
	 * inherits from.<br>
	 * 
	 * @param inheritsFromID ObjectID of ResourceType to be included in list of internally referenced ResourceTypes
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	public void deleteByInheritsFromResourceTypeID( ObjectID inheritsFromID ) throws DataBackendException, ConcurrentModificationException
	{
		// Removes every row whose inherits-from ID matches, whichever resource type points at it.
		if ( inheritsFromID == null )
			throw new IllegalArgumentException( "inheritsFromID must not be null" );

		((LinkResourceTypeToResourceTypePersister) persister).deleteByInheritsFromID( (ObjectIDImpl) inheritsFromID );
	}


	/**
	 * Find LinkResourceTypeToResourceType with specified keys.<br>
	 * 
	 * @param resourceTypeID ObjectID of ResourceType
	 * @param inheritsFromID ObjectID of ResourceType to be included in list of internally referenced ResourceTypes
	 * @throws DataBackendException
	 */
	public LinkResourceTypeToResourceType find( ObjectID resourceTypeID, ObjectID inheritsFromID ) throws DataBackendException
	{
		// The call below passes the inherits-from ID first and the resource type ID second.
		// delete() passes them the other way round.
		if ( inheritsFromID == null )
			throw new IllegalArgumentException( "inheritsFromID must not be null" );

		if ( resourceTypeID == null )
			throw new IllegalArgumentException( "resourceTypeID must not be null" );

		return ((LinkResourceTypeToResourceTypePersister) persister).find( (ObjectIDImpl) inheritsFromID, (ObjectIDImpl) resourceTypeID );
	}


	/**
	 * Find all ResourceType IDs linked to specified ResourceType ID in array of resource types the specified resource
	 * type also inherits from.<br>
	 * 
	 * @param inheritsFromID ObjectID of ResourceType to be included in list of internally referenced ResourceTypes
	 * @return list of LinkResourceTypeToResourceType's
	 * @throws DataBackendException
	 */
	public List findByInheritsFromResourceTypeID( ObjectID inheritsFromID ) throws DataBackendException
	{
		// Returns the links of all resource types that inherit from the given type.
		if ( inheritsFromID == null )
			throw new IllegalArgumentException( "inheritsFromID must not be null" );

		return ((LinkResourceTypeToResourceTypePersister) persister).findByInheritsFromID( (ObjectIDImpl) inheritsFromID );
	}


	/**
	 * Find all InheritsFromResourceType IDs linked to specified ResourceType ID.<br>
	 * 
	 * @param resourceTypeID ObjectID of ResourceType for look-up
	 * @return list of LinkResourceTypeToResourceType's
	 * @throws DataBackendException
	 */
	public List findByResourceTypeID( ObjectID resourceTypeID ) throws DataBackendException
	{
		// Returns one link for each type the given resource type inherits from.
		if ( resourceTypeID == null )
			throw new IllegalArgumentException( "resourceTypeID must not be null" );

		return ((LinkResourceTypeToResourceTypePersister) persister).findByResourceTypeID( (ObjectIDImpl) resourceTypeID );
	}
}
