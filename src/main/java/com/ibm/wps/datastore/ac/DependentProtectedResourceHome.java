package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * DependentProtectedResourceHome provides access to the DependentProtectedResource representation.
 * 
 * @see DependentProtectedResource
 */
public interface DependentProtectedResourceHome extends ACResourceHome<DependentProtectedResource> {

    /**
     * Creates a new DependentProtectedResource
     */
    public DependentProtectedResource create();

     /**
     * Find a DependentProtectedResource by giving an externalOID
     * @param externalResourceOID the external resource OID
     * @return DependentProtectedResource
     */
    public DependentProtectedResource findByExternalResourceID(ObjectID externalResourceOID) throws DataBackendException; 

    /**
     * Find all DependentProtectedResources by giving parentOIDs
     * @param parentOID the parent OIDs
     * @return List containing dependent protected resources
     * 
     */
     public List<DependentProtectedResource> findByParentOIDs(Collection<ObjectID> parentOID) throws DataBackendException;
     
     /**
     * Find all DependentProtectedResources by giving delegationParentOIDs
     * @param superiorParentOID the delegation parent OIDs
     * @return List containing dependent protected resources
     */
    public List<DependentProtectedResource> findByDelegationParentOIDs(Collection<ObjectID> superiorParentOID) throws DataBackendException;

    /**
     * Find all DependentProtectedResources by giving a parentOID and a type
     * @param parentOID ParentOID
     * @param objectType Type of the object
     * @return List containing dependent protected resources
     */
    public List<DependentProtectedResource> findByParentOIDAndObjectType(ObjectID parentOID, ObjectType objectType) throws DataBackendException;
    
    /**
     * Find all DependentProtectedResources by giving a delegationParentOID and a type
     * @param superiorParentOID Delegation Parent OID
     * @param objectTypes Type of the object
     * @return List containing dependent protected resources
     */
    public List<DependentProtectedResource> findByDelegationParentOIDAndObjectType(ObjectID superiorParentOID, ObjectType objectTypes) throws DataBackendException;

    /**
     * Find the number of child nodes for this parent
     * @param parentID the Parent ID Where we want to know the number of child nodes.
     * @param coll Types of the objects.
     * @return int, number of child nodes.
     */
    public int countChildNodes(ObjectID parentID, Collection<ObjectType> coll) throws DataBackendException;

    /**
     * Locks a DependentProtectedResource object against updates or deletes.
     * @param oid the OID of the object
     * 
     */
     public void lock(ObjectID oid) throws DataBackendException, ConcurrentModificationException;

}
