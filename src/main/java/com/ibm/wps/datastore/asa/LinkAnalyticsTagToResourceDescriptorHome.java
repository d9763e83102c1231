package com.ibm.wps.datastore.asa;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * 
 * Data store for link resource objects
 *
 */
public interface LinkAnalyticsTagToResourceDescriptorHome extends ResourceHome<LinkAnalyticsTagToResourceDescriptor>
{
    /**
     * Create and return new instance of {@link LinkAnalyticsTagToResourceDescriptor}.
     * 
     * @param ownerID        {@link ObjectID} of owner.
     * @param resourceID     {@link ObjectID} of a resource that managed by Analytics Tag Service.
     * @param analyticsTagID {@link ObjectID} of the tag instance.
     * @return new instance of {@link LinkAnalyticsTagToResourceDescriptor}.
     */
    LinkAnalyticsTagToResourceDescriptor create(final ObjectID ownerID,
        final ObjectID resourceID, final ObjectID analyticsTagID);

    /**
     * Returns all resources that are tagged by (that is, belong to) the provided owner id 
     * @param ownerId the {@link ObjectID} of the owner.
     * @return the list of {@link LinkAnalyticsTagToResourceDescriptor}s found
     */
    List<LinkAnalyticsTagToResourceDescriptor> findByOwner(ObjectID ownerId) throws DataBackendException;


    /**
     * Returns all links of the resource identified by the provided id. 
     * @param resourceID the {@link ObjectID} of the resource.
     * @return the list of {@link LinkAnalyticsTagToResourceDescriptor}s found
     */
    List<LinkAnalyticsTagToResourceDescriptor> findByResourceID(ObjectID resourceID) throws DataBackendException;
    

    /**
     * Returns all resources that are tagged by  the provided AnalyticsTagID.
     * @param analyticsTagID the {@link ObjectID} of the tag instance.
     * @return the list of {@link LinkAnalyticsTagToResourceDescriptor}s found
     */
    List<LinkAnalyticsTagToResourceDescriptor> findByAnalyticsTagID(ObjectID analyticsTagID) throws DataBackendException;


    /**
     * Returns all links of the resource identified by the provided id that belong to the provided owner. 
     * @param resourceID the {@link ObjectID} of the resource.
     * @param ownerID the {@link ObjectID} of the owner.
     * @return the list of {@link LinkAnalyticsTagToResourceDescriptor}s found
     */
    List<LinkAnalyticsTagToResourceDescriptor> findByResourceIDAndOwner(ObjectID resourceID, ObjectID ownerID) throws DataBackendException;
        
    /**
     * Returns the ids of the users owning links of the provided tag instance.
     * @param analyticsTagID The {@link ObjectID} of the tag instance.
     * @return A list of user object IDs
     * @throws DataBackendException
     */
    List<ObjectID> getUserByAnalyticsTagID(ObjectID analyticsTagID) throws DataBackendException;
    

    /**
     * Returns true if the provided tagID is linked to the provided resourceID
     */
    boolean existsByAnalyticsTagIDAndResourceID(ObjectID analyticsTagID, ObjectID resourceID) throws DataBackendException;
}
