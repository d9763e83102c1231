package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home of the links between resource types and resources.
 *
 * The attributes of the link class are a resource ID and a resource type.
 */
public interface LinkResourceTypeToResourceHome extends ACResourceHome<LinkResourceTypeToResource> {
        
    /**
     * This creates a new resource with the associated resourcetype
     * @param resourceID The ID of the resource to be added.
     * @param resourceType The resourceType ID to be added.
     * @exception com.ibm.wps.util.DataBackendException
     * @return The model object of the newly created resource
     */
    public LinkResourceTypeToResource create(ObjectID resourceID, ObjectID resourceType) throws DataBackendException;

    /**
     * Find by the specified resource ID and resource type id a resource together with its type.
     * Will return null if there's no match.
     *
     * @param resourceID the resource ID
     * @param resourceTypeID the resource Type ID
     */
    public LinkResourceTypeToResource find(ObjectID resourceID, ObjectID resourceTypeID) throws DataBackendException;

    /**
     * Get all links for a given resource ID.
     *
     * @param resourceID is the ID of the resource
     * @return a list of the links in which this resource is contained
     */
    public List<LinkResourceTypeToResource> findByResourceID(ObjectID resourceID) throws DataBackendException;


    /**
     * Get all links for a given type.
     *
     * @param resourceTypeID the ID of a resource type
     * @return a list of the links of the resources of this type
     */
    public List<LinkResourceTypeToResource> findByResourceTypeID(ObjectID resourceTypeID) throws DataBackendException;
    
    /**
     * Deletes by resource ID alone. The pair form delete(ObjectID, ObjectID) below also needs the
     * type ID. It declares ConcurrentModificationException as well as DataBackendException, so
     * callers must handle both.
     */
    public void deleteByResourceID(ObjectID resourceID) throws DataBackendException, ConcurrentModificationException;
        
    /**
     * Deletes by resource type ID alone. A delete(ObjectID) is already inherited, as
     * LinkResourceTypeToActionSetHome redeclares it. So a by-type variant with that signature
     * could not be added under the name delete, and the distinct name keeps the two apart.
     */
    public void deleteByResourceTypeID(ObjectID resourceTypeID) throws DataBackendException, ConcurrentModificationException;

    /**
     * Delete the link between a resource and a resource type
     *
     * @param resourceID the ID of the resource
     * @param resourceTypeID the ID of a resource type
     */
    public void delete(ObjectID resourceID, ObjectID resourceTypeID) throws DataBackendException, ConcurrentModificationException;
    
}
