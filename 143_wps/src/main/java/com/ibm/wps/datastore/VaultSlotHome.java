package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Factory for VaultSlot objects. Slots are found by slot ID, admin or user mapping, segment or
 * resource. Lists documented above may be empty, never shorter than length 0.
 */
public interface VaultSlotHome extends ResourceHome<VaultSlot> {

    /**
     * Looks up a slot by its string slot ID, not by ObjectID.
     */
    public VaultSlot findBySlotId(String slotId) throws DataBackendException;
    
    // finds by admin roles
    
    public List<VaultSlot> findByAdminDefined() throws DataBackendException;
    
    
    // finds by user roles
    
    /**
     * Finds vault slots per user roles, which are available for all segments.
     * 
     * @return List of VaultSlot whose user owner is not specified. The list has
     *         at least length 0.
     * 
     * @throws DataBackendException
     *             if problem occurs in accessing the database
     */
    public List<VaultSlot> findByUserMapped() throws DataBackendException;

    
    /**
     * Finds vault slots per user role, belonging to the specified userOID.
     * 
     * @param userOID
     *            user to filter for
     * @return List of VaultSlot whose user owner is the one specified. The list has
     *         at least length 0.
     * @throws DataBackendException
     *             if problem occurs in accessing the database
     */
    public List<VaultSlot> findByUserMapped(ObjectID userOID) throws DataBackendException;

    /**
     * Finds vault slots per user roles
     *
     * @param userOID
     *            user to filter for (can be null)
     * @param segmentOID
     *            segment to filter for (at least segment default)
     * @return List of VaultSlot whose user owner is the one specified and which
     *         are available for the specified segment (or for all segments).
     *         The list has at least length 0.
     * @throws DataBackendException
     *             if problem occurs in accessing the database
     */    
    public List<VaultSlot> findByUserMapped(ObjectID userOID, ObjectID segmentOID) 
            throws DataBackendException;

    
    // segment based finds
    
    /**
     * Finds vault slots for a segment
     * 
     * @param segmentOID
     *            segment to filter for (at least segment default)
     * @return List of VaultSlot that are available for the specified segment (or
     *         for all segments). The list has at least length 0.
     * @throws DataBackendException
     *             if problem occurs in accessing the database
     */        
    public List<VaultSlot> findBySegment(ObjectID segmentOID) 
            throws DataBackendException;
    
    
    // resource based finds
    
    public List<VaultSlot> findByResource(String resource) throws DataBackendException;
    
    
    
    // creates
    
    public VaultSlot create (String slotId, 
           String resource,  
           ObjectID segmentOID,  
           Map<Locale, String> titles,  
           Map<Locale, String> descriptions,  
           int slotType, 
           boolean isAdminDefined, 
           ObjectID ownerOID,
           ObjectID parentOID,
           boolean isPublic, 
           ObjectID userOID    ) 
      throws DataBackendException;
    
    /**
     * Same parameters as the create above, without the trailing userOID. Titles and descriptions
     * are maps keyed by Locale.
     */
    public VaultSlot create (String slotId, 
                                    String resource,  
                                    ObjectID segmentOID,  
                                    Map<Locale, String> titles,  
                                    Map<Locale, String> descriptions,  
                                    int slotType, 
                                    boolean isAdminDefined, 
                                    ObjectID ownerOID,
                                    ObjectID parentOID,
                                    boolean isPublic ) 
            throws DataBackendException;
    
    /**
     * Same as the previous create, but takes the segment as a VaultSegmentConfig instead of its
     * ObjectID.
     */
    public VaultSlot create (  String slotId, 
            String resource,  
            VaultSegmentConfig vaultSegment,  
            Map<Locale, String> titles,  
            Map<Locale, String> descriptions,  
            int slotType, 
            boolean isAdminDefined, 
            ObjectID ownerOID,
            ObjectID parentOID,
            boolean isPublic ) 
    throws DataBackendException;
}
