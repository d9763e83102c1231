package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * A link is keyed by the pair (resourceTypeID, actionSetID), in that order for create, find and
 * the two-argument delete. The one-argument delete removes every link of the resource type, not a
 * single link. Both delete forms can throw ConcurrentModificationException as well as
 * DataBackendException.
 */
public interface LinkResourceTypeToActionSetHome extends ACResourceHome {


    /**
     * Create a new AC LinkResourceTypeToActionSet
     * @param resourceTypeID OID of the resource type
     * @param actionSetID OID of the action set
     * @return a LinkResourceTypeToActionSet
     */
    public LinkResourceTypeToActionSet create(ObjectID resourceTypeID, ObjectID actionSetID) throws DataBackendException;

    /**
     * Find a particular link
     * @param resourceTypeID OID of the resource type
     * @param actionSetID OID of the action set
     * @return a LinkResourceTypeToActionSet
     */
    public LinkResourceTypeToActionSet find(ObjectID resourceTypeID, ObjectID actionSetID) throws DataBackendException;

    /**
     * Find all LinkResourceTypeToActionSet by resourceTypeID
     * @param resourceTypeID OID of the resource type
     * @return a list of LinkResourceTypeToActionSet
     * @throws DataBackendException
     */
    public List findByResourceTypeID(ObjectID resourceTypeID) throws DataBackendException;

    /**
     * Find all LinkResourceTypeToActionSet by actionSetID
     * @param actionSetID OID of the actionSet
     * @return a list of LinkResourceTypeToActionSet
     * @throws DataBackendException
     */
    public List findByActionSetID(ObjectID actionSetID) throws DataBackendException;

    /**
     *  Deletes all links of resourceType
     *  @param resourceTypeID OID of the resourceType
     */
    public void delete(ObjectID resourceTypeID) throws DataBackendException, ConcurrentModificationException;

    /**
     * Deletes a link (resourceTypeID, actionSetID)
     * @param resourceTypeID OID of the resourceType
     * @param actionSetID OID of the actionSet
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void delete(ObjectID resourceTypeID, ObjectID actionSetID) 
                        throws DataBackendException, ConcurrentModificationException;
}
