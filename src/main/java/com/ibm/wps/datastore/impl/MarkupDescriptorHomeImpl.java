/*
 * Gives access to markup descriptors stored in the database. Every lookup checks its argument and
 * then passes a name to the shared MarkupDescriptorPersister. create() builds a new, unsaved
 * descriptor that is tied to the same persister.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.datastore.internal.MarkupDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

/**
 * This is the Home for MarkupDescriptor(s). 
 * 
 */
public class MarkupDescriptorHomeImpl extends ResourceHomeImpl<MarkupDescriptor>
                              implements MarkupDescriptorInternalHome {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "  +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Vendor.";

    public MarkupDescriptorHomeImpl(DomainDataStore dataStore) {
        // Every home uses the one persister singleton, and the casts below depend on it being a
        // MarkupDescriptorPersister.
        persister = MarkupDescriptorPersister.getPersister();
    }

    /**
     * Find a MarkupDescriptor by a Client
     *
     */
    public MarkupDescriptor findByClientDescriptor(ClientDescriptor aClientDescriptor) throws DataBackendException {
        // Descriptors are matched to a client only by markup name, so the client's markup name
        // must equal a stored NAME value.
        if (aClientDescriptor == null)
            throw new IllegalArgumentException("Client must not be null!");

        // look up by the markup name of the client
        return ((MarkupDescriptorPersister) persister).findByName(aClientDescriptor.getMarkupName());
    }

    /**
     * Find a named MarkupDescriptor.
     *
     */
    public MarkupDescriptor findByName(String name) throws DataBackendException {
        // Empty names are rejected here, just as MarkupDescriptorImpl.setName rejects them, so no
        // empty name can be queried or stored.
        if (name == null || name.length() == 0)
            throw new IllegalArgumentException("Name must not be null or empty String!");

        return ((MarkupDescriptorPersister) persister).findByName(name);
    }

    /**
     * Create a MarkupDescriptor object.
     * 
     */
    public MarkupDescriptor create() {
        // The new object shares the home's persister, which its locale getters and setters later
        // use to lazily read locale rows.
        return new MarkupDescriptorImpl((MarkupDescriptorPersister) persister);
    }

}
