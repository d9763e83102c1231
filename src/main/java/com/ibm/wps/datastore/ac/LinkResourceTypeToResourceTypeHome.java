package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home of the links between a resource type and the resource type it inherits from.
 */
public interface LinkResourceTypeToResourceTypeHome extends ACResourceHome<LinkResourceTypeToResourceType> {        
    
    /**
     * This creates a new link between two resource types.
     * @param resourceTypeID The resource type id to be added.
     * @param resourceTypeInheritsFromID The id of the resource type it inherits from.
     * @exception com.ibm.wps.util.DataBackendException
     * @return The model object of the newly created link.
     */
    public LinkResourceTypeToResourceType create(ObjectID resourceTypeID, ObjectID resourceTypeInheritsFromID) throws DataBackendException;

    /**
     * Find the link for the specified resource type id and inherited resource type id.
     * Will return null if there's no match.
     *
     * @param resourceTypeID the resource type id
     * @param resourceTypeInheritsFromID the id of the resource type it inherits from
     */
    public LinkResourceTypeToResourceType find(ObjectID resourceTypeID, ObjectID resourceTypeInheritsFromID) throws DataBackendException;

    /**
     * Get all links for a given resource type.
     *
     * @param resourceTypeID of the resource type
     * @return a list of the links found
     */
    public List<LinkResourceTypeToResourceType> findByResourceTypeID(ObjectID resourceTypeID) throws DataBackendException;

    /**
     * Get all links for a given inherited resource type.
     *
     * @param resourceTypeID of the inherited resource type
     * @return a list of the links found
     */
    public List<LinkResourceTypeToResourceType> findByInheritsFromResourceTypeID(ObjectID resourceTypeID) throws DataBackendException;
        
    /**
     * Delete all links for a resource type
     *
     * @param resourceTypeID the ID of the resource type
     */
    public void deleteByResourceTypeID(ObjectID resourceTypeID) throws DataBackendException, ConcurrentModificationException;
        
    /**
     * Delete all links for an inherited resource type
     *
     * @param resourceTypeInheritsFromID of the inherited resource type
     */
    public void deleteByInheritsFromResourceTypeID(ObjectID resourceTypeInheritsFromID) throws DataBackendException, ConcurrentModificationException;
        
    /**
     * Delete a link
     *
     * @param resourceTypeID the ID of the resource type
     * @param resourceTypeInheritsFromID of the inherited resource type
     */
    public void delete(ObjectID resourceTypeID, ObjectID resourceTypeInheritsFromID) throws DataBackendException, ConcurrentModificationException;
}
