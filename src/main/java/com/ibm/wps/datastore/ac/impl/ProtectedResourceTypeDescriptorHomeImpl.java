/*
 * Answers lookups for protected resource type descriptors by handing each one to
 * ProtectedResourceTypeDescriptorPersister, after downcasting the ObjectID argument to
 * ObjectIDImpl. The constructor fills the inherited persister field, and every method then casts
 * that field back to the descriptor persister. create only builds a descriptor bound to that
 * persister and does not store it.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.ProtectedResourceTypeDescriptor;
import com.ibm.wps.datastore.ac.internal.ProtectedResourceTypeDescriptorInternalHome;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for the Protected Resource Type Descriptors
 */
public class ProtectedResourceTypeDescriptorHomeImpl extends ResourceHomeImpl<ProtectedResourceTypeDescriptor> implements
      ProtectedResourceTypeDescriptorInternalHome {

    private final static String COPYRIGHT =
          "Licensed Materials - Property of Example Company, 5724-E76, 5724-E77, and 5655-M44, "
                + "(C) Copyright Example Company 2001, 2005 - All Rights reserved. US Government Users Restricted "
                + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company.";

    /**
     * Create a new object of the ProtectedResourceTypeDescriptorHomeImpl type.
     */
    public ProtectedResourceTypeDescriptorHomeImpl(DomainDataStore dataStore) {
        super();

        // Every finder below downcasts this field, so it must stay a
        // ProtectedResourceTypeDescriptorPersister.
        persister = ProtectedResourceTypeDescriptorPersister.getPersister();
    }

    /*
     * @see com.ibm.wps.datastore.ac.internal.ProtectedResourceTypeDescriptorInternalHome#findAllInheriting(ObjectID)
     */
    public List findAllInheriting( ObjectID resourceTypeOID ) throws DataBackendException {
        // A caller passing an ObjectID that is not an ObjectIDImpl gets a ClassCastException here,
        // and the same holds for each method below.
        return ((ProtectedResourceTypeDescriptorPersister) persister).findAllInheriting((ObjectIDImpl) resourceTypeOID);
    }


    /*
     * @see com.ibm.wps.datastore.ac.internal.ProtectedResourceTypeDescriptorInternalHome#findAllDependant(ObjectID)
     */
    public List findAllDependant( ObjectID resourceTypeOID ) throws DataBackendException {
        return ((ProtectedResourceTypeDescriptorPersister) persister).findAllDependant((ObjectIDImpl) resourceTypeOID);
    }


    /*
     * @see com.ibm.wps.datastore.ac.internal.ProtectedResourceTypeDescriptorInternalHome#findAllByApplicability(ObjectID)
     */
    public List findAllByApplicability( ObjectID actionSetOID ) throws DataBackendException {
        // The key here is an action set OID, not a resource type OID, yet it is cast the same way
        // before the persister matches descriptors by applicability.
        return ((ProtectedResourceTypeDescriptorPersister) persister)
              .findAllByApplicability((ObjectIDImpl) actionSetOID);
    }


    /*
     * @see com.ibm.wps.datastore.ac.internal.ProtectedResourceTypeDescriptorInternalHome#create()
     */
    public ProtectedResourceTypeDescriptor create() {
        // The descriptor is only constructed and bound to the persister; nothing is written until
        // it is saved through that persister.
        return new ProtectedResourceTypeDescriptorImpl((ProtectedResourceTypeDescriptorPersister) persister);
    }


    /*
     * @see com.ibm.wps.datastore.ac.internal.ProtectedResourceTypeDescriptorInternalHome#findByUniqueName(String)
     */
    public ProtectedResourceTypeDescriptor findByUniqueName( String resourceTypeName ) throws DataBackendException {
        // The lookup is by name alone; the persister's result is returned unchanged.
        return ((ProtectedResourceTypeDescriptorPersister) persister).findByUniqueName(resourceTypeName);
    }

}
