package com.ibm.wps.datastore.ac;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Lookups go by external resource, parent OID and delegation parent OID. Unlike
 * ProtectedResourceHome, this home does not extend ProjectAwareHome. The existence check comes
 * from ExistsByExternalResourceID. The parent and the delegation parent are separate settable
 * references, so each has its own finders. For example, findByParentOIDs never matches on the
 * delegation parent.
 */
public interface DependentProtectedResourceHome
		extends ResourceHome<DependentProtectedResource>, ExistsByExternalResourceID
{
	/** @category creator-finder */
	public DependentProtectedResource create();

    /** @category finder */
    public DependentProtectedResource findByExternalResourceID(ObjectID externalResourceID)
                                throws DataBackendException;
    
    /** 
     * <p>Apply the <code>findByExternalResourceID</code> method for each external resource.</p>
     * @category finder
     * 
     * @param externalResources A set of external resources
     * @return A list of DependentProtectedResource
     */
	public List<DependentProtectedResource> findByExternalResources(Collection<? extends Identifiable> externalResources) throws DataBackendException;
    
	/** 
	 * Find by parent OIDs
	 * @category finder 
	 * @param parentOIDs Collection of ObjectIDs
	 * @return List of DependentProtectedResources
	 * @throws DataBackendException
	 */
	public List<DependentProtectedResource> findByParentOIDs(Collection<ObjectID> parentOIDs) throws DataBackendException;
	
    /** 
     * Find by delegationParent OIDs
     * @category finder 
     * @param delegationParentOIDs Collection of ObjectIDs
     * @return List of DependentProtectedResources
     * @throws DataBackendException
     */
    public List<DependentProtectedResource> findByDelegationParentOIDs(Collection<ObjectID> delegationParentOIDs) throws DataBackendException;

	/** 
	 * Find by parent OID and object type
	 * @category finder 
	 * @param parentOID the parent OID
	 * @param objectType ObjectType
	 * @return List of DependentProtectedResources
	 * @throws DataBackendException
	 */
    public List<DependentProtectedResource> findByParentOIDAndObjectType(ObjectID parentOID, ObjectType objectType) throws DataBackendException;
	
	/** 
	 * Find by parent OID
	 * @category finder 
	 * @param parentOID the parent OID
	 * @return List of DependentProtectedResources
	 * @throws DataBackendException
	 */
    public List<DependentProtectedResource> findByParentOID(ObjectID parentOID) throws DataBackendException;
    
    /** 
     * Find by delegationParent OID and object type
     * @category finder 
     * @param delegationParentOID the delegation parent OID
     * @param objectType ObjectType
     * @return List of DependentProtectedResources
     * @throws DataBackendException
     */
    public List<DependentProtectedResource> findByDelegationParentOIDAndObjectType(ObjectID delegationParentOID, ObjectType objectType) throws DataBackendException;
    
    /** 
     * Get the number of protected resources having as their parent the given parentOID, and being of
     * one of the given object types
     * @category finder 
     * @param parentOID parent OID
     * @param objectTypes collection of ObjectType
     * @return count
     * @throws DataBackendException
     */
	public int countChildNodes(ObjectID parentOID, Collection<ObjectType> objectTypes )
	throws DataBackendException;
	
	/**
	 * Declares ConcurrentModificationException as well as DataBackendException, the same pair as
	 * forcedDelete on DependentProtectedResource. Callers have to handle both.
	 */
	public void lock(ObjectID oid) 				throws DataBackendException, ConcurrentModificationException ;
}
