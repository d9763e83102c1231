package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Home interface for Resource descriptor objects.
 */
public interface ProtectedResourceHome extends ACResourceHome {

    /**
     * Create an instance/entry of ProtectedResource
     * @return an ProtectedResource descriptor
     */  
    public ProtectedResource create();

    /**
     * Find an ProtectedResource descriptor based on the OID of an external resources it represents
     * @return the ProtectedResource descriptor
     * @throws DataBackendException 
     */
    public ProtectedResource findByExternalResource(ObjectID externalOID) 
    throws DataBackendException;

   
    /**
     * Find all ProtectedResource objects of a specific resource type
     * @return A List containing the ProtectedResource objects of that ResourceType
     */
    public List findByResourceType(ResourceType type) throws DataBackendException;


    /**
     * Find all ProtectedResource objects for the given parents
     * @return A List containing the ProtectedResource objects
     */
    public List findByParentOIDs(Collection parentOIDs) throws DataBackendException;

    /**
     * Find all ProtectedResource objects of a specific resource type for a given parent
     * @return A List containing the ProtectedResource objects
     */
    public List findByParentOIDAndResourceType(ObjectID parent, ResourceType type) throws DataBackendException;

    /**
     * Find all shared ProtectedResource objects for the given parents
     * @return A List containing the ProtectedResource objects
     */
    public List findSharedByParentOIDs(Collection parentOIDs) throws DataBackendException;

    /**
     * Find all shared ProtectedResource objects of the given resource types for the given parents
     * @return A List containing the ProtectedResource objects
     */
    public List findSharedByParentOIDsResourceTypes( Collection parentOIDs, 
                                                     Collection resourceTypes 
                                                   ) throws DataBackendException;


   
    /**
     * Find number of child nodes of the given sharedOID.
     * @param sharedOID  the particular shared OID of interest
     * @param resourceTypes  a constraint on resource type
     * @return int  the number of child nodes
     */
    public int countChildNodes( ObjectID sharedOID, Collection resourceTypes )
        throws DataBackendException;


    
    
    /**
     * Find number of nodes with OWNER OID equal to given owner.
     * @param ownerOID  the particular owner of interest
     * @param rt        a constraint on resource type
     * @return int  the number of resources with the OWNER OID = to given ownerOID
     */
    public int countByOwner( ObjectID ownerOID, ResourceType rt )
        throws DataBackendException; 
    

    /**
     * Find all ProtectedResource objects for the given parents where the
     * externalOID is associated with a shared PAGE
     * @return A List containing the ProtectedResource objects
     */
    public List findSharedPagesByParentOIDs(Collection parentOIDs) throws DataBackendException;

    /**
     * Find all protected resources with a certain owner.
     * @return A List containing all the protected resources for the given owner.
     */
    public List findByOwner(ObjectID ownerOID) throws DataBackendException;

    /**
     * Find all protected resources of a given type with a certain owner.
     * @return A List containing all the protected resources for the given owner.
     */
    public List findByOwner(ObjectID ownerOID, ResourceType ownedResourceTypeDescriptor) throws DataBackendException;

    /**
     * Find all "external" protected resources for the given OIDs.
     * @return A List containing all the protected resources that are "external"
     */
    public List findExternalByOIDs( Collection externalOIDs ) throws DataBackendException;
   
    /**
     * Find the valid virtual parents of the given resource.
     */
    public List findValidVirtualParents
      ( ObjectID resourceOID ) throws DataBackendException;
    
    /**
     * Find all ProtectedResource objects with the given name
     * @return A List containing the ProtectedResource objects with that name
     */
    public List findByName(String name) throws DataBackendException;
}
