/*
 * Holds one link between a resource type and an action set as two ObjectIDs, and deletes itself by
 * passing both IDs to the persister. Equality compares the object ID and both linked IDs.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkResourceTypeToActionSet;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * LinkResourceTypeToActionSet class implementation.
 *
 * This class is ued by the implementation for the LinkResourceTypeToActionSet interface.
 * Most implemantaion methods here are self explanatory.
 *
 * (see com.ibm.wps.datastore.ac.LinkResourceTypeToActionSet)
 *
 */
public class LinkResourceTypeToActionSetImpl extends ResourceImpl implements LinkResourceTypeToActionSet {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /**
     * Null until setResourceTypeID or setActionSetID is called.
     */
    private ObjectID resTypeOID = null;
    private ObjectID actionSetOID = null;

LinkResourceTypeToActionSetImpl(LinkResourceTypeToActionSetPersister persister) {
    super(persister);
}
public ObjectID getResourceTypeID() {
    return this.resTypeOID;
}
public ObjectID getActionSetID() {
    return this.actionSetOID;
}
public void setActionSetID(ObjectID actionSetOID) {
    this.actionSetOID = actionSetOID;
}
public void setResourceTypeID(ObjectID resourceTypeID) {
    this.resTypeOID = resourceTypeID;
}
/**
 * Both IDs are cast to ObjectIDImpl, so a link holding a different ObjectID type fails with
 * ClassCastException before the persister runs.
 */
public void delete() throws DataBackendException, ConcurrentModificationException {
    ((LinkResourceTypeToActionSetPersister)persister).delete((ObjectIDImpl) resTypeOID, (ObjectIDImpl) actionSetOID);
}
public boolean equals(Object obj){
    if( !( obj instanceof LinkResourceTypeToActionSetImpl))
    return false;

    LinkResourceTypeToActionSetImpl another = (LinkResourceTypeToActionSetImpl)obj;
    // Unlike the descriptor classes, equality here uses the object ID instead of super.equals,
    // plus both ends of the link.
    return (equal(this.getObjectID(), another.getObjectID())
    && equal(this.actionSetOID, another.actionSetOID)
    && equal(this.resTypeOID,another.resTypeOID));
}
}
