/*
 * Serves action descriptors by delegating to the shared ActionDescriptorPersister singleton. The
 * constructor stores that persister in the inherited field, and each method casts it back to reach
 * the type-specific finders or to build a new ActionDescriptorImpl.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.datastore.ac.ActionDescriptor;
import com.ibm.wps.datastore.ac.internal.ActionDescriptorInternalHome;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.util.DataBackendException;

/**
 * ActionDescriptor HOME implemantation.
 *
 */
public class ActionDescriptorHomeImpl extends ResourceHomeImpl<ActionDescriptor> implements ActionDescriptorInternalHome {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

public ActionDescriptorHomeImpl(DomainDataStore dataStore) {
    super();
    // Every home instance shares the single persister returned by getPersister.
    persister = ActionDescriptorPersister.getPersister();
}
/**
 *
 * @see com.ibm.wps.datastore.ac.internal.ActionDescriptorInternalHome#create
 */
public ActionDescriptor create(){
    // Returns a fresh object with default fields (flags 0, no name, no locale data) bound to the
    // shared persister.
    return new ActionDescriptorImpl((ActionDescriptorPersister)persister);
}
/**
 *
 * @see com.ibm.wps.datastore.ac.internal.ActionDescriptorInternalHome#findByName
 */
public ActionDescriptor findByName( String name)
throws DataBackendException {
    return ((ActionDescriptorPersister)persister).findByName(name);
}
/**
 * Finds a descriptor by its ID.
 *
 * @see com.ibm.wps.datastore.ac.internal.ActionDescriptorInternalHome#findByID
 */
public ActionDescriptor findByID(long id)
throws DataBackendException{
    return ((ActionDescriptorPersister)persister).findByID(id);
}
}
