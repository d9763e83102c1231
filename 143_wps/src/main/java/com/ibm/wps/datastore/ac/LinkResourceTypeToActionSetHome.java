package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Links are created, found and deleted by the resourceTypeID and actionSetID pair, or listed from
 * either side. The link exposes no setter for either ID, so pointing a link elsewhere means
 * deleting it and creating a new one. Two delete forms exist: one by link OID and one by the ID
 * pair.
 */
public interface LinkResourceTypeToActionSetHome extends ResourceHome<LinkResourceTypeToActionSet>
{
    /**
     * Create a resource object that is linking a resource type with an action set.
     *
     * @param resourceTypeID
     * @param actionSetID
     * @return a resource object of type <code>LinkResourceTypeToActionSet</code>
     * @throws DataBackendException
     */
	public LinkResourceTypeToActionSet create(ObjectID resourceTypeID, ObjectID actionSetID)
                                throws DataBackendException;

    /**
     * Find a resource object by resource type ID and by action set ID.
     * @param resourceTypeID
     * @param actionSetID
	 * @return <code>LinkResourceTypeToActionSet</code> object
     * @throws DataBackendException when a DataBackendException occurs
     */
	public LinkResourceTypeToActionSet find(ObjectID resourceTypeID, ObjectID actionSetID)
				throws DataBackendException;

    /** @category finder */
	public List<LinkResourceTypeToActionSet> findByResourceTypeID(ObjectID resourceTypeID) throws DataBackendException;

    /** @category finder */
	public List<LinkResourceTypeToActionSet> findByActionSetID(ObjectID actionSetID) throws DataBackendException;

    /**
     * Delete the object.
     *
     * @param oid resource OID
     * @throws DataBackendException
     */
    @Override
    public void delete(ObjectID oid) throws DataBackendException, ConcurrentModificationException;

    /**
     * Delete the object by resource type ID and action set ID.
	 *
	 * @param resourceTypeID
	 * @param actionSetID
     * @throws DataBackendException
     */
	public void delete(ObjectID resourceTypeID, ObjectID actionSetID)
								throws DataBackendException, ConcurrentModificationException;

}
