package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHome;

/**
 * Internal extension of {@link ResourceHome}.
 */
public interface ResourceInternalHome<E extends Resource> extends
    ResourceHome<E>
{
    /**
     * Checks if the resource is bound.
     * 
     * @param resource
     *            Resource to check
     * @return Whether the resource is bound
     * @see Resource
     */
    public boolean isBound( final Resource resource );
}
