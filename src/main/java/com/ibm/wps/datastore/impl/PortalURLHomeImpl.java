package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PortalURL;
import com.ibm.wps.datastore.internal.PortalURLInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public class PortalURLHomeImpl
extends ResourceHomeImpl
implements PortalURLInternalHome {
    /**
     * All instances share one PortalURLPersister, and create and delete cast the inherited
     * persister field to that type. Made per domain, as the other homes.
     */
    public PortalURLHomeImpl(DomainDataStore dataStore) {
        persister = PortalURLPersister.getPersister();
    }

    /**
     * The new URL is only built here, not stored. A null ObjectID is rejected with
     * IllegalArgumentException.
     */
    public PortalURL create(final ObjectID aResourceObjectID) {
        final PortalURLImpl portalURLImpl = new PortalURLImpl((PortalURLPersister)persister);
        portalURLImpl.setResourceObjectID(aResourceObjectID);
        return portalURLImpl;
    }

    /**
     * Every element of ids must be an ObjectIDImpl.
     */
    public void delete(final Collection ids)
    throws DataBackendException, ConcurrentModificationException {
        ((PortalURLPersister)persister).delete(ids);
    }

    private static final String _COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
}
