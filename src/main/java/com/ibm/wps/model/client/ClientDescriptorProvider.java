package com.ibm.wps.model.client;

import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.model.impl.ResourceProvider;

/**
 * Interface defined as model access for client descriptor.
 * 
 */
public interface ClientDescriptorProvider extends ResourceProvider {

    /**
     * Returns the object's descriptor.
     * 
     * @return ClientDescriptor Client descriptor 
     */
    public ClientDescriptor getClientDescriptor();
}
