package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * A portlet wire contains information about which source composition
 * fragment node that provide the input data, which target fragments
 * that need the data, how the parameter names should be renamed
 * (maped) and which parameter names that should be copied from source
 * to target as-is.
 */
public interface PBPortletWireHome extends ResourceHome {      
    /**
     * Creates a new wire. The finders below return raw Collections, so callers cast each element
     * to PBPortletWire.
     */
    PBPortletWire create();
    
    /**
     * Find the wires having a certain source node
     * @param sourceCompositionObjectID
     * @return collection with PBPortletWire objects
     */
    public Collection findAllBySourceCompositionObjectID(ObjectID sourceCompositionObjectID) throws DataBackendException;
    
    /**
     * Find the wires having at least one target node of a set with
     * objectIDs.  If a source node has more than one wire going out it
     * is more convinient to use this method only once.
     * @param targetCompositionObjectIDs
     * @return collection with PBPortletWire objects
     */    
    public Collection findAllByTargetCompositionObjectIDs(Collection targetCompositionObjectIDs) throws DataBackendException;    
    
    
}
