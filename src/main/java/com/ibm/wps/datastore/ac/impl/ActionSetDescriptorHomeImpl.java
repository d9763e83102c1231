/*
 * Home for action set descriptors that forwards creation and lookups to the shared
 * ActionSetDescriptorPersister singleton, which the constructor stores in the inherited persister
 * field. Lookups run by numeric ID, by unique name, or by the resource type an action set is
 * linked to.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.datastore.ac.internal.ActionSetDescriptorInternalHome;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * ActionSetDescriptor HOME implemantation.
 *
 */
public class ActionSetDescriptorHomeImpl extends ResourceHomeImpl<ActionSetDescriptor> implements ActionSetDescriptorInternalHome {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

public ActionSetDescriptorHomeImpl(DomainDataStore dataStore) {
    super();
    persister = ActionSetDescriptorPersister.getPersister();
}
public ActionSetDescriptor create() {
    return new ActionSetDescriptorImpl((ActionSetDescriptorPersister)persister);
}
public ActionSetDescriptor findByID( long id)
throws DataBackendException{
    return ((ActionSetDescriptorPersister)persister).findByID(id);
}
public ActionSetDescriptor findByUniqueName( String name)
throws DataBackendException {
    return ((ActionSetDescriptorPersister)persister).findByUniqueName(name);
}
public List findByApplicability( ObjectID resoureTypeOID)
throws DataBackendException {
    // The ObjectID is cast to ObjectIDImpl, so any other ObjectID implementation fails here with
    // ClassCastException. The persister resolves the links and returns the matching action sets as
    // a raw List.
    return((ActionSetDescriptorPersister)persister).findByApplicability((ObjectIDImpl)resoureTypeOID);
}
}
