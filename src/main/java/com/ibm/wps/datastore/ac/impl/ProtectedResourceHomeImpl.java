package com.ibm.wps.datastore.ac.impl;

import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.internal.ProtectedResourceInternalHome;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Home for protected resources. Every query goes to the single ProtectedResourcePersister.
 */
public class ProtectedResourceHomeImpl extends ResourceHomeImpl<ProtectedResource> implements ProtectedResourceInternalHome {

    /**
     * Creates the ProtectedHome
     */
    public ProtectedResourceHomeImpl(DomainDataStore dataStore) {
        persister = ProtectedResourcePersister.getPersister();
    }

    /**
     * Creates a new (unsaved) ProtectedResource
     */
    public ProtectedResource create() {
        return new ProtectedResourceImpl((ProtectedResourcePersister) persister);
    }

    /**
     * @see ProtectedResourceHome#findByName(String)
     */
    public List findByName(String name) throws DataBackendException {
        // The name is passed through without a null check.
        return ((ProtectedResourcePersister) persister).findByName(name);
    }

    /**
     * @see com.ibm.wps.datastore.ac.internal.ProtectedResourceInternalHome#findByExternalResource(ObjectID)
     */
    public ProtectedResource findByExternalResource(ObjectID resourceOID) throws DataBackendException {
        // A null ID is rejected here. A transient ID (a launched page, a portlet menu node) is
        // stored nowhere and has no protected resource; any other ID is an ObjectIDImpl.
        if (resourceOID == null) {
            throw new IllegalArgumentException("resourceHandle must not be null");
        }
        if (IdentificationMgr.getIdentification().isTransient(resourceOID)) {
            return null;
        }

        return ((ProtectedResourcePersister) persister).findByExternalResource((ObjectIDImpl) resourceOID);
    }

    /**
     * @see ProtectedResourceHome#findByResourceType(ResourceType)
     */
    public List findByResourceType(ResourceType resourceType) throws DataBackendException {
        return ((ProtectedResourcePersister) persister).findByResourceType(resourceType);
    }

    /**
     * @see ProtectedResourceHome#findByParentOIDs(Collection)
     */
    public List findByParentOIDs(Collection parentOIDs) throws DataBackendException {
        // A null or empty collection returns EMPTY_LIST without reaching the persister.
        if (parentOIDs == null || parentOIDs.isEmpty()) {
            return EMPTY_LIST;
        }

        return ((ProtectedResourcePersister) persister).findByParentOIDs(parentOIDs);
    }
    
    /**
     * @see ProtectedResourceHome#findSharedByParentOIDs(Collection)
     */
    public List findSharedByParentOIDs(Collection parentOIDs) throws DataBackendException {
        // Same empty-input rule as findByParentOIDs.
        if (parentOIDs == null || parentOIDs.isEmpty()) {
            return EMPTY_LIST;
        }

        return ((ProtectedResourcePersister) persister).findSharedByParentOIDs(parentOIDs);
    }
    
    /**
     * @see ProtectedResourceHome#findSharedPagesByParentOIDs(Collection)
     */
    public List findSharedPagesByParentOIDs(Collection parentOIDs) throws DataBackendException {
        // Same empty-input rule as findByParentOIDs.
        if (parentOIDs == null || parentOIDs.isEmpty()) {
            return EMPTY_LIST;
        }

        return ((ProtectedResourcePersister) persister).findSharedPagesByParentOIDs(parentOIDs);
    }

    /**
     * Returns a list of all protected resources of a given type for whom the given owner OID is in the
     * OWNER_OID column.
     * 
     * @param ownerOID
     *            a resource OID
     * @return the list of resources
     */
    public List findByOwner(ObjectID ownerOID, ObjectType resourceType) throws DataBackendException {
        // Unlike countByOwner, neither argument is checked for null before it is passed on. A
        // virtual principal (all authenticated users, an external ID) owns no stored resource.
        if (!(ownerOID instanceof ObjectIDImpl)) {
            return EMPTY_LIST;
        }
        return ((ProtectedResourcePersister) persister).findByOwner((ObjectIDImpl) ownerOID, (ResourceType) resourceType);
    }

    /**
     * Returns a list of all protected resources for whom the given owner OID is in the OWNER_OID column.
     * 
     * @param ownerOID
     *            a resource OID
     * @return the list of resources
     */
    public List findByOwner(ObjectID ownerOID) throws DataBackendException {
        return ((ProtectedResourcePersister) persister).findByOwner((ObjectIDImpl) ownerOID);
    }
    
