/*
 * Declares how protected resources are created and queried in the store. A single resource can be
 * looked up by its external resource OID. Lists can be fetched by resource or object type, by
 * parent OIDs, by owner, by name or by external OIDs. It also offers child and owner counts and a
 * lock call. Query methods report backend failure with DataBackendException, while create declares
 * no checked exception.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface ProtectedResourceHome extends ACResourceHome<ProtectedResource> {

    public ProtectedResource create();

    public ProtectedResource findByExternalResource(ObjectID oid) throws DataBackendException;

    public List<ProtectedResource> findByResourceType(ResourceType resourceType) throws DataBackendException;

    public List<ProtectedResource> findByObjectType(ObjectType objectType) throws DataBackendException;

    public List<ProtectedResource> findByParentOIDs(Collection<ObjectID> parentOIDs) throws DataBackendException;

    public List<ProtectedResource> findByParentOIDAndResourceType(ObjectID parentOID, ResourceType resourceType)
            throws DataBackendException;

    public List<ProtectedResource> findByParentOIDAndObjectType(ObjectID parentOID, ObjectType objectType)
            throws DataBackendException;

    public List<ProtectedResource> findSharedByParentOIDs(Collection<ObjectID> parentOIDs) throws DataBackendException;

    public List<ProtectedResource> findSharedByParentOIDsResourceTypes(Collection<ObjectID> parentOIDs,
            Collection<ObjectType> typeList) throws DataBackendException;

    /**
     * Returns an int count of the parent's children restricted to the given object types, where
     * the find methods return full lists.
     */
    public int countChildNodes(ObjectID parentOID, Collection<ObjectType> typeList) throws DataBackendException;

    public int countByOwner(ObjectID ownerOID, ObjectType objectType) throws DataBackendException;

    public List<ProtectedResource> findSharedPagesByParentOIDs(Collection<ObjectID> parentOIDs)
            throws DataBackendException;

    public List<ProtectedResource> findByOwner(ObjectID ownerOID) throws DataBackendException;
    
    /**
     * Returns only the OIDs of the owner's resources, while findByOwner returns the resource
     * objects themselves.
     */
    public List<ObjectID> findOIDsByOwner(ObjectID oid) throws DataBackendException;
    
    public List<ProtectedResource> findByOwner(ObjectID ownerOID, ObjectType objectType) throws DataBackendException;

    public List<ProtectedResource> findExternalByOIDs(Collection<ObjectID> oids) throws DataBackendException;

    public List<ProtectedResource> findByName(String name) throws DataBackendException;

    /**
     * Find the valid virtual parents of the given resource.
     */
    public List<ProtectedResource> findValidVirtualParents(ObjectID resourceOID) throws DataBackendException;

    /**
     * The only method in this interface that can throw ConcurrentModificationException in addition
     * to DataBackendException.
     */
    public void lock(ObjectID oid) throws DataBackendException, ConcurrentModificationException;

}
