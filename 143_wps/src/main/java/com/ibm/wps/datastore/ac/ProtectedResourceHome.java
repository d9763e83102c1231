package com.ibm.wps.datastore.ac;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Besides the basic finders, the home supports queries by owner, by parent OID (all or shared
 * only), by object type and by name, plus existence and count checks. The collection finders such
 * as findByParentOIDs return one flat list for all the given parents. countChildNodes counts only
 * children whose object type is in the given collection, so an empty collection leaves nothing to
 * match. existsByExternalResource overrides the method from ExistsByExternalResourceID. lock
 * declares ConcurrentModificationException as well as DataBackendException.
 */
public interface ProtectedResourceHome extends ResourceHome<ProtectedResource>, ExistsByExternalResourceID, ProjectAwareHome
{
	/** @category creator-finder */
	public ProtectedResource create();

    /** @category finder */
	public ProtectedResource findByExternalResource(ObjectID externalResource)
                                throws DataBackendException;
    
    /** 
     * <p>Apply the <code>findByExternalResource</code> method for each external resource.</p>
     * @category finder
     * 
     * @param externalResources A set of external resources
     * @return A list of ProtectedResource
     */
	public List<ProtectedResource> findByExternalResources(Collection<? extends Identifiable> externalResources) throws DataBackendException;
	
	/** @category finder */
    @Override
    public boolean existsByExternalResource(ObjectID external)
                                throws DataBackendException;
    
    /** @category finder */
    public List<ProtectedResource> findByObjectType(ObjectType externalType)
                                throws DataBackendException;
    
    /** @category finder */
    public List<ProtectedResource> findByParentOIDs(Collection<ObjectID> parentOIDs) throws DataBackendException;
	
	/** @category finder */
    public List<ProtectedResource> findByParentOIDAndObjectType(ObjectID parentOID, ObjectType objectType) throws DataBackendException;
	
    /** @category finder */
    public List<ProtectedResource> findSharedByParentOIDs(Collection<ObjectID> parentOIDs) throws DataBackendException;

    /** @category finder */
    public List<ProtectedResource> findSharedByParentOIDsResourceTypes(Collection<ObjectID> parentOIDs, Collection<ObjectType> objectTypes) throws DataBackendException;
	
    /** 
     * @category finder 
     * Get the number of protected resources having as their parent the given parentOID, and being of
     * one of the given object types
     * 
     * @param parentOID parent OID
     * @param objectTypes collection of ObjectType
     * @return count
     * @throws DataBackendException
     */
	public int countChildNodes(ObjectID parentOID, Collection<ObjectType> objectTypes )
	                    throws DataBackendException;
    
    /** 
     * @category finder 
     * Perform an "exists" test on a protected resource with the given owner OID and external OID 
     * @param ownerOID owner OID 
     * @param extOID external OID
     * @return the test result
     * @throws DataBackendException
     */
    public boolean existsByOwner(ObjectID ownerOID, ObjectID extOID) throws DataBackendException;
    
    /** 
     * @category finder 
     * Count the protected resources with the given owner OID and object type 
     * @param ownerOID owner OID 
     * @param objectType object type
     * @return the count
     * @throws DataBackendException
     */
    public int countByOwner(ObjectID ownerOID, ObjectType objectType) throws DataBackendException;
  
    /** @category finder */
    public List<ProtectedResource> findSharedPagesByParentOIDs(Collection<ObjectID> parentOIDs) throws DataBackendException;
    
    /** @category finder */
    public List<ProtectedResource> findByOwner(ObjectID ownerOID) throws DataBackendException;
    
    /** @category finder */
    public List<ObjectID> findOIDsByOwner(ObjectID ownerOID) throws DataBackendException;
    
    /** @category finder */
    public List<ProtectedResource> findByOwner(ObjectID ownerOID, ObjectType objectType) throws DataBackendException ;
        
    /** @category finder */
    public List<ProtectedResource> findExternalByOIDs(Collection<ObjectID> externaloids) throws DataBackendException ;

    /** @category finder */
    public List<ProtectedResource> findByName(String name) throws DataBackendException;
    
    /** 
     * @category finder 
     * Perform an "exists" test on a role mapping for the given mapped principal and target
     * @param mappedPrincipal the mapped principal
     * @param mappedTo the mapping target
     * @return the test result
     * @throws DataBackendException
     */
    public boolean existsRoleMappingByMappedPrincipal(ObjectID mappedPrincipal, ObjectID mappedTo) throws DataBackendException;
    
    /**
     * Perform an "exists" test on a role mapping for the given mapped principal, object types and target
     * @category finder
     */
    public boolean existsRoleMappingByObjectTypesMappedAndPrincipal(ObjectID mappedPrincipal, Collection<ObjectType> objectTypes, ObjectID mappedTo)
          throws DataBackendException;
    
	/** Lock the protected resource with the given OID. */
	public void lock(ObjectID oid) 				throws DataBackendException, ConcurrentModificationException ;
}
