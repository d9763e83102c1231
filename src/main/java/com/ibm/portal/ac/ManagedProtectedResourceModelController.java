package com.ibm.portal.ac;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ac.data.RoleType;
import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.ac.exception.MissingAccessRightsException;
import com.ibm.portal.ac.exception.SystemException;
import com.ibm.portal.um.Principal;

import java.util.Collection;

/**
 * This interface is to create and delete managed protected resources.
 */
public interface ManagedProtectedResourceModelController extends ManagedProtectedResourceModel {

	/**
	 * Creates a MPR.
	 * 
	 * @param id The resource to make protected.
	 * @param parent The parent of the resource to make protected.
	 * @param principal The Principal that becomes the owner of this new MPR.
	 * @param externalized a boolean specifying whether this MPR is considered externalized or not.
	 * 
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException The system has encountered a problem and execution cannot proceed.
	 * @throws MissingAccessRightsException This exception is thrown if the caller encounters missing 
	 *                                 access rights to perform an operation.
	 */
	public void createManagedProtectedResource(Identifiable id, Identifiable parent, Principal principal, boolean externalized) throws AccessControlException, SystemException, MissingAccessRightsException;
	
	/**
	 * Creates a MPR with the given blocked role types.
	 * 
	 * @param id The resource to make protected.
	 * @param parent The parent of the resource to make protected.
	 * @param principal The Principal that becomes the owner of this new MPR.
	 * @param externalized a boolean specifying whether this MPR is considered externalized or not.
	 * @param propagationBlockedRoleTypes The RoleTypes that are blocked from propagating to the children.
	 * @param inheritanceBlockedRoleTypes The RoleTypes that are blocked from being inherited from the parent.
	 * 
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException The system has encountered a problem and execution cannot proceed.
	 * @throws MissingAccessRightsException This exception is thrown if the caller encounters missing 
	 *                                 access rights to perform an operation.
	 */
	public void createManagedProtectedResource(Identifiable id, Identifiable parent, Principal principal, boolean externalized, Collection<RoleType> propagationBlockedRoleTypes, Collection<RoleType> inheritanceBlockedRoleTypes) throws AccessControlException, SystemException, MissingAccessRightsException;
	/**
	 * Deletes a MPR.
	 * 
	 * @param resourceID the MPR to delete.
	 * 
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException The system has encountered a problem and execution cannot proceed.
	 * @throws MissingAccessRightsException This exception is thrown if the caller encounters missing 
	 *                                 access rights to perform an operation.
	 */
	public void delete(Identifiable resourceID) throws AccessControlException, SystemException, MissingAccessRightsException;

}
