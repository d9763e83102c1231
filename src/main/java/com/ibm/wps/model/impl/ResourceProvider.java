package com.ibm.wps.model.impl;

import com.ibm.wps.datastore.Resource;

/**
 *
 * <p>
 * Interface for all adapters which depend on a underlying persistent resource.
 * </p>
 *
 */
public interface ResourceProvider {
    
    /**
     * Return the resource symbolized by this model element.
     */
    public Resource getResource();
    
}
