/*
 * Declares the lookups and factories for VaultSlot records: a single-slot lookup by slot id, list
 * queries by admin definition, user mapping, segment or resource string, and three create
 * overloads; every finder and create declares DataBackendException.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Map;

public interface VaultSlotHome extends ResourceHome 
{

    public VaultSlot findBySlotId(String slotId) throws DataBackendException;
    
    public List findByAdminDefined() throws DataBackendException;
    
    public List findByUserMapped() throws DataBackendException;
    
    /**
     * Overloads of findByUserMapped take no key, a user ObjectID, or a user plus a segment
     * ObjectID as query keys.
     */
    public List findByUserMapped(ObjectID userObjectID) throws DataBackendException;

    public List findByUserMapped(ObjectID userObjectID, ObjectID segmentObjectID) throws DataBackendException;
    
    public List findBySegment(ObjectID segmentObjectID) throws DataBackendException;
    
    public List findByResource(String resource) throws DataBackendException;
    
    /**
     * The only create overload that takes a slotTypeObjectID.
     */
    public VaultSlot create( String slotId, String resource,  ObjectID segmentObjectID, Map titles, Map descriptions, int numEntries, boolean disabled, ObjectID mappingUserObjectID,  ObjectID ownerObjectID, boolean refreshData, ObjectID slotTypeObjectID )  throws DataBackendException;
    
    public VaultSlot create( String slotId, String resource,  ObjectID segmentObjectID, Map titles, Map descriptions, int numEntries, boolean disabled, ObjectID mappingUserObjectID,  ObjectID ownerObjectID, boolean refreshData )  throws DataBackendException;

    /**
     * Takes a VaultSegmentConfig where the other two overloads take a segment ObjectID.
     */
    public VaultSlot create( String slotId, String resource,  VaultSegmentConfig config, Map titles, Map descriptions, int numEntries, boolean disabled, ObjectID mappingUserObjectID,  ObjectID ownerObjectID, boolean refreshData )  throws DataBackendException;

}
