/*
 * Loads, caches and persists protected resources for access control by delegating to the
 * protected-resource home inherited from PersistenceManager. Each backend call logs a
 * DataBackendException at level 100 and rethrows it wrapped in an AuthorizationDataException. The
 * get methods that take a single ID, an owner plus type, or a parent plus type check the shared
 * ACCacheManager first, query the backend only on a miss, then store the result in the cache. The
 * load methods and the multi-ID queries always go to the backend and never touch the cache.
 * setCacheManager must run before any cache-backed method, and a constructor flag decides whether
 * page lookups use the narrower shared-pages query.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.ResourceNotFoundException;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceBaseRO;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ResourceManagerDataAccess extends PersistenceManager
{

   /**
    * Set once by the constructor; when true, getSharedResourcesByParentOIDs answers page requests
    * with the shared-pages query instead of the general shared-children query.
    */
   private boolean doNotLoadPortletEntities;

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor. " +
                                            "All Rights reserved.";

    /**
     * Shared cache of resources, external-to-internal OID mappings, owned lists and child lists;
     * it stays null until setCacheManager is called, so any cache-backed method called before that
     * fails with a NullPointerException.
     */
    private ACCacheManager cacheManager;
    private static Logger logger = LogManager.getLogManager().getLogger(ResourceManagerDataAccess.class);
    /**
     * Zero-length typed array passed to Collection.toArray so that the returned array has the
     * runtime type ProtectedResourceRO[] and the cast after the call succeeds.
     */
    private static final ProtectedResourceRO[] STATIC_PROTECTED_RESOURCE_RO_TYPE = new ProtectedResourceRO[0];

    /**
     * Same zero-length typed-array role as above, for the ProtectedResourceBaseRO[] returned by
     * getResourcesByOwner(ObjectID).
     */
    private static final ProtectedResourceBaseRO[] STATIC_PROTECTED_RESOURCE_BASE_RO_TYPE = new ProtectedResourceBaseRO[0];

    private final static ObjectID[] OBJECT_ID_ARRAY_TYPE = new ObjectID[0];

    /**
     * The two child types that make up the content-node family; the special content-node branch of
     * getSharedResourcesByParentOIDsSuperType reads cached children and queries the database for
     * exactly these two types.
     */
    private static final ResourceType[] CONTENT_NODE_RESOURCE_TYPES = { ResourceType.VIRTUAL, ResourceType.CONTENT_NODE};

    /**
     * Read-only list view of the array above, handed to the backend query because that query takes
     * a collection of types rather than an array.
     */
    private static final List CONTENT_NODE_RESOURCE_TYPES_LIST = Collections.unmodifiableList(Arrays.asList(CONTENT_NODE_RESOURCE_TYPES));

    /**
     * The flag cannot be changed after construction, and the cache manager is not set here; it has
     * to be supplied separately through setCacheManager.
     */
    public ResourceManagerDataAccess( boolean doNotLoadPortletEntities )
    {
        super();
        this.doNotLoadPortletEntities = doNotLoadPortletEntities;
    }

    /******************************************************************************
    * Load a resource by external id. Internal, don't call it from the outside.
	 * @param externalResourceID ObjectId
	 * @throws AuthorizationDataException 
	 * @return ProtectedResource
	 */
	ProtectedResource loadResourceByExternalID( ObjectID externalResourceID ) throws AuthorizationDataException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "loadResourceByExternalID", externalResourceID);
        }
        ProtectedResource protectedResource = null;
        try
        {
            // A null result from the home means no row exists for that external ID, and it is
            // reported as ResourceNotFoundException rather than returned as null, so callers never
            // get null back from this method.
            protectedResource = getProtectedResourceHome().findByExternalResource(externalResourceID);
            if (protectedResource == null)
            {
                throw new ResourceNotFoundException(AccessControlMessages.RESOURCE_LOAD_ERROR_1, new Object[] {externalResourceID});
            }
        }
        catch (DataBackendException ex)
        {
            // Backend failures are logged with the external ID and wrapped under the same message
            // code as the not-found case, so callers see one message for both kinds of failure.
            logger.text(100, "loadResourceByExternalID", "Exception occured while loading of resource ", new Object[] {externalResourceID}, ex);
            throw new AuthorizationDataException(AccessControlMessages.RESOURCE_LOAD_ERROR_1, new Object[] {externalResourceID}, ex);
        }

        if (logger.isLogging(112))
        {
            logger.exit(111, "loadResourceByExternalID", protectedResource);
        }
        return protectedResource;
    }

    /******************************************************************************
     * Looks up the resource using its external oid
	 * @param externalResourceID ObjectID
	 * @throws AuthorizationDataException 
	 * @return ProtectedResource
	 */
	ProtectedResourceRO getResourceByExternalID( final ObjectID externalResourceID ) throws AuthorizationDataException
	{
		boolean logging = logger.isLogging(112);
		if (logging)
		{
		    logger.entry(112, "getResourceByExternalID", externalResourceID);
		}
        ProtectedResourceRO protectedResource = null;
        // The cache maps external IDs to internal OIDs; a hit lets the lookup reuse getResource,
        // which serves the object from the cache or loads it by internal OID and caches it.
        ObjectID oid = this.cacheManager.getInternalOID(externalResourceID);
        if (oid != null)
        {
            protectedResource = getResource(oid);
        }
		// getResource either returns a non-null resource or throws, so this branch runs only when
		// the cache had no internal OID for the external ID; a ResourceNotFoundException from
		// getResource propagates and does not fall back to the external-ID query.
		if (protectedResource == null)
		{
			protectedResource = loadResourceByExternalID(externalResourceID);
			if (protectedResource == null)
			{
				throw new ResourceNotFoundException(AccessControlMessages.RESOURCE_LOAD_BY_INTERNALOID_ERROR_1, new Object[] {externalResourceID});
			}
            // Caching the freshly loaded resource lets the next call with the same external ID
            // resolve through the cached OID mapping instead of querying the database again.
            this.cacheManager.putProtectedResource(protectedResource);
		}
        if (logging)
		{
		    logger.exit(112, "getResourceByExternalID", protectedResource);
		}
		return protectedResource;
	}

    /* Internal, don't call it from the outside */
	ProtectedResource loadResource( ObjectID internalResourceID ) throws AuthorizationDataException
	{
		if (logger.isLogging(112))
		{
			logger.entry(112, "loadResource", internalResourceID);
		}
		ProtectedResource protectedResource = null;
		try
		{
			// Finds the row by internal OID; as with the external lookup, a missing row is
			// signalled by ResourceNotFoundException and never by a null return.
			protectedResource = getProtectedResourceHome().find(internalResourceID);
			if (protectedResource == null)
			{
				throw new ResourceNotFoundException(AccessControlMessages.RESOURCE_LOAD_BY_INTERNALOID_ERROR_1, new Object[] {internalResourceID});
			}
		}
		catch (DataBackendException ex)
		{
			// DataBackendException is logged and wrapped; the ResourceNotFoundException thrown
			// above is not caught by this handler and reaches the caller unchanged.
			logger.text(100, "loadResource", "Exception occured while loading of resource ", new Object[] {internalResourceID}, ex);
			throw new AuthorizationDataException(AccessControlMessages.RESOURCE_LOAD_BY_INTERNALOID_ERROR_1, new Object[] {internalResourceID}, ex);
		}
		if (logger.isLogging(112))
		{
			logger.exit(112, "loadResource", protectedResource);
		}
		return protectedResource;
	}

	ProtectedResourceRO getResource( final ObjectID internalResourceID ) throws AuthorizationDataException
    {
        if (logger.isLogging(112))
        {
            logger.entry(111, "getResource", internalResourceID);
        }
        ProtectedResourceRO protectedResource;
        // A cache hit returns at once with no database access; on a miss, loadResource either
        // returns an object or throws, and the loaded object is put into the cache before it is
        // returned.
        protectedResource = this.cacheManager.getProtectedResourceByOID(internalResourceID);
        if (protectedResource == null)
        {
            protectedResource = loadResource(internalResourceID);
            if (protectedResource == null)
            {
                throw new ResourceNotFoundException(AccessControlMessages.RESOURCE_LOAD_BY_INTERNALOID_ERROR_1, new Object[] {internalResourceID});
            }
            this.cacheManager.putProtectedResource(protectedResource);
        }
        if (logger.isLogging(112))
        {
            logger.exit(112, "loadResource", protectedResource);
        }
        return protectedResource;
    }

    /**
	 * This method returns the resources for a given collection of internal object IDs.
	 * @param resourceIDs Collection
	 * @throws AuthorizationDataException 
	 * @return List
	 */
	List getResourcesByInternalOIDs( Collection resourceIDs ) throws AuthorizationDataException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getResourcesByInternalOIDs", new Object[] {resourceIDs});
        }

        // Unlike getResource, this bulk lookup neither reads nor fills the cache; the list
        // returned by the home goes straight back to the caller, so it can hold fewer entries than
        // the IDs passed in.
        List returnedResources = null;
        try
        {
            //take the list of oids and create a collection of ProtectedResourceROs (oids+resourcesType+name+...)
            //e.g. resultList = [ReourceRORW(OID1, ResourceType, name),ReourceRORW(OID2, ResourceType, name)];
            returnedResources = getProtectedResourceHome().find(resourceIDs);
            //we don't check here if all IDs were there
            //we get what we get....
            if (logger.isLogging(112))
            {
                logger.exit(112, "getResourcesByInternalOIDs", returnedResources);
            }
            return returnedResources;
        }
        catch (DataBackendException ex)
        {
            logger.text(100, "getResourcesByInternalOIDs", "Exception occured while loading all resources by Internal oids", new Object[] {resourceIDs}, ex);
            throw new AuthorizationDataException(AccessControlMessages.RESOURCE_LOAD_BY_INTERNALOID_ERROR_1, new Object[] {resourceIDs}, ex);
        }
    }

    Collection loadResourcesByOwner( ObjectID ownerID ) throws AuthorizationDataException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "loadResourcesByOwner", ownerID);
        }
        Collection protectedResources = null;
        try
        {
            // Goes straight to the backend for every resource type the owner has and leaves the
            // cache untouched; getResourcesByOwner with a type is the cached form of this lookup.
            protectedResources = getProtectedResourceHome().findByOwner(ownerID);
        }
        catch (DataBackendException ex)
        {
            logger.text(100, "loadResourcesByOwner", "Exception occured while loading of resource ", new Object[] {ownerID}, ex);
            throw new AuthorizationDataException(AccessControlMessages.RESOURCES_LOAD_BY_OWNER_ERROR_1, new Object[] {ownerID}, ex);
        }
        if (logger.isLogging(112))
        {
            logger.exit(112, "loadResourcesByOwner", protectedResources);
        }
        return protectedResources;
    }

	/******************************************************************************
	* Returns the resources of the given type owned by the given owner, using the cache
	*******************************************************************************
    @return List
    */
    List getResourcesByOwner( ObjectID ownerID, ResourceType resourceType ) throws AuthorizationDataException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getResourcesByOwner", ownerID, resourceType);
        }
        List protectedResources = null;
		// A null value from the cache means that owner and type have not been cached yet; a cached
		// empty list counts as a hit and skips the database.
		protectedResources = this.cacheManager.getOwnedResources(ownerID, resourceType);
		if (protectedResources == null)
		{
			try
			{
				//it will return all owned resources for a specific resource type
				protectedResources = getProtectedResourceHome().findByOwner(ownerID, resourceType);
                // The backend list is cached under the owner and type pair before it is returned,
                // so a second call with the same pair is served from the cache.
                this.cacheManager.putOwnedResources(ownerID, resourceType, protectedResources);
			}
			catch (DataBackendException ex)
			{
				logger.text(100, "getResourcesByOwner", "Exception occured while loading resources owned by ", new Object[] {ownerID}, ex);
				throw new AuthorizationDataException(AccessControlMessages.RESOURCES_LOAD_BY_OWNER_ERROR_2, new Object[] {resourceType, ownerID}, ex);
			}

		}
        if (logger.isLogging(112))
        {
            logger.exit(112, "getResourcesByOwner", protectedResources);
        }
        return protectedResources;
    }

	ProtectedResourceBaseRO[] getResourcesByOwner( ObjectID ownerID ) throws AuthorizationDataException
    {
        if (logger.isLogging(112))
        {
			logger.entry(112, "getResourcesByOwner", ownerID);
        }
		ProtectedResourceBaseRO[] protectedResources = null;
		try
		{
			//it will return all created resources by a user
			Collection localProtectedResources = getProtectedResourceHome().findByOwner(ownerID);
			// No cache is involved here; the collection from findByOwner is copied into an array
			// typed through the zero-length template, and an empty collection gives an empty
			// array.
			protectedResources = (ProtectedResourceBaseRO[])localProtectedResources.toArray(STATIC_PROTECTED_RESOURCE_BASE_RO_TYPE);
		}
		catch (DataBackendException ex)
        {
			logger.text(100, "getResourcesByOwner", "Exception occured while loading resources owned by ", new Object[] {ownerID}, ex);
			throw new AuthorizationDataException(AccessControlMessages.RESOURCES_LOAD_BY_OWNER_ERROR_1, new Object[] {ownerID}, ex);
		}
        if (logger.isLogging(112))
        {
			logger.exit(112, "getResourcesByOwner", Arrays.asList(protectedResources));
        }
		return protectedResources;
	}

	/******************************************************************************
	 * @param parentOID ObjectId
	 * @param resourceType ResourceType
	 * @throws AuthorizationDataException 
	 * @return Collection
	 */
	Collection getResourcesByInternalParentOIDResourceType(ObjectID parentOID, ResourceType resourceType) throws AuthorizationDataException
	{
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
        {
            logger.entry(112, "getResourcesByInternalParentOIDResourceType", new Object[] {parentOID, resourceType});
        }

		Collection children = null;
		// Reads the cached children for this parent and type pair; null means not cached, while an
		// empty collection is a valid cached answer for a parent with no children of that type.
		children = this.cacheManager.getChildResources(parentOID, resourceType);
        if (isLogging)
        {
            logger.text(112, "getResourcesByInternalParentOIDResourceType", "got from cache: ", new Object[] {children});
        }
		if (children == null)
		{
            children = this.loadResourcesByInternalParentOIDResourceType(parentOID, resourceType);
            // The loader never returns null, so a parent without children is cached as an empty
            // collection and later calls for that parent and type stay off the database.
            this.cacheManager.putChildResources(parentOID, resourceType, children);
		}

		if (isLogging)
		{
			logger.exit( 112, "getResourcesByInternalParentOIDResourceType", children);
		}
		return children;
	}

	Collection loadResourcesByInternalParentOIDResourceType(ObjectID parentOID, ResourceType resourceType) throws AuthorizationDataException
	{
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
        {
            logger.entry(112, "loadResourcesByInternalParentOIDResourceType", new Object[] {parentOID, resourceType});
        }

		Collection children = null;
		try
		{
			children = getProtectedResourceHome().findByParentOIDAndResourceType(parentOID, resourceType);
			// A null from the home is replaced by an empty ArrayList so that callers, including
			// the caching wrapper above, can treat the result as a collection without checking for
			// null.
			if (children == null)
			{
				children = new ArrayList();
			}
		}
		catch (DataBackendException dbe)
		{
			logger.text(100, "getResourcesByInternalParentOIDResourceType", "Exception occured while loading resources with parentResourceOIDs ",
					new Object [] {parentOID, resourceType}, dbe);
			throw new AuthorizationDataException(AccessControlMessages.RESOURCE_LOAD_ERROR_1, new Object[] {parentOID}, dbe);
		}

		if (isLogging)
		{
			logger.exit( 112, "loadResourcesByInternalParentOIDResourceType", children);
		}

		return children;
	}

	/******************************************************************************
	 * @param parentResourceOIDs Collection
	 * @throws AuthorizationDataException 
	 * @return ProtectedResourceRO[]
	 */
	ProtectedResourceRO[] getResourcesByParentOIDs(Collection parentResourceOIDs) throws AuthorizationDataException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getResourcesByParentOIDs", new Object[] {parentResourceOIDs});
        }
        ProtectedResourceRO[] protectedResources = null;
        try
        {
            //it will return all sub resources regardless resource type
            Collection localProtectedResources = getProtectedResourceHome().findByParentOIDs(parentResourceOIDs);
            // The query covers every child type of the given parents, and its result is copied
            // into a ProtectedResourceRO[]; this method neither reads nor fills the cache.
            protectedResources = (ProtectedResourceRO[])localProtectedResources.toArray(STATIC_PROTECTED_RESOURCE_RO_TYPE);
        }
        catch (DataBackendException dbe)
        {
            logger.text(100, "getResourcesByParentOIDs", "Exception occured while loading resources with parentResourceOIDs ", new Object[] {parentResourceOIDs}, dbe);
            throw new AuthorizationDataException(AccessControlMessages.RESOURCES_LOAD_BY_PARENTS_ERROR_1, new Object[] {parentResourceOIDs}, dbe);
        }
        if (logger.isLogging(112))
        {
            logger.exit(112, "getResourcesByParentOIDs", Arrays.asList(protectedResources));
        }
        return protectedResources;
    }

	/**
	 * @param parentResourceOIDs Collection of internal oids of parents
	 * @param superType The resource type of the children
	 * @return a collection of ProtectedResourceROs
	 * @throws AuthorizationDataException
	 */
	Collection getSharedResourcesByParentOIDsSuperType( Collection parentResourceOIDs, SuperType superType ) throws AuthorizationDataException
    {
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
        {
            logger.entry(112, "getSharedResourcesByParentOIDsSuperType", new Object[] {parentResourceOIDs, superType});
        }
        Collection protectedResources = null;
        try
        {
            // Only the content-node super type, as resolved by the access-control environment,
            // takes the branch that mixes cached and database results; every other super type
            // sends all parents to one backend query for its own type list.
            if (superType.equals(AccessControlDataManagement.getPACEnvironment().getSuperType(ResourceType.CONTENT_NODE)))
            {
                // temp gathers the parents whose children must come from the database, and
                // cacheResult gathers children already held in the cache; both are sized to the
                // number of parents passed in.
                ArrayList temp = new ArrayList(parentResourceOIDs.size());
                ArrayList cacheResult = new ArrayList(parentResourceOIDs.size());
                Collection tempContentChilds = null;
                Collection tempVirtualChilds = null;
                Iterator i = parentResourceOIDs.iterator();
                ProtectedResourceRO protRes = null;

                //all content nodes that have a valid parent node in the cache will be respected
                //all other content nodes needs to be fetched from the database
                while (i.hasNext())
                {
                    ObjectID internalParentOID = (ObjectID)i.next();
                    protRes = null;
                    try
                    {
                         // A parent that cannot be resolved is logged at level 112 and skipped, so
                         // one stale parent ID does not make the whole lookup fail; other backend
                         // errors still propagate.
                         protRes = this.getResource(internalParentOID);
                    }
                    catch(ResourceNotFoundException resourceNotFoundException)
                    {
                         if (isLogging)
                         {
                              logger.text(112, "getSharedResourcesByParentOIDsSuperType", "ResourceNotFoundException occurred for: "+internalParentOID);
                         }
                         continue;
                    }

        			// Cached children are used only when at least one of the content-node or
        			// virtual child lists is cached and the parent's external OID is not among the
        			// super type's valid parents. For example, a parent with cached content
        			// children that is not a valid parent adds its cached children to the result,
        			// while a parent with neither list cached, or one listed as a valid parent, is
        			// added to temp for the database query.
        			tempContentChilds = cacheManager.getChildResources(internalParentOID, ResourceType.CONTENT_NODE);
                    tempVirtualChilds = cacheManager.getChildResources(internalParentOID, ResourceType.VIRTUAL);
                    if (!((tempContentChilds == null && tempVirtualChilds == null) || superType.getValidParentResources()
                            .contains(protRes.getExternalOID())))
                    {
                        if (tempContentChilds != null)
                            cacheResult.addAll(tempContentChilds);
                        if (tempVirtualChilds != null)
                            cacheResult.addAll(tempVirtualChilds);
                        continue;
                    }
                    // Reached only when the cache cannot answer for this parent, so the parent's
                    // internal OID is queued for the single batched database query below.
                    temp.add(internalParentOID);
                }
                Collection dbResult = null;
                if (temp.size() > 0)
                {
                    // A single query fetches the shared content-node and virtual children for all
                    // queued parents; it runs only when at least one parent was queued, so
                    // dbResult stays null otherwise.
                    dbResult = getProtectedResourceHome().findSharedByParentOIDsResourceTypes(temp, CONTENT_NODE_RESOURCE_TYPES_LIST);
                    HashMap parentMap = new HashMap(dbResult.size());
                    Iterator dbIterator = dbResult.iterator();
                    while (dbIterator.hasNext())
                    {
                        ProtectedResourceRO current = (ProtectedResourceRO)dbIterator.next();
                        ArrayList childs = (ArrayList)parentMap.get(current.getParentOID());
                        if (childs == null)
                        {
                            childs = new ArrayList();
                            parentMap.put(current.getParentOID(), childs);
                        }
                        childs.add(current);
                    }
                }
                // The result is the cached children followed by the database children; the
                // database children are not written back to the child cache here.
                if (dbResult != null && dbResult.size() > 0)
                    cacheResult.addAll(dbResult);
                protectedResources = cacheResult;
            }
            else
            {
                // Every parent in the input goes to the backend, filtered by the super type's own
                // type list, with no cache lookup.
                protectedResources = getProtectedResourceHome().findSharedByParentOIDsResourceTypes(parentResourceOIDs, superType.getTypes());
            }
        }
        catch (DataBackendException dbe)
        {
            logger.text(100, "getSharedResourcesByParentOIDsSuperType", "Exception occured while loading resources with parentResourceOIDs ", new Object[] {parentResourceOIDs}, dbe);
            throw new AuthorizationDataException(AccessControlMessages.RESOURCES_LOAD_BY_PARENTS_ERROR_1, new Object[] {parentResourceOIDs}, dbe);
        }
        if (isLogging)
        {
			logger.exit( 112, "getSharedResourcesByParentOIDsSuperType", "result.length: "+protectedResources.size());
        }
        return protectedResources;
    }

	int countChildNodes( ObjectID parentID, Collection resourceTypes ) throws AuthorizationDataException
    {
        try
        {
            // Returns the backend's count of children of the given types directly, with no caching
            // and no entry or exit logging; only a failure is logged before it is wrapped.
            return getProtectedResourceHome().countChildNodes(parentID, resourceTypes);
        }
        catch (DataBackendException dbe)
        {
            logger.text(100, "countChildNodes", "Exception occured while counting resources with parentID ", new Object[] {parentID}, dbe);
            throw new AuthorizationDataException(AccessControlMessages.RESOURCES_LOAD_BY_PARENTS_ERROR_1, new Object[] {parentID}, dbe);
        }
    }

	/******************************************************************************
	 * @param parentResourceOIDs Collection
	 * @throws AuthorizationDataException 
	 * @return ProtectedResourceRO[]
	 */
	ProtectedResourceRO[] getSharedResourcesByParentOIDs(Collection parentResourceOIDs, boolean isPages) throws AuthorizationDataException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getSharedResourcesByParentOIDs", new Object[] {parentResourceOIDs});
        }
		ProtectedResourceRO[] protectedResources = null;
		try
		{
            // Both conditions must hold to use the shared-pages query; page requests made while
            // the constructor flag is false, and all non-page requests, use the general
            // shared-children query.
            if(isPages && doNotLoadPortletEntities)
            {
                Collection localProtectedResources = this.getProtectedResourceHome().findSharedPagesByParentOIDs(parentResourceOIDs);
                protectedResources = (ProtectedResourceRO[])localProtectedResources.toArray(STATIC_PROTECTED_RESOURCE_RO_TYPE);
            }
            else
            {
    			//find shared resources by parent OIDs
    			Collection localProtectedResources = getProtectedResourceHome().findSharedByParentOIDs(parentResourceOIDs);
    			protectedResources = (ProtectedResourceRO[])localProtectedResources.toArray(STATIC_PROTECTED_RESOURCE_RO_TYPE);
            }
		}
		catch (DataBackendException dbe)
		{
			logger.text(100, "getSharedResourcesByParentOIDs", "Exception occured while loading resources with parentResourceOIDs ", new Object [] {parentResourceOIDs}, dbe);
			throw new AuthorizationDataException(AccessControlMessages.RESOURCES_LOAD_BY_PARENTS_ERROR_1, new Object[] {parentResourceOIDs}, dbe);
		}
        if (logger.isLogging(112))
        {
			logger.exit( 112, "getSharedResourcesByParentOIDs", "result.length: "+protectedResources.length);
        }
		return protectedResources;
	}

	/******************************************************************************
	 * @param protRes ProtectedResource
	 * @param msg MessageCode
	 * @param params Object[]
	 * @throws AuthorizationDataException 
	 */
	void storeResource( ProtectedResource protRes, MessageCode msg, Object[] params ) throws AuthorizationDataException
	{
        if (logger.isLogging(112))
        {
            logger.entry(112, "storeResource", new Object[] {protRes});
        }
		try
		{
			// Only a successful store logs the exit trace; either failure below skips it and goes
			// to the handlers.
			protRes.store();
            if (logger.isLogging(112))
            {
                logger.exit(112, "storeResource");
            }
		}
        catch(DataBackendException dbe)
		{
            logger.text(100, "storeResource", "Exception occured while storing a resource", new Object[] {protRes}, dbe);
			// The caller supplies the message code and parameters, so the error that is raised
			// describes the caller's operation rather than a fixed storage message.
			throw new AuthorizationDataException(msg, params, dbe);
        }
        catch(ConcurrentModificationException cme)
        {
            logger.text(100, "storeResource", "Exception occured while storing a resource", new Object[] {protRes}, cme);
			// A concurrent-modification failure is wrapped the same way as a backend failure, so
			// callers see a single exception type for both.
			throw new AuthorizationDataException(msg, params, cme);
		}
	}

	/******************************************************************************
	 * @param protRes ProtectedResource
	 * @throws AuthorizationDataException 
	 */
	void deleteResource( ProtectedResource protRes, boolean forceDelete) throws AuthorizationDataException
	{
        if (logger.isLogging(112))
        {
            logger.entry(112, "deleteResource", new Object[] {protRes, new Boolean(forceDelete)});
        }
		try
		{
			// The flag selects between the resource's forced delete and its normal delete; both
			// failure kinds are reported with the resource's external OID under one deletion
			// message code.
			if(forceDelete)
            {
                protRes.forcedDelete();
            }
            else
            {
                protRes.delete();
            }
            if (logger.isLogging(112))
            {
                logger.exit(112, "deleteResource");
            }
		}
		catch (DataBackendException dbe)
		{
			logger.text(100, "deleteResource", "Exception occured while deleting resource ", new Object[] {protRes.getExternalOID()}, dbe);
			throw new AuthorizationDataException(AccessControlMessages.RESOURCE_DELETION_ERROR_1, new Object[] {protRes.getExternalOID()}, dbe);
        }
        catch(ConcurrentModificationException cme)
        {
            logger.text(100, "deleteResource", "Exception occured while deleting resource ", new Object[] {protRes.getExternalOID()}, cme);
			throw new AuthorizationDataException(AccessControlMessages.RESOURCE_DELETION_ERROR_1, new Object[] {protRes.getExternalOID()}, cme);
		}
	}

	/******************************************************************************
	 * @param resourceTypeOID ObjectId
	 * @throws AuthorizationDataException 
	 * @return Collection
	 */
	protected Collection getValidVirtualParents( ObjectID resourceTypeOID ) throws AuthorizationDataException
    {
		if (logger.isLogging(112))
		{
			logger.entry(112, "getValidVirtualParents", new Object[] { resourceTypeOID});
		}
		Collection validVirtualParents = null;
		try
		{
			// A direct backend query with no caching; the collection from the home is returned as
			// is, and only a DataBackendException is translated.
			validVirtualParents = getProtectedResourceHome().findValidVirtualParents(resourceTypeOID);
			if (logger.isLogging(112))
			{
				logger.exit(112, "getValidVirtualParents", validVirtualParents);
			}
			return validVirtualParents;
		}
		catch (DataBackendException dbe)
		{
			logger.text(100, "getValidVirtualParents", "Exception occured while retrieving the virtual parents ", new Object[] {resourceTypeOID}, dbe);
			throw new AuthorizationDataException(AccessControlMessages.LOAD_VIRTUAL_PARENTS_ERROR_1, new Object[] {resourceTypeOID}, dbe);
		}
	}

	/**
	 * Injects the shared cache that every cache-backed lookup in this class reads and writes; it
	 * has to be called before any of those lookups are used.
	 */
	protected void setCacheManager( ACCacheManager manager )
	{
		this.cacheManager = manager;
	}

    Collection loadResourcesByType(ResourceType resourceType) throws AuthorizationDataException
    {
        if (logger.isLogging(111))
		{
			logger.entry(111, "loadResourcesByType", resourceType);
		}
        Collection result = null;
		try
		{
			// An uncached backend query for every resource of one type, traced at level 111 rather
			// than the 112 used by the other methods.
			result = getProtectedResourceHome().findByResourceType(resourceType);
		}
		catch (DataBackendException dbe)
		{
			logger.text(100, "loadResourcesByType", "Exception occured while retrieving the virtual parents ", new Object[] {resourceType}, dbe);
			throw new AuthorizationDataException(AccessControlMessages.RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1, new Object[] {resourceType}, dbe);
		}
		if (logger.isLogging(111))
		{
			logger.exit(111, "loadResourcesByType", result);
		}
        return result;
    }

}
