package com.ibm.wps.datastore;

import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Factory interface for creating and finding content mappings.
 * 
 * @ibm-api 
 */
public abstract interface ContentMappingHome extends ResourceHome<ContentMapping>, ProjectAwareHome {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16," + //$NON-NLS-1$
	" (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights -" + //$NON-NLS-1$
	" Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
    /**
     * Create a new Content Mapping with the provided resourceOID and contentID instances.
     *
     * @param resourceOID the resourceOID instance.
     * @param contentID the contentID instance.
     *
     * @return the new ContentMapping instance
     * @throws IllegalArgumentException when one of the parameters is null.
     * @throws DataBackendException when the database call fails.
     */
	public ContentMapping createByID(com.ibm.portal.ObjectID resourceOID, java.lang.String contentID)
	throws DataBackendException;

	 
	/**
	 * Create a new Content Mapping with the provided resourceOID and contentPath instances.
	 *
	 * @param resourceOID the resourceOID instance.
	 * @param contentPath the contentPath instance.
	 * 
	 * @return the new ContentMapping instance
     * @throws IllegalArgumentException when one of the parameters is null.
	 * @throws DataBackendException when the database call fails.
	 */
	public ContentMapping createByPath(com.ibm.portal.ObjectID resourceOID, java.lang.String contentPath)
	throws DataBackendException;


	/**
	 * Finds the ContentMappings for the specified content Id.
	 * This is not limited to finding ContentMappings with the retrieved 
	 * content Id, but with content Ids that are under the specified expansion
	 * (FBM, FBM under a scope, custom mapping, or a 
	 * mapping to the same resource id that is mapped 
	 * by the current context).
	 *  
	 * @param id the contentId instance.
	 * @return List<ContentMapping> objects
	 * @throws DataBackendException when the database call fails.
	 */
	public List<ContentMapping> findByContentID(final java.lang.String id)
	throws DataBackendException;

	/**
	 * Finds the system ContentMapping for the specified content Id. 
	 * This is not limited to finding ContentMappings with the retrieved 
	 * content Id, but with content Ids that are under the specified expansion
	 * (FBM, FBM under a scope, custom mapping, or a 
	 * mapping to the same resource id that is mapped 
	 * by the current context). It does not return custom/overriding mappings.
	 * 
	 * @param contentID the contentId instance.
	 * @return ContentMapping instance 
	 * @throws DataBackendException when the database call fails.
	 */
	public ContentMapping findSystemContentMappingByContentID(final java.lang.String contentID)
	throws DataBackendException;
	/**
	 * Finds the ContentMapping for the specified content Id and scope, which 
	 * are specified as the navigational state.
	 * This is not limited to finding ContentMappings with the retrieved 
	 * content Id, but with content Ids that are under the specified expansion
	 * (FBM, FBM under a scope, custom mapping, or a 
	 * mapping to the same resource id that is mapped 
	 * by the current context). It does not return custom/overriding mappings.
	 * 
	 * @param id the contentId instance.
	 * @param currentScope the a String containing a scope () or a navigational state.
	 * @return ContentMapping instance
	 * @throws DataBackendException when the database call fails.
	 */
	public ContentMapping findSystemContentMappingByContentID(final java.lang.String id,
			final java.lang.String currentScope) throws DataBackendException;





	/**
	 * Finds the ContentMappings for the specified content Paths.
	 * This is not limited to finding ContentMappings with the retrieved 
	 * content Path, but with content Paths that are under the specified expansion
	 * (FBM, FBM under a scope, custom mapping, or a 
	 * mapping to the same resource path that is mapped 
	 * by the current context).
	 *  
	 * @param contentPaths the contentPath instances.
	 * @return List<ContentMapping> objects
	 * @throws DataBackendException when the database call fails.
	 */
	public List<ContentMapping> findByContentPaths(final java.util.List<String> contentPaths )
        throws DataBackendException;