    /**
     * @see ProtectedResourceHome#findExternalByOIDs(Collection)
     */
    public List findExternalByOIDs(Collection oids) throws DataBackendException {
        // A null or empty OID collection returns EMPTY_LIST without a query.
        if (oids == null || oids.isEmpty()) {
            return EMPTY_LIST;
        }

        return ((ProtectedResourcePersister) persister).findExternalByOIDs(oids);
    }

    /**
     * @see ProtectedResourceHome#findValidVirtualParents(ObjectID)
     */
    public List findValidVirtualParents(ObjectID resourceTypeOID) throws DataBackendException {
        // The cast requires an ObjectIDImpl; null is passed through unchecked.
        return ((ProtectedResourcePersister) persister).findValidVirtualParents((ObjectIDImpl) resourceTypeOID);
    }

    /**
     * Find all protected resources of this type for the specified parent OID
     * 
     * @param parentOID
     *            the parent resource OID
     * @param resourceType
     *            the ResourceType
     * @return List the list of ProtectedResource
     */
    public List findByParentOIDAndResourceType(ObjectID parentOID, ResourceType resourceType) throws DataBackendException {
        return ((ProtectedResourcePersister) persister).findByParentOIDAndResourceType((ObjectIDImpl) parentOID, resourceType);
    }

    /**
     * @see ProtectedResourceHome#findSharedByParentOIDsResourceTypes(Collection, Collection)
     */
    public List findSharedByParentOIDsResourceTypes(Collection parentOIDs, Collection types) throws DataBackendException {
        // Only parentOIDs is checked. The types collection is passed on as given, even when it is
        // null or empty.
        if (parentOIDs == null || parentOIDs.isEmpty()) {
            return EMPTY_LIST;
        }
        return ((ProtectedResourcePersister) persister).findSharedByParentOIDsResourceTypes(parentOIDs, types);
    }

    /**
     * @see ProtectedResourceHome#countChildNodes(ObjectID, Collection)
     */
    public int countChildNodes(ObjectID parentID, Collection types) throws DataBackendException {
        // With no parent or no types there is nothing to count, so 0 is returned without a query.
        // Unlike the other methods, parentID is passed on without a cast.
        if (parentID == null || types == null || types.size() == 0) {
            return 0;
        }
        return ((ProtectedResourcePersister) persister).countChildNodes(parentID, types);
    }

    /**
     * @see com.ibm.wps.datastore.ac.ProtectedResourceHome#countByOwner(com.ibm.portal.ObjectID, com.ibm.portal.ResourceType)
     */
    public int countByOwner(ObjectID ownerOID, ObjectType resourceType) throws DataBackendException {
        // Here a null argument is an error rather than a result of 0, unlike in countChildNodes.
        // The message includes both values so it is clear which one was null.
        if (ownerOID == null || resourceType == null) {
            throw new IllegalArgumentException("ownerOID and resourceType must not be null. " + ownerOID + ", " + resourceType);
        }
        return ((ProtectedResourcePersister) persister).countByOwner((ObjectIDImpl) ownerOID, (ResourceType) resourceType);
    }

    public List findByObjectType(ObjectType objectType) throws DataBackendException {
        return findByResourceType((ResourceType) objectType);
    }

    public List findByParentOIDAndObjectType(ObjectID parentOID, ObjectType objectType) throws DataBackendException {
        return findByParentOIDAndResourceType(parentOID, (ResourceType) objectType);
    }

    public List findOIDsByOwner(ObjectID ownerOID) throws DataBackendException {
        List result = new ArrayList();
        for (Iterator i = findByOwner(ownerOID).iterator(); i.hasNext();) {
            result.add(((ProtectedResource) i.next()).getObjectID());
        }
        return result;
    }

    public List findAllOrderedByParentAndResourceType() throws DataBackendException {
        return ((ProtectedResourcePersister) persister).findAllOrdered("PARENT_OID, RES_TYPE");
    }

    public ProtectedResource findByExternalResourceIDString(String resourceIDString) throws DataBackendException {
        try {
            return findByExternalResource(IdentificationMgr.getIdentification().deserialize(resourceIDString));
        } catch (SerializationException e) {
            throw new DataBackendException(DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1, new Object[] {resourceIDString}, e);
        }
    }

    public void lock(ObjectID oid) throws DataBackendException, ConcurrentModificationException {
        ((ProtectedResourcePersister) persister).lock((ObjectIDImpl) oid);
    }

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Example Vendor.";

}
