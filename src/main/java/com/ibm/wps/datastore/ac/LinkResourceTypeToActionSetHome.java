package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home of the links between resource types and action sets.
 *
 * The attributes of the link class are a resource type and an action set.
 */
public interface LinkResourceTypeToActionSetHome extends ACResourceHome<LinkResourceTypeToActionSet> {
    
    /**
     * This creates a new link between a resource type and an action set.
     * @param resourceTypeID The resource type id to be added.
     * @param actionID The action set id to be added.
     * @exception com.ibm.wps.util.DataBackendException
     * @return The model object of the newly created link.
     */
    public LinkResourceTypeToActionSet create(ObjectID resourceTypeID, ObjectID actionID) throws DataBackendException;

    /**
     * Find the link for the specified resource type id and action set id.
     * Will return null if there's no match.
     *
     * @param resourceTypeID the resource type id
     * @param actionID the action set id
     */
    public LinkResourceTypeToActionSet find(ObjectID resourceTypeID, ObjectID actionID) throws DataBackendException;

    /**
     * Get all links for a given resource type
     *
     * @param resourceTypeID the ID of a resource type
     * @return a list of links of this resource type
     */
    public List<LinkResourceTypeToActionSet> findByResourceTypeID(ObjectID resourceTypeID) throws DataBackendException;

    /**
     * Get all links for a given action set
     *
     * @param actionID the ID of the action set
     * @return a list of links in which this action set is used
     */
    public List<LinkResourceTypeToActionSet> findByActionSetID(ObjectID actionID) throws DataBackendException;
    
    @Override
    public void delete(ObjectID id) throws DataBackendException, ConcurrentModificationException;

    /**
     * Delete the link between a resource type and an action set
     *
     * @param resourceTypeID the ID of a resource type
     * @param actionID the ID of the action set
     */
    public void delete(ObjectID resourceTypeID, ObjectID actionID) throws DataBackendException, ConcurrentModificationException;
    
}
