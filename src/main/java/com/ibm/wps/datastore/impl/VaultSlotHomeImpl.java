package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VaultSegmentConfig;
import com.ibm.wps.datastore.VaultSegmentConfigHome;
import com.ibm.wps.datastore.VaultSlot;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.VaultSlotInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class VaultSlotHomeImpl extends ResourceHomeImpl<VaultSlot> implements VaultSlotInternalHome
{
    private final static java.lang.String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
        "5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright ExampleCo 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with ExampleCo.";

    public VaultSlotHomeImpl(DomainDataStore dataStore)
    {
        // All lookups and new slots in this home go through the single shared slot persister.
        persister = VaultSlotPersister.getPersister();
    }

    public VaultSlot findBySlotId(String slotId) throws DataBackendException
    {
        // A null slot ID is rejected here, before the persister is reached.
        if (slotId == null)
        {
            throw new IllegalArgumentException("Slot ID must not be null");
        }
        return ((VaultSlotPersister) persister).find(slotId);
    }

    /**
     * Returns all slot which user part defined by the administrator.
     * 
     * @return All slots which user part defined by the administrator.
     * @throws DataBackendException
     */
    public List findByAdminDefined() throws DataBackendException
    {
        // Passing true selects the slots whose user part the administrator defined.
        // findByUserMapped() passes false for the end-user case.
        return ((VaultSlotPersister) persister).findUserUndefined(true);
    }

    /**
     * Returns all slot which user part defined by the end user.
     * 
     * @return All slots which user part defined by the end user
     * @throws DataBackendException
     */
    public List findByUserMapped() throws DataBackendException
    {
        return ((VaultSlotPersister) persister).findUserUndefined(false);
    }

    /**
     * Find all slots belonging to a user.
     * 
     * @param userObjectID
     *            ObjectID of the user for which slot association is returned.
     * @return List of found slots
     * @throws DataBackendException
     *             if resource retrieval fails.
     */
    public List findByUserMapped(ObjectID userObjectID) throws DataBackendException
       {
           if (userObjectID == null)
           {
               throw new IllegalArgumentException("User must not be null");
           }

           // An ObjectIDImpl or a handle (TmpOIDHandleIF) that wraps one.
           return ((VaultSlotPersister) persister).findByUser(ResourceHomeImpl.toImpl(userObjectID));
       }

    /**
     * Find all slots belonging to a user in the context of a given portlet instance.
     * 
     * @param userObjectID
     *            ObjectID of the user for which slot association is returned.
     * @param cpiid
     *            ObjectID of the portlet instance responsible for this slot
     * @return List of found slots
     * @throws DataBackendException
     *             if DB back end throws an exception
     */
    public List findByUserMapped(ObjectID userObjectID, ObjectID cpiid) throws DataBackendException
    {
        if (userObjectID == null)
        {
            throw new IllegalArgumentException("User must not be null");
        }
        if (cpiid == null)
        {
            throw new IllegalArgumentException("Portlet instance ID must not be null");
        }

        // Both IDs are unwrapped the same way as in the one-argument variant and are checked for
        // null first.
        return ((VaultSlotPersister) persister).findByUserAndPortletInstance(ResourceHomeImpl.toImpl(userObjectID),
                ResourceHomeImpl.toImpl(cpiid));
    }

    /**
     * Find slots referencing the given segment.
     * 
     * @param segmentObjectID
     *            ObjectID of the segment which the slots reference
     * @return List of found slots
     * @throws DataBackendException
     *             if resource retrieval fails
     */
    public List findBySegment(ObjectID segmentObjectID) throws DataBackendException
    {
        if (segmentObjectID == null)
        {
            throw new IllegalArgumentException("Segment ID must not be null");
        }

        return ((VaultSlotPersister) persister).findBySegment(ResourceHomeImpl.toImpl(segmentObjectID));
    }

    /**
     * Find slots by resource name.
     * 
     * @param resourcename
     *            resource name of the slot to search for
     * @return List of found slots
     * @throws DataBackendException
     *             if resource retrieval fails.
     */
    public List findByResource(String resourcename) throws DataBackendException
    {
        // Unlike the other finders, this one passes the name to the persister without a null
        // check.
        return ((VaultSlotPersister) persister).findByResourceName(resourcename);
    }

    public VaultSlot create(
            java.lang.String slotId,
            java.lang.String resourceName,
            ObjectID segmentoid,
            java.util.Map descriptions,
            java.util.Map keywords,
            int secretType,
            boolean systemCredential,
            ObjectID userObjectID,
            ObjectID cpOID,
            boolean active,
            ObjectID oid) throws DataBackendException
    {
        // The slot is first built without this ID. setObjectID then gives it the caller's oid, so
        // the returned slot carries that identity.
        VaultSlotImpl vaultSlotImpl = (VaultSlotImpl) create(
                slotId,
                resourceName,
                segmentoid,
                descriptions,
                keywords,
                secretType,
                systemCredential,
                userObjectID,
                cpOID,
                active);
        vaultSlotImpl.setObjectID(oid);

        return vaultSlotImpl;
    }

    public VaultSlot create(
            java.lang.String slotId,
            java.lang.String resourceName,
            ObjectID segmentoid,
            java.util.Map descriptions,
            java.util.Map keywords,
            int secretType,
            boolean systemCredential,
            ObjectID userObjectID,
            ObjectID cpOID,
            boolean active) throws DataBackendException
    {
        // If find returns null, the slot is built without a segment and store() later rejects it.
        VaultSegmentConfig segment = (VaultSegmentConfig) ResourceHomeFactory.getResourceHome(
                VaultSegmentConfigHome.class,
                null)
                .find(segmentoid);

        return create(
                slotId,
                resourceName,
                segment,
                descriptions,
                keywords,
                secretType,
                systemCredential,
                userObjectID,
                cpOID,
                active);
    }

    public VaultSlot create(
            java.lang.String slotId,
            java.lang.String resourceName,
            VaultSegmentConfig segment,
            java.util.Map descriptions,
            java.util.Map keywords,
            int secretType,
            boolean systemCredential,
            ObjectID userObjectID,
            ObjectID cpOID,
            boolean active) throws DataBackendException
    {
        // This only builds the slot in memory. Calling store() on the result validates it and
        // persists it.
        return new VaultSlotImpl(
                (VaultSlotPersister) persister,
                slotId,
                resourceName,
                segment,
                descriptions,
                keywords,
                secretType,
                systemCredential,
                userObjectID,
                cpOID,
                active);
    }
}
