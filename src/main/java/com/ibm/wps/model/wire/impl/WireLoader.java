package com.ibm.wps.model.wire.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.wire.Wire;
import com.ibm.wps.propertybroker.common.PropertyBrokerBaseException;

import java.util.Collection;

/**
 * Loader for the {@link com.ibm.portal.wire.Wire} instances. The loader is responsible for caching and invalidating
 * wires.
 */
public interface WireLoader {

    /**
     * Loads the wires based on the given layout model id.
     * 
     * @param oLayoutModelID the id of the layout model
     * @return the wires belonging to the layout model.
     * @throws PropertyBrokerBaseException if loading the wires failed.
     */
    public Collection<Wire> getWires(ObjectID oLayoutModelID) throws PropertyBrokerBaseException;
    
    /**
     * Invalidates the cache entry identified by the given id.
     * 
     * @param userOID id to invalidate the cache entry for
     */
    public void invalidate(ObjectID userOID);
}
