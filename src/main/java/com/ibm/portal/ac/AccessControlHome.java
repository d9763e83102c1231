package com.ibm.portal.ac;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.ac.exception.MissingAccessRightsException;
import com.ibm.portal.ac.exception.SystemException;

/**
 * Access handle to services of the Access Control infrastructure within a portal application. The 
 * application first looks up this interface from JNDI using JNDI name "portal:service/accesscontrol/home".
 * After acquiring this interface, the application may retrieve interfaces for access to managed
 * protected resources, role data, resource models and runtime models.
 * 
 * @see AccessControlEnvironment
 */
public interface AccessControlHome {

	/**
	 * The JNDI name of AccessControlHome.
	 */
	public static final String JNDI_NAME = "portal:service/accesscontrol/home";

	/**
     * This method retrieves the AccessControlEnvironment.
     * 
     * @return the AccessControlEnvironment.
     */
    public AccessControlEnvironment getAccessControlEnvironment();

	/**
	 * Returns the ManagedProtectedResource for the given resource.
	 * 
	 * @param resource The resource for which the ManagedProtectedResource is to be returned.
	 * 
	 * @return The ManagedProtectedResource for the given resource.
	 *         
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException The system has encountered a problem and execution cannot proceed.
	 * @throws MissingAccessRightsException indicates that the caller lacks the sufficient access 
	 * 										rights to perform this operation.
	 */
	public ManagedProtectedResource getManagedProtectedResource(Identifiable resource) throws AccessControlException, SystemException, MissingAccessRightsException;

	/**
	 * Returns the ManagedProtectedResourceController for the given resource.
	 * 
	 * @param resource The resource for which the ManagedProtectedResourceController is to be returned.
	 * 
	 * @return The ManagedProtectedResourceController that is used to update the resource specific
	 *         data of the given resource.
	 *         
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException The system has encountered a problem and execution cannot proceed.
	 * @throws MissingAccessRightsException indicates that the caller lacks the sufficient access 
	 * 										rights to perform this operation.
	 */
	public ManagedProtectedResourceController getManagedProtectedResourceController(Identifiable resource) throws AccessControlException, SystemException, MissingAccessRightsException;

	/**
	 * Returns the RoleData for the given resource.
	 * 
	 * @param resource The resource for which the RoleData is to be returned.
	 * 
	 * @return The RoleData that is used to read role assignments.
	 *         
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException indicates an error in the system.
	 * @throws MissingAccessRightsException indicates that the caller lacks the sufficient access 
	 * 										rights to perform this operation.
	 */
	public RoleData getRoleData(Identifiable resource) throws AccessControlException, SystemException, MissingAccessRightsException;

	/**
	 * Returns the RoleDataController for the given resource.
	 * 
	 * @param resource The resource for which the RoleDataController is to be returned.
	 * 
	 * @return The RoleDataController that is used to read and update role assignments.
	 *         
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException indicates an error in the system.
	 * @throws MissingAccessRightsException indicates that the caller lacks the sufficient access 
	 * 										rights to perform this operation.
	 */
	public RoleDataController getRoleDataController(Identifiable resource) throws AccessControlException, SystemException, MissingAccessRightsException;

	/**
	 * Returns the ManagedProtectedResourceModel for the given resource.
	 * 
	 * @param resource The resource for which the model is to be returned.
	 * 
	 * @return The ManagedProtectedResourceModel.
	 *         
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException indicates an error in the system.
	 * @throws MissingAccessRightsException indicates that the caller lacks the sufficient access 
	 * 										rights to perform this operation.
	 */
	public ManagedProtectedResourceModel getManagedProtectedResourceModel(Identifiable resource) throws AccessControlException, SystemException, MissingAccessRightsException;

	/**
	 * Returns the ManagedProtectedResourceModel for the given resource id.
	 * 
	 * @param resourceId The id for which the model is to be returned.
	 * 
	 * @return The ManagedProtectedResourceModel.
	 *         
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException indicates an error in the system.
	 * @throws MissingAccessRightsException indicates that the caller lacks the sufficient access 
	 * 										rights to perform this operation.
	 */
	public ManagedProtectedResourceModel getManagedProtectedResourceModel(int resourceId) throws AccessControlException, SystemException, MissingAccessRightsException;

	/**
	 * Returns the AccessControlRuntimeModel for the given resource. It is used to test whether the
	 * end user or a given principal holds a RoleType on that resource, and whether the end user
	 * owns it or it is private. Like the other resource-bound getters, it throws
	 * AccessControlException for a general failure of the Access Control infrastructure,
	 * SystemException when execution cannot proceed, and MissingAccessRightsException when the
	 * caller lacks the access rights for this operation.
	 */
	public AccessControlRuntimeModel getAccessControlRuntimeModel(Identifiable resource) throws AccessControlException, SystemException, MissingAccessRightsException;

	/**
	 * Returns the AccessControlGlobalRuntimeModel for permission checks that are not bound to a
	 * single managed protected resource. Unlike the resource-bound getters, it takes no resource
	 * and declares no checked exceptions, so obtaining it needs no exception handling. Failures
	 * surface only from the hasPermission calls on the returned model, which throw
	 * AccessControlException or SystemException. Use getAccessControlRuntimeModel instead when the
	 * check concerns RoleTypes on one resource.
	 */
	public AccessControlGlobalRuntimeModel getAccessControlGlobalRuntimeModel();

}
