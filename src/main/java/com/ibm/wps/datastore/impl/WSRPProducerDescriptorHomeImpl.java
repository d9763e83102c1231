/*
 * Hands out WSRP producer descriptors. The constructor binds the home to the shared persister,
 * both finders cast it and delegate, and create builds a new descriptor tied to the same
 * persister. The LOD_ constants give each locale's title and description slots and the entry count
 * per locale.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.internal.WSRPProducerDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class WSRPProducerDescriptorHomeImpl extends ResourceHomeImpl<WSRPProducerDescriptor> implements WSRPProducerDescriptorInternalHome {

    /**
     * Title slot in each locale's value array; the descriptor's addLocale puts the title first to
     * match.
     */
    public static final int LOD_TITLE = 0;

    public static final int LOD_DESCRIPTION = 1;

    /**
     * Number of slots per locale, passed to the descriptor's LocaleDataMap and to lazy locale
     * reads.
     */
    public static final int LOD_N_ENTRIES = 2;

    /**
     * Constructor.
     */
    public WSRPProducerDescriptorHomeImpl(DomainDataStore dataStore) {
        super();
        persister = WSRPProducerDescriptorPersister.getPersister();
    }

    /**
     * @see com.ibm.wps.datastore.internal.WSRPProducerDescriptorInternalHome#findWSPProducer()
     */
    public List findWSPProducer() throws DataBackendException {
        return ((WSRPProducerDescriptorPersister)persister).findWSPProducer();
    }
    
    /**
     * @see com.ibm.wps.datastore.internal.WSRPProducerDescriptorInternalHome#findWSCProducers()
     */
    public List findWSCProducers() throws DataBackendException {
        return ((WSRPProducerDescriptorPersister)persister).findWSCProducers();
    }
    
    /**
     * The new descriptor has default field values and empty dependant maps until its setters fill
     * them.
     */
    public WSRPProducerDescriptor create() {
        return new WSRPProducerDescriptorImpl((WSRPProducerDescriptorPersister)persister);
    }

}
