/*
 * Home for links between a resource type and an action set, all backed by the shared
 * LinkResourceTypeToActionSetPersister. create builds a link object in memory from two IDs, and
 * find and the findBy methods look links up by one or both IDs. The two delete methods remove
 * either all links of a resource type or a single link. Every method except the deletes rejects
 * null IDs with IllegalArgumentException before reaching the persister.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkResourceTypeToActionSet;
import com.ibm.wps.datastore.ac.LinkResourceTypeToActionSetHome;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * LinkResourceTypeToActionSet HOME implemantation.
 *
 */
public class LinkResourceTypeToActionSetHomeImpl extends ResourceHomeImpl<LinkResourceTypeToActionSet> implements LinkResourceTypeToActionSetHome  {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

public LinkResourceTypeToActionSetHomeImpl(DomainDataStore dataStore) {
    super();
    this.persister = LinkResourceTypeToActionSetPersister.getPersister();
}
public LinkResourceTypeToActionSet create(ObjectID resourceTypeID, ObjectID actionSetID) throws DataBackendException  {
    if (resourceTypeID==null)
    throw new IllegalArgumentException("resourceTypeID must not be null!");
    if (actionSetID==null)
    throw new IllegalArgumentException("actionSetID must not be null!");
    // Both IDs are checked first, so a link object made here never starts with a null side.
    LinkResourceTypeToActionSetImpl resourceImpl = new LinkResourceTypeToActionSetImpl((LinkResourceTypeToActionSetPersister)persister);
    resourceImpl.setResourceTypeID(resourceTypeID);
    resourceImpl.setActionSetID(actionSetID);
    return resourceImpl;
}
public LinkResourceTypeToActionSet find(ObjectID resourceTypeID, ObjectID actionSetID) throws DataBackendException {
    if (actionSetID == null)
    throw new IllegalArgumentException("actionSetID must not be null");
    if (resourceTypeID == null)
    throw new IllegalArgumentException("resourceTypeID must not be null");
    // The IDs are cast to ObjectIDImpl and passed with the action set first and the resource type
    // second.
    return ((LinkResourceTypeToActionSetPersister)persister).find((ObjectIDImpl)actionSetID, (ObjectIDImpl)resourceTypeID);

}
public List findByResourceTypeID(ObjectID resourceTypeID) throws DataBackendException  {
    if (resourceTypeID==null)
    throw new IllegalArgumentException("resourceTypeID must not be null!");
    // Returns every link for the resource type as a raw List. ActionSetDescriptorPersister uses
    // this same persister query to resolve applicability.
    return ((LinkResourceTypeToActionSetPersister)persister).findByResourceTypeID((ObjectIDImpl)resourceTypeID);
}
public List findByActionSetID(ObjectID actionSetID) throws DataBackendException  {
    if (actionSetID==null)
    throw new IllegalArgumentException("actionSetID must not be null!");
    return ((LinkResourceTypeToActionSetPersister)persister).findByActionSetID((ObjectIDImpl)actionSetID);
}
/**
 * Removes every link of the given resource type through deleteByResourceTypeID.
 */
public void delete(ObjectID resourceTypeID) throws DataBackendException, ConcurrentModificationException {
    ((LinkResourceTypeToActionSetPersister)persister).deleteByResourceTypeID((ObjectIDImpl)resourceTypeID);
}
/**
 * Removes the single link identified by both IDs, passing the resource type first.
 */
public void delete(ObjectID resourceTypeID, ObjectID actionSetID) throws DataBackendException, ConcurrentModificationException {
    ((LinkResourceTypeToActionSetPersister)persister).delete((ObjectIDImpl)resourceTypeID,(ObjectIDImpl)actionSetID);
}
}
