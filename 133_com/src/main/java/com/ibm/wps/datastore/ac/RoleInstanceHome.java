package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Home for role instances. Each instance ties one role (action set) to one protected resource. The
 * two create overloads take either the objects or only their object IDs, and neither declares
 * DataBackendException. find returns a single RoleInstance for one resource and role pair. The
 * finders that take collections return a List. countRoles returns only a count, filtered by one
 * resource type OID. Every lookup declares DataBackendException for backend errors.
 */
public interface RoleInstanceHome extends ACResourceHome {

    /**
     * Create a role instance.
     * 
     * @param protectedResource The protectedResource for this role instance.
     * @param role The role for the role instance.
     * @return <code>RoleInstance</code> the created RoleInstance.
     */
    public RoleInstance create(ProtectedResource protectedResource, ActionSetDescriptor role);

    /**
     * Create a role instance.
     * 
     * @param protectedResourceOID The protectedResourceOID for this role instance.
     * @param roleOID The roleOID for the role instance.
     * @return <code>RoleInstance</code> the created RoleInstance.
     */
    public RoleInstance create(ObjectID protectedResourceOID, ObjectID roleOID);

    /**
     * Locate all role instances for a user
     * 
     * @param linkUserToRoles A collection of LinkUserToRole objects.
     * @return List of role instances.
     * @throws DataBackendException
     */
    public List findByLinkUserToRole(Collection linkUserToRoles) throws DataBackendException;

    /**
     * Locate the role instance in the protected resource with a specific role.
     * 
     * @param protectedResourceOID the protected resource identifier.
     * @param actionSetOID the role to search the role instance for.
     * @return The located RoleInstance.
     * @throws DataBackendException
     */
    public RoleInstance find(ObjectID protectedResourceOID, ObjectID actionSetOID) throws DataBackendException;

    /**
     * Locate all role instances based on the given protected resource OIDs and resource types
     */
    public List findByOIDsAndResourceTypes(Collection protectedResourceOIDs, Collection resourceTypes)
            throws DataBackendException;

    /**
     * Locate all role instances based on the protected resources
     * 
     * @param protectedResourceOIDs protected resources
     * @return List of role instances.
     * @throws DataBackendException
     */
    List findByProtectedResources(Collection protectedResourceOIDs) throws DataBackendException;

    /**
     * Locate all role instances based on the ids of the protected resources.
     * 
     * @param protectedResourceOIDs protected resource oids
     * @return List of role instances.
     * @throws DataBackendException
     */
    List findByProtectedResourceOIDs(Collection protectedResourceOIDs) throws DataBackendException;

    /**
     * Locate all role instances based on the given ids of the protected resource and a principal.
     * 
     * @param protectedResourceOIDs protected resource oids
     * @param principalOID user OID
     * @return List of RoleInstance
     * @throws DataBackendException
     */
    List findByProtectedResourceOIDsPrincipalOID(Collection protectedResourceOIDs, ObjectID principalOID)
            throws DataBackendException;

    /**
     * Finds the number of roles defined for the given protected resources
     * 
     * @param protectedResources
     * @param resourceType
     * @return int
     * @throws DataBackendException
     */
    public int countRoles(Collection protectedResources, ObjectID resourceType) throws DataBackendException;

    /**
     * Locate all role instances of the given resource types.
     */
    public List findByResourceTypes(Collection resourceTypes) throws DataBackendException;
}
