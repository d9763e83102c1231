package com.ibm.wps.ac.impl;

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
import com.ibm.wps.util.ObjectID;

import java.util.Arrays;

/**
 * Implements data access methods for resource manager which are the methods
 * operating on datastore.
 *
 */
public class ResourceManagerDataAccess
	{
	private	static final String	COPYRIGHT =
		"Licensed Materials - Property of Examplecorp, 5724-E76 and 5724-E77, " +
		"(C) Copyright Examplecorp Inc. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with " +
		"Examplecorp Inc.";
	
	/**
	 * getResource, getResourceByExternalID and the typed getResourcesByOwner use this manager. The
	 * constructor does not check it, so a null manager fails in those methods with
	 * NullPointerException.
	 */
	private ACCacheManager cacheManager;

	static Class resourceManagerDataAccessClass;
		
	/**
	 * The class is resolved once during static initialization and handed to the log manager.
	 * classForName turns ClassNotFoundException into NoClassDefFoundError, so class loading fails
	 * instead of leaving the logger unset.
	 */
	private	static Logger logger =
			LogManager.getLogManager().getLogger(
				resourceManagerDataAccessClass == null
						?	resourceManagerDataAccessClass =
							classForName("com.ibm.wps.ac.impl.ResourceManagerDataAccess")
						:	resourceManagerDataAccessClass );
		
    private static final ObjectID[] OBJECT_ID_ARRAY_TYPE = new ObjectID[0];

    public ResourceManagerDataAccess(ACCacheManager theCacheManager)
        {
        this.cacheManager = theCacheManager;
        }


    /**
     * Helper method. Load resource given its external id
     * @param externalResourceID item's id of an external appplication
     * @return resource manager protected resource
     * @exception AuthorizationDataException - an exception that can only be thrown if an error
     *     occured while trying to acess the data
     */
    ProtectedResource loadResourceByExternalID(com.ibm.portal.ObjectID externalResourceID)
        throws AuthorizationDataException
        {
        if (logger.isLogging(112))
            logger.entry(112, "loadResourceByExternalID", externalResourceID);
        ProtectedResource	protectedResource = null;
        try
            {

            // The cast requires the caller's ObjectID to be the com.ibm.wps.util implementation.
            // Any other implementation throws ClassCastException, which the DataBackendException
            // handler below does not catch.
            protectedResource = ProtectedResource.findByExternalResource((ObjectID) externalResourceID);

            if (protectedResource == null)
                {
                // A missing row is reported by exception, so this method never returns null.
                throw new ResourceNotFoundException(
                    AccessControlMessages.RESOURCE_LOAD_ERROR_1,
                    new Object[] {externalResourceID});
                }
                
            }
        catch (DataBackendException e)
            {
            logger.text(100,
                        "loadResourceByExternalID",
                        "Exception occured while loading of resource ",
                         new Object[] {externalResourceID},
                         e);
            
            throw new AuthorizationDataException(
                AccessControlMessages.RESOURCE_LOAD_ERROR_1,
                new Object[] {externalResourceID},
                e);
             
            }
		if (logger.isLogging(112))
			logger.exit(111,
				"loadResourceByExternalID", protectedResource );
		return protectedResource;
        }

    /**
     * Load resource wrapper for resources
     * @param externalResourceID external id of resource to load
     * @return resource manager protected resource
     */
    ProtectedResourceRO getResourceByExternalID(com.ibm.portal.ObjectID externalResourceID)
        throws AuthorizationDataException
        {
        // The flag is read once so that entry and exit tracing agree even if the level changes
        // during the call.
        boolean logging = logger.isLogging(112);
        if (logging)
            logger.entry(112, "getResourceByExternalID", externalResourceID);

        ProtectedResourceRO protectedResource = null;

        com.ibm.portal.ObjectID internalOID =
            cacheManager.getInternalOID(externalResourceID);
        // getResource never returns null; it either returns a resource or throws. So the datastore
        // fallback below runs only when the cache has no internal OID for this external ID. A
        // cached mapping to a resource that no longer exists ends in ResourceNotFoundException
        // from getResource, not in a reload by external ID.
        if (internalOID != null)
            {
            protectedResource = getResource(internalOID);
            }

        if (protectedResource == null)
            {
            protectedResource = loadResourceByExternalID(externalResourceID);
            if (protectedResource == null)
                {
                throw new ResourceNotFoundException(
                    AccessControlMessages.RESOURCE_LOAD_BY_INTERNALOID_ERROR_1,
                    new Object[] {externalResourceID});
                }

            // The loaded resource is cached so that repeated lookups can skip the datastore.
            cacheManager.putProtectedResource(protectedResource);
            }

        if (logging)
            logger.exit(112, "getResourceByExternalID", protectedResource);

        return protectedResource;
        }

    /**
     * Helper method. Loads resource based on its OID.
     * @param internalResourceID OID of the resource to load
     * @return loaded resource
     */
    ProtectedResource loadResource(com.ibm.portal.ObjectID internalResourceID)
        throws AuthorizationDataException
        {
        // This path always reads the datastore and returns a writable ProtectedResource without
        // caching it. getResource is the cached, read-only path.
        if (logger.isLogging(112))
            logger.entry(112, "loadResource", internalResourceID);
        ProtectedResource	protectedResource = null;
        try
            {
            protectedResource = ProtectedResource.find((ObjectID)internalResourceID);
            // A missing row throws here too, so loadResource never returns null.
            if (protectedResource == null)
                {
                throw new ResourceNotFoundException(
                    AccessControlMessages.RESOURCE_LOAD_BY_INTERNALOID_ERROR_1,
                    new Object[] {internalResourceID});
                }
                
            }
        catch (DataBackendException e)
            {

            logger.text(100,
                        "loadResource",
                        "Exception occured while loading of resource ",
                         new Object[] {internalResourceID},
                         e);
            
            throw new AuthorizationDataException(
                AccessControlMessages.RESOURCE_LOAD_BY_INTERNALOID_ERROR_1,
                new Object[] {internalResourceID},
                e);
             
            }
		if (logger.isLogging(112))
			logger.exit(112,
				"loadResource", protectedResource );
		return	protectedResource;
        }


    /**
     * Internal method. Loads resource based on its OID.
     * @param internalResourceID OID of the resource to load
     * @return loaded resource
     */
    ProtectedResourceRO getResource(com.ibm.portal.ObjectID internalResourceID)
        throws AuthorizationDataException
        {
        if (logger.isLogging(112))
            logger.entry(111, "getResource", internalResourceID);

        // The cache is checked first. On a miss the resource is loaded and put back, so later
        // calls for the same OID are served from the cache. An exception during the load leaves
        // the cache unchanged.
        ProtectedResourceRO protectedResource =
            cacheManager.getProtectedResourceByOID(internalResourceID);

        if (protectedResource == null)
            {
            protectedResource = loadResource(internalResourceID);
            if (protectedResource == null)
                {
                throw new ResourceNotFoundException(
                    AccessControlMessages.RESOURCE_LOAD_BY_INTERNALOID_ERROR_1,
                    new Object[] {internalResourceID});
                }

            cacheManager.putProtectedResource(protectedResource);
            }

        if (logger.isLogging(112))
            logger.exit(112, "loadResource", protectedResource);

        return protectedResource;
        }


    /**
     * Loads an array of ProtectedResource objects based on the given array
     * of OIDs.
     *
     * @param resourceIDs resource's id
     * @return an array of reesources
     * @exception AuthorizationDataException - an exception that can only be thrown if an error
     *     occured while trying to acess the data
     */
    ProtectedResourceRO[] getResourcesByInternalOIDs(ObjectID[] resourceIDs)
        throws AuthorizationDataException
        {
        if (logger.isLogging(112))
            logger.entry(112, "getResourcesByInternalOIDs",
                         new Object[] {resourceIDs});
        ProtectedResourceRO[] ownedProtectedResources = null;
        try
            {
            // Goes straight to the datastore and bypasses the cache. The array cast succeeds only
            // if the finder's runtime array type is ProtectedResourceRO[] or an array of a
            // subtype; otherwise it throws ClassCastException.
            ownedProtectedResources =
                (ProtectedResourceRO [])ProtectedResource.find(resourceIDs);
            }
        catch (DataBackendException e)
            {
            logger.text(100,
                        "getResourcesByInternalOIDs",
                        "Exception occured while loading all resources by Internal oids",
                         new Object[] {resourceIDs},
                         e);
            
            throw new AuthorizationDataException(
                AccessControlMessages.RESOURCE_LOAD_BY_INTERNALOID_ERROR_1,
                new Object[] {resourceIDs},
                e);
             
            }
			
		if (logger.isLogging(112))
			logger.exit(112, "getResourcesByInternalOIDs",
					Arrays.asList(ownedProtectedResources) );
					
        return ownedProtectedResources;
        }


    /**
     * Load all resources owned by resource ownerID
     * @param ownerID id of the owner resource
     * @return resource manager protected resource owned by owner object
     * @exception AuthorizationDataException - an exception that can only be thrown if an error
     *     occured while trying to acess the data
     */
    ProtectedResource[] loadResourcesByOwner(com.ibm.portal.ObjectID ownerID)
        throws AuthorizationDataException
        {
        if (logger.isLogging(112))
            logger.entry(112, "loadResourcesByOwner", ownerID);
        ProtectedResource[] ownedProtectedResources = null;
        try
            {
            ownedProtectedResources = ProtectedResource.findAllByOwner((ObjectID)ownerID);
            }
        catch (DataBackendException e)
            {
            logger.text(100,
                        "loadResourcesByOwner",
                        "Exception occured while loading of resource ",
                         new Object[] {ownerID},
                         e);

            throw new AuthorizationDataException(
            	AccessControlMessages.RESOURCES_LOAD_BY_OWNER_ERROR_1,
            	new Object[] {ownerID},
                e);
             
            }
			
		if (logger.isLogging(112))
			logger.exit(112, "loadResourcesByOwner",
					Arrays.asList(ownedProtectedResources) );
					
        return ownedProtectedResources;
        }

    /**
     * Load all resources owned by resource ownerID of type resourceType
     * @param ownerID id of the owner resource
     * @param resourceType type of queried resources
     * @return resources owned by owner
     * @exception AuthorizationDataException - an exception that can only be thrown if an error
     *     occured while trying to acess the data
     */
    ProtectedResourceBaseRO[] getResourcesByOwner(
            com.ibm.portal.ObjectID ownerID,
            ResourceType resourceType)
        throws AuthorizationDataException
        {
        if (logger.isLogging(112))
            logger.entry(112,
                "getResourcesByOwner", ownerID, resourceType);

        // A null result means a cache miss. An empty array counts as a hit, so an owner known to
        // own nothing of this type is not queried again.
        ProtectedResourceBaseRO[] result = cacheManager.getOwnedResources(ownerID, resourceType);

        if (result == null)
            {
            try
                {
                result = ProtectedResource.findAllByOwner((ObjectID)ownerID, resourceType);
                // The result is cached only after the finder succeeds. A failed query leaves the
                // cache untouched, and the next call queries again.
                cacheManager.putOwnedResources(ownerID, resourceType, result);
                }
            catch (DataBackendException e)
                {
                logger.text(100,
                            "getResourcesByOwner",
                            "Exception occured while loading resources owned by ",
                             new Object[] {ownerID},
                             e);

                throw new AuthorizationDataException(
                    AccessControlMessages.RESOURCES_LOAD_BY_OWNER_ERROR_2,
                    new Object[] {resourceType, ownerID},
                    e);

                }
            }

        if (logger.isLogging(112))
            logger.exit(112, "getResourcesByOwner", Arrays.asList(result) );

        return result;
        }

    /**
     * Load all resources owned by resource ownerID. Returns read only objects. 
     * @param ownerID id of the owner resource
     * @return resources owned by owner
     * @exception AuthorizationDataException - an exception that can only be thrown if an error
     *     occured while trying to acess the data
     */
    ProtectedResourceBaseRO[] getResourcesByOwner(com.ibm.portal.ObjectID ownerID)
        throws AuthorizationDataException
        {
        if (logger.isLogging(112))
            logger.entry(112, "getResourcesByOwner", ownerID);

        // Unlike the overload that takes a resource type, this one never reads or fills the cache,
        // so every call goes to the datastore.
        ProtectedResourceBaseRO[] result = null;
            
        
        try
            {
            result = ProtectedResource.findAllByOwner((ObjectID)ownerID);
            }
        catch (DataBackendException e)
            {
            logger.text(100,
                        "getResourcesByOwner",
                        "Exception occured while loading resources owned by ",
                         new Object[] {ownerID},
                         e);

            throw new AuthorizationDataException(
                AccessControlMessages.RESOURCES_LOAD_BY_OWNER_ERROR_1,
                new Object[] {ownerID},
                e);

            }
        

        if (logger.isLogging(112))
            logger.exit(112, "getResourcesByOwner", Arrays.asList(result) );

        return result;
        }
        
	/**
	 * Returns read only resources by parents with the given oids.
	 */
    ProtectedResourceRO[] getResourcesByParentOIDs(ObjectID[] parentResourceOIDs)
		throws AuthorizationDataException
        {
        if (logger.isLogging(112))
            logger.entry(112, "getAll", new Object[] {parentResourceOIDs});
        ProtectedResourceRO[] ret = null;
        try
            {
            // Uncached datastore read. The same array cast rule applies as in
            // getResourcesByInternalOIDs.
            ret = (ProtectedResourceRO[])ProtectedResource.findAllByParentOIDs(parentResourceOIDs);
            
            }
        catch(DataBackendException e)
            {
            logger.text(100, "getResourcesByParentOIDs", 
                            "Exception occured while loading resources with parentResourceOIDs ",
                            new Object[] {parentResourceOIDs},
                            e);
            
            throw new AuthorizationDataException(
                AccessControlMessages.RESOURCES_LOAD_BY_PARENTS_ERROR_1,
                new Object[] {parentResourceOIDs},
                e);
            }
        
        if (logger.isLogging(112))
            logger.exit(112, "getResourcesByParentOIDs", Arrays.asList(ret) );
        return ret;
        }	

	/**
	 * Returns read only shared resources by parents with the given oids.
	 */
	ProtectedResourceRO[] getSharedResourcesByParentOIDs(ObjectID[] parentResourceOIDs)
    	throws AuthorizationDataException
        {
        if (logger.isLogging(112))
            logger.entry(112, "getSharedResourcesByParentOIDs", 
            		new Object[] {parentResourceOIDs} );
	        
        ProtectedResourceRO[] ret = null;
        try
            {
            // Uncached datastore read. The same array cast rule applies as in
            // getResourcesByInternalOIDs.
            ret = (ProtectedResourceRO[])ProtectedResource.findAllSharedByParentOIDs(parentResourceOIDs);
                                    
            }
        catch(DataBackendException e)
            {
            logger.text(100, "getSharedResourcesByParentOIDs", 
                            "Exception occured while loading resources with parentResourceOIDs ",
                            new Object[] {parentResourceOIDs},
                            e);
            
            throw new AuthorizationDataException(
                AccessControlMessages.RESOURCES_LOAD_BY_PARENTS_ERROR_1,
                new Object[] {parentResourceOIDs},
                e);
            }
        
        // Only the count is traced here, for example "result.length: 3" for three resources, not
        // the resources themselves.
        if (logger.isLogging(112))
            logger.exit(112, "getSharedResourcesByParentOIDs", 
            		new StringBuffer().append("result.length: ").append(ret.length).toString());
        return ret;
        }
        
    /**
     * Store given resource
     * @param protRes Protected resource to be stored. This object must be loaded
     *     or created before
     * @param msg message code to use in exception
     * @param params for exception message
     */
    void storeResource(ProtectedResource protRes, MessageCode msg, Object [] params)
        throws AuthorizationDataException
        {
        // Both failure kinds are wrapped with the caller's message code and parameters, so the
        // caller decides what the error reports. ConcurrentModificationException here is the
        // com.ibm.wps.util type, not java.util. The exit trace is written only when the store
        // succeeds.
        if (logger.isLogging(112))
            logger.entry(112, "storeResource", new Object[] {protRes});

        try
            {
            protRes.store();
            if (logger.isLogging(112))
                logger.exit(112, "storeResource");
            }
        catch (DataBackendException e)
            {
            logger.text(100,
                        "storeResource",
                        "Exception occured while storing a resource",
                         new Object[] {protRes},
                         e);
            throw new AuthorizationDataException(msg, params, e);
            }
        catch (ConcurrentModificationException e)
            {
            logger.text(100,
                        "storeResource",
                        "Exception occured while storing a resource",
                         new Object[] {protRes},
                         e);
            throw new AuthorizationDataException(msg, params, e);
            }
        }

    /**
     * Delete resource
     * @param protRes ProtectedResource to be deleted. This object must be
     *     loaded before
     */
    void deleteResource(ProtectedResource protRes)
        throws AuthorizationDataException
        {
        // Failures are reported against the resource's external OID under
        // RESOURCE_DELETION_ERROR_1. The exit trace is written only when the delete succeeds.
        if (logger.isLogging(112))
            logger.entry(112, "deleteResource", new Object[] {protRes});
        try
            {
            protRes.delete();
            if (logger.isLogging(112))
                logger.exit(112, "deleteResource");
            }
        catch (DataBackendException e)
            {
            logger.text(100,
                        "deleteResource",
                        "Exception occured while deleting resource ",
                         new Object[] {protRes.getExternalOID()},
                         e);
            throw new AuthorizationDataException(
                AccessControlMessages.RESOURCE_DELETION_ERROR_1,
                new Object[] {protRes.getExternalOID()},
                e);
            }
        catch (ConcurrentModificationException e)
            {
            logger.text(100,
                        "deleteResource",
                        "Exception occured while deleting resource ",
                         new Object[] {protRes.getExternalOID()},
                         e);
            throw new AuthorizationDataException(
                AccessControlMessages.RESOURCE_DELETION_ERROR_1,
                new Object[] {protRes.getExternalOID()},
                e);
            }
        }
        

	/**
	 * Resolves the class with the given name; used to obtain the
	 * class passed to the log manager.
	 */
	static Class classForName(String name)
		{
		try
			{
			// Class.forName may never return null
			return	Class.forName(name);
			}
		catch (ClassNotFoundException e)
			{
			// we can't recover from exceptions here
			// re-throw as Error to avoid propagation of
			// checked exceptions to calling method
			throw	new NoClassDefFoundError(e.getMessage());
			}
		}
	}
