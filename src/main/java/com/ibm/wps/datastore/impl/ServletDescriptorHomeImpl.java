/*
 * Finds and creates servlet descriptors. Each finder checks that its argument descriptor is stored
 * and then passes that descriptor's object ID to the shared ServletDescriptorPersister, which the
 * constructor obtains. The create methods build a ServletDescriptorImpl tied to a stored web
 * module and do not save it.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.portal.ObjectID;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.ServletDescriptorInternalHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class ServletDescriptorHomeImpl extends ResourceHomeImpl<ServletDescriptor> implements ServletDescriptorInternalHome {

    /**
     * Indexes 0 to 3 of the localized fields; LOD_N_ENTRIES is their count.
     */
    public final static int LOD_TITLE = 0;
    public final static int LOD_SHORTTITLE = 1;
    public final static int LOD_DESCRIPTION = 2;
    public final static int LOD_KEYWORDS = 3;
    public final static int LOD_N_ENTRIES = 4;

    public ServletDescriptorHomeImpl(DomainDataStore dataStore) {
        // Every home instance shares the single persister instance.
        persister = ServletDescriptorPersister.getPersister();
    }

    public List findAllActive() throws DataBackendException {
        return ((ServletDescriptorPersister) persister).findAllActive();
    }

    public List findByWebModuleDescriptor(WebModuleDescriptor aWebModuleDescriptor) throws DataBackendException {
        // The web module must already be stored before its object ID is used in the query.
        checkIsStored(aWebModuleDescriptor);
        return ((ServletDescriptorPersister) persister).findByWebModuleDescriptorOID((ObjectIDImpl) aWebModuleDescriptor.getObjectID());
    }

    public ServletDescriptor findByReferenceID(final String referenceID, final WebModuleDescriptor aWebModuleDescriptor) throws DataBackendException {
        // An empty ID is rejected too, although the message mentions only null.
        if (referenceID == null || referenceID.length() == 0) {
            throw new IllegalArgumentException("The ReferenceID must not be null!");
        }
        checkIsStored(aWebModuleDescriptor);
        return ((ServletDescriptorPersister) persister).findByReferenceID(referenceID, (ObjectIDImpl) aWebModuleDescriptor.getObjectID());
    }

    public ServletDescriptor findByPortletDesciptor(PortletDescriptor aPortletDescriptor) throws DataBackendException {
        checkIsStored(aPortletDescriptor);
        // Looks up the servlet by the servlet descriptor OID that the portlet descriptor holds.
        return find(aPortletDescriptor.getServletDescriptorObjectID());
    }

    public List findByWSRPProducerDescriptor(WSRPProducerDescriptor aProducerDescriptor) throws DataBackendException {
        checkIsStored(aProducerDescriptor);
        return findByWSRPProducerDescriptorOID(aProducerDescriptor.getObjectID());
    }

    /**
     * toImpl converts the public ObjectID into the ObjectIDImpl that the persister needs.
     */
    public List findByWSRPProducerDescriptorOID(ObjectID aProducerOID) throws DataBackendException {
        return ((ServletDescriptorPersister) persister).findByWSRPProducerDescriptorOID(toImpl(aProducerOID));
    }

    /**
     * A servlet of the web module that a WSRP producer provides remotely; nothing is stored yet.
     */
    public ServletDescriptor create(WebModuleDescriptor aWebModuleDescriptor, WSRPProducerDescriptor aProducerDescriptor) {
        // The web module is checked inside the other create before the producer is checked, so a
        // failure on either throws before the producer ID is set.
        ServletDescriptorImpl servletDescriptor = (ServletDescriptorImpl) create(aWebModuleDescriptor);
        checkIsStored(aProducerDescriptor);
        servletDescriptor.setWSRPProducerDescriptorObjectID(aProducerDescriptor.getObjectID());
        return servletDescriptor;
    }

    public List findByMarkup(final String aMarkup) throws DataBackendException {
        // Rejects both null and empty markup before any query runs.
        if (aMarkup == null || aMarkup.length() == 0) {
            throw new IllegalArgumentException("Markup must not be null or empty!");
        }
        return ((ServletDescriptorPersister) persister).findByMarkup(aMarkup);
    }

    public ServletDescriptor create(WebModuleDescriptor aWebModuleDescriptor) {
        checkIsStored(aWebModuleDescriptor);
        // The new servlet is linked to its web module by that module's object ID.
        return new ServletDescriptorImpl((ServletDescriptorPersister) persister, aWebModuleDescriptor.getObjectID());
    }
}
