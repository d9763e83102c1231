package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Provides access to the content-mappings stored in the backend.
 * 
 * @embeddable.supported
 */
public interface ContentMappingHome extends ResourceHome<ContentMapping>,ProjectAwareHome
{

    final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, 5724-I29 " + "and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - " + "All Rights reserved. "
            + "US Government Users Restricted Rights" + " - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule " + "Contract with IBM Corp.";

    /**
     * Fast lightweight method for createing a content mapping.
     * 
     * @param oid the object-id of the mapping to be created.
     * @param contentID the content ID of the mapping to be created.
     * @return the created content mapping.
     * @throws DataBackendException thrown if an unexpected error occures on the backend. 
     * @embeddable.supported
     */
    public ContentMapping createByID(ObjectID oid, String contentID) throws DataBackendException;

    /**
     * Fast lightweight method for creating a content mapping.
     *
     * @param oid the object-id of the mapping to be created.
     * @param contentPath the content path of the mapping to be created.
     * @return the created content mapping.
     * @throws DataBackendException thrown if an unexpected error occures on the backend. 
     * @embeddable.supported
     */
    public ContentMapping createByPath(ObjectID oid, String contentPath) throws DataBackendException;

    /**
     * Searches for a content mapping by the unique ID of its content.
     * 
     * @param contentID the content ID to search for.
     * @return the content mapping belonging to the given content ID.
     * @throws DataBackendException thrown if an unexpected error occures on the backend. 
     * @embeddable.supported
     */
    public List<ContentMapping> findByContentID(String contentID) throws DataBackendException;

    /**
     * Searches for a system content mapping by the unique ID of its content.
     * 
     * @param contentID the content ID to search for.
     * @return the content mapping belonging to the given content ID.
     * @throws DataBackendException thrown if an unexpected error occures on the backend. 
     * @embeddable.supported
     */
    public ContentMapping findSystemContentMappingByContentID(String contentID) throws DataBackendException;

    /**
     * Find a system content mapping by content ID, and optional name.
     * 
     * @param contentID the content ID of the mapping.
     * @param name the name of the mapping (optional).
     * @return the found mapping or null if none found.
     * @throws DataBackendException thrown if an unexpected error occures on the backend.
     */
    public ContentMapping findSystemContentMappingByContentID(String contentID, String name) throws DataBackendException;

    /**
     * Searches for all content mappings with a list of content path.
     * 
     * @param contentPaths ArrayList of Strings containing the content paths.
     * @return the content mappings belonging to the given content paths.
     * @throws DataBackendException thrown if an unexpected error occures on the backend.
     */
    public List<ContentMapping> findByContentPaths(List<String> contentPaths) throws DataBackendException;

    /**
     * Tries to find a content mapping by their path. The content path is unique within a virtual portal.
     * 
     * @param contentPath path of the content to search for.
     * @return the content mapping belonging to the given content path.
     * @throws DataBackendException thrown if an unexpected error occures on the backend. 
     * @embeddable.supported
     */
    public List<ContentMapping> findByContentPath(String contentPath) throws DataBackendException;

    /**
     * Searches for a system content mapping by the path of its content.
     * 
     * @param contentPath the content's path to search for.
     * @return the content mapping belonging to the given content path.
     * @throws DataBackendException thrown if an unexpected shuld occure.
     * @embeddable.supported
     */
    public ContentMapping findSystemContentMappingByContentPath(String contentPath) throws DataBackendException;

    /**
     * Find a system content mapping by content path, and optional name.
     * 
     * @param contentPath the content path of the mapping.
     * @param name the name of the mapping (optional).
     * @return the found mapping or null if none found.
     * @throws DataBackendException thrown if an unexpected error occures on the backend.
     */
    public ContentMapping findSystemContentMappingByContentPath(String contentPath, String name) throws DataBackendException;

    /**
     * Finds content mappings for a list of content IDs.
     * @param contentIDs list of content IDs to search for.
     * @return list of content mappings that match any of the given content IDs.
     * @throws DataBackendException if an unexpected error occurs.
     */
    public List<ContentMapping> findByContentIDs(List<String> contentIDs) throws DataBackendException;

    /**
     * Find all resources of the passed type in the current virtual portal, ordered by last update.
     * Not all implementations of this method there any guarantee that results of this method will be accurate.
     * @param type the type of resource to search for.
     * @return A list of resource object IDs.
     * @throws DataBackendException if an error occurs while attempting to find results.
     * @embeddable.supported
     */
    public List<ObjectID> findResourcesInCurrentVPOrderedByLastUpdated(ObjectType type) throws DataBackendException;
    
    /**
     * Find all resources of the passed type in the current virtual portal, ordered by last update.
     * Not all implementations of this method there any guarantee that results of this method will be accurate.
     * @param type the type of resource to search for.
     * @param excludedOIDs The ObjectIDs of resources (provided as Strings) that should be specifically included or excluded from the result list.
     * @return A list of resource object IDs.
     * @throws DataBackendException if an error occurs while attempting to find results.
     * @embeddable.supported
     */
    public List<ObjectID> findResourcesInCurrentVPOrderedByLastUpdated(ObjectType type, List<String> excludedOIDs) throws DataBackendException;
    
    
    /**
     * Find all resources of the passed type in the current virtual portal, ordered by last update using a Query Language Filter.
     * Not all implementations of this method there any guarantee that results of this method will be accurate.
     * @param type the type of resource to search for.
     * @param filter An QL filter to filter results
     * @return A list of resource object IDs.
     * @throws DataBackendException if an error occurs while attempting to find results.
     * @embeddable.supported
     */
    public List<ObjectID> findResourcesInCurrentVPOrderedByLastUpdated(ObjectType type, String filter) throws DataBackendException;
        
    /** 
     * Find a list of content mapping for the given resource OID. It is possible that there
     * may be more than one unnamed scene.
     * @param OID The resource OID to search for. 
     * @return The list of content mappings found or null if none.
     * @throws DataBackendException If the mapping or its content cannot be created from the given resource.
     */
    public List<ContentMapping> findByResourceOID(ObjectID OID) throws DataBackendException;
    
    /**
     * Find the content mappings for the given resource OIDS. 
     * @param OIDs The resource OIDs to search for. 
     * @return The list of content mappings for the corresponding resources OIDs or an empty list if none are found.
     * @throws DataBackendException If the mappings cannot be found.
     */
    public List<ContentMapping> findByResourceOIDs(List<ObjectID> OIDs) throws DataBackendException;

    /**
     * Bulk method for finding ExtIDs; used by circumventing methods which need to know the ExtId
     * and may want to invoke this bulk call to retrieve Extids in one go.
     * @param OIDs OIDs for which the associated ExtIds should be returned; technically externally
     * visible resource OIDs are passed here.
     * @return ExtIDs for the given OIDs; internal OIDs are returned here.
     */
    public List<ContentMapping> findByResourceExtIDs(List<ObjectID> OIDs) throws DataBackendException;
}