	/**
     * @param contentPath the contentPath instance.
     * @return List<ContentMapping> objects
	 * @throws DataBackendException
	 */
	public List<ContentMapping> findByContentPath(final java.lang.String contentPath)
			throws DataBackendException;
	/**
	 * Finds the system ContentMapping for the specified content Path.
	 * This is not limited to finding ContentMappings with the retrieved 
	 * content Path, but with content Paths that are under the specified expansion
	 * (FBM, FBM under a scope, custom mapping, or a 
	 * mapping to the same resource path that is mapped 
	 * by the current context). It does not return custom/overriding mappings.
	 * 
	 * @param contentPath the contentPath instance.
	 * @return ContentMapping instance 
	 * @throws DataBackendException when the database call fails.
	 */
	public ContentMapping findSystemContentMappingByContentPath(final java.lang.String contentPath)
			throws DataBackendException;

	/**
	 * Finds the ContentMapping for the specified content Path and scope, which 
	 * are specified as the navigational state.
	 * This is not limited to finding ContentMappings with the retrieved 
	 * content Path, but with content Paths that are under the specified expansion
	 * (FBM, FBM under a scope, custom mapping, or a 
	 * mapping to the same resource path that is mapped 
	 * by the current context). It does not return custom/overriding mappings.
	 * 
	 * @param contentPath the contentPath instance.
	 * @param currentScope the a String containing a scope () or a navigational state.
	 * @return ContentMapping instance
	 * @throws DataBackendException when the databae call fails.
	 */
	public ContentMapping findSystemContentMappingByContentPath(final java.lang.String contentPath,
			final java.lang.String currentScope) throws DataBackendException;



    /**
     * Finds all the content mappings with the given content id. Expects the same type
     * of parameter as the content mapping created with ContentMappingHome.create().
     * @param contentID the list of contentIDs to search
     * @return Collection of ContentMapping objects mapped to these ids
     * @exception DataBackendException
     */
    public List<ContentMapping> findByContentIDs( final List<String> contentID ) 
        throws DataBackendException;



	/**
	 * Routine for Finding all resources with the same OType and with a non-zero 
	 * LastUpdated date
	 * 
	 * @param pnType the object type.  
	 * @return List<ObjectID>
	 * @throws DataBackendException
	 */
	public List<com.ibm.portal.ObjectID> findResourcesInCurrentVPOrderedByLastUpdated(final com.ibm.portal.ObjectType pnType)
		throws DataBackendException;
	/**
	 * Same lookup as the one-argument form, narrowed by the given list of tags.
	 */
	public List<com.ibm.portal.ObjectID> findResourcesInCurrentVPOrderedByLastUpdated(final com.ibm.portal.ObjectType pnType,
			final List<String> tags)
		throws DataBackendException;
	/**
	 * Same lookup as the one-argument form, narrowed by a single tenant String.
	 */
	public List<com.ibm.portal.ObjectID> findResourcesInCurrentVPOrderedByLastUpdated(final com.ibm.portal.ObjectType pnType,
			final String tenant)
		throws DataBackendException;

	/**
	 * Gets the content mappings, given the resource ID, from user's
	 * VP or its disabled mirror. 
	 * 
	 * @param resourceOID
	 * 			The Object ID of the resource whose corresponding 
	 * 			content mappings shall be returned.
	 * @return
	 * 			The content mappings that exist in user's VP 
	 * 			or its disabled mirror.
	 */
	public List<ContentMapping> findByResourceOID(com.ibm.portal.ObjectID resourceOID) 
		throws DataBackendException;
    
    /**
     * Like findByResourceExtIDs but with ObjectIDs instead of External OIDs.
     * 
     * @param resourceOIDs 
     * 			 PN entity ObjectIDs.
     * @return List<ContentMapping>
     * 			 The content mappings if such exist.
     */
    public List<ContentMapping> findByResourceOIDs(java.util.List<com.ibm.portal.ObjectID> resourceOIDs)
        throws DataBackendException;
    
    /**
     * Returns only those content mappings which belong to a resource whose
     * external object ID is one of the list passed in.
     * 
     * @param resourceExtIDs
     * 			The external object IDs of some PN entities that 
     * 			will be used as selection criteria to return 
     * 			only those content mappings that map to these entities.
     * @return List<ContentMapping>
     * 			The content mappings that map to these resources.
     * @throws DataBackendException
     */
    public List<ContentMapping> findByResourceExtIDs(java.util.List<com.ibm.portal.ObjectID> resourceExtIDs)
        throws DataBackendException;
    
}
