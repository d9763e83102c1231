package com.ibm.wps.datastore.ac;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * A role instance pairs one protected resource with one action set. Both create forms return
 * unsaved objects, and the documented form does not check whether the pair already exists. find
 * returns null when no instance matches, so check for null before use. For example, a pair that
 * was never saved gives null rather than an exception. findByLinkUserToRole resolves the user
 * links into their role instances. The principal-based finders and countRoles limit results to one
 * principal OID.
 */
public interface RoleInstanceHome extends ResourceHome<RoleInstance>, ProjectAwareHome {

	/**
	 * Creates an unsaved resource. This does not check if a resource exists or not.
	 * @param protectedResource
	 * @param actionSetDescriptor
	 * @category creation-finder
	 * @return <code>RoleInstance</code>
	 */
	RoleInstance create(
		ProtectedResource protectedResource,
		ActionSetDescriptor actionSetDescriptor);

	/**
	 * @param protectedResourceOID
	 * @param actionSetOID
	 * @return an unsaved new object
	 */
	RoleInstance create(
		ObjectID protectedResourceOID,
		ObjectID actionSetOID);

	/**
	 * Returns the matching RoleInstances for the given LinkUserToRoles
	 * (i.e. a join of the tables)
	 * @param rolesForUsers
	 * @category actions
	 * @return list with objects of type {@link RoleInstance}
	 * @throws DataBackendException
	 */
	List<RoleInstance> findByLinkUserToRole(Collection<? extends LinkUserToRole> rolesForUsers) throws DataBackendException;

	/**
	 * Get the matching RoleInstance for given resourceID and actionSet
	 * If no matching instance can be found, <code>null</code> is returned.
	 * @param resourceOID
	 * @param actionSetOID
	 * @return the matching instance, or <code>null</code>
	 * @throws DataBackendException
	 * @category finder
	 */
	RoleInstance find(
		ObjectID resourceOID,
		ObjectID actionSetOID)
		throws DataBackendException;

	/**
	 * Find roles by a resource type and user
	 * @category actions
	 * @param principalOID
	 * @param types
	 * @return roleInstances
	 * @throws DataBackendException
	 */
	List<RoleInstance> findByPrincipalOIDAndResourceTypes(
			ObjectID principalOID,
			Collection<? extends ObjectType> types)
			throws DataBackendException;

	
	/**
	 * Find the roles for the given resource types
	 * @param types
	 * @return list of type <code>RoleInstance</code>
	 * @throws DataBackendException
	 * @category creation-finder
	 */
	public List<RoleInstance> findByResourceTypes(Collection<? extends ObjectType> types) throws DataBackendException;
	
	/**
	 * Find the roles for the given protected resources
	 * @category actions 
	 * @param resourceOIDs
	 * @throws DataBackendException
	 */
	public List<RoleInstance> findByProtectedResourceIDs(Collection<? extends Identifiable> resourceOIDs)
	throws DataBackendException;
    
    /**
     * Find all roles associated with each {@link ProtectedResource} <code>resourceOID</code>.
     * @param resourceOIDs List of {@link ObjectID} of the resources to search for the roles.
     * @param callerOID the principal OID
     * @return List of objects with type {@link RoleInstance}.
     */
    List<RoleInstance> findByProtectedResourceOIDsPrincipalOID(
            Collection<? extends Identifiable> resourceOIDs,
            ObjectID callerOID) throws DataBackendException;
    
    /**
     * Count the roles for the given object types and user
     * @param objectTypes
     * @param userOIDs
     * @return count of type <code>int</code>
     * @throws DataBackendException
     */
    int countRoles(Collection<? extends ObjectType> objectTypes, ObjectID userOIDs) throws DataBackendException;

}
