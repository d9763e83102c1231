package com.ibm.portal.ac;

import com.ibm.portal.ac.data.RoleType;
import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.ac.exception.MissingAccessRightsException;
import com.ibm.portal.ac.exception.SystemException;
import com.ibm.portal.um.Principal;

import java.util.Collection;

/**
 * This interface provides what is needed to change resource specific data. Creating and
 * deleting ProtectedResource instances is done through ManagedProtectedResourceModelController.
 */
public interface ManagedProtectedResourceController extends ManagedProtectedResource {

	/**
	 * Adds the given RoleTypes to the list of inheritance blocked RoleTypes.
	 * 
	 * @param rolesBlockInheritance The RoleTypes to block for this MPR.
	 * 
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException The system has encountered a problem and execution cannot proceed.
	 * @throws MissingAccessRightsException This exception is thrown if the caller encounters missing 
	 *                                 access rights to perform an operation.
	 * 
	 * @see #setInheritanceBlockedRoleTypes(Collection) to overwrite this list.
	 * @see #removeInheritanceBlockedRoleTypes(Collection) to remove RoleTypes from this list.
	 */
	public void addInheritanceBlockedRoleTypes(Collection<RoleType> rolesBlockInheritance) throws AccessControlException, SystemException, MissingAccessRightsException;

	/**
	 * Adds the given RoleTypes to the list of propagation blocked RoleTypes.
	 * 
	 * @param rolesBlockPropagation The RoleTypes to block for this MPR.
	 * 
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException The system has encountered a problem and execution cannot proceed.
	 * @throws MissingAccessRightsException This exception is thrown if the caller encounters missing 
	 *                                 access rights to perform an operation.
	 * 
	 * @see #setPropagationBlockedRoleTypes(Collection) to overwrite this list.
	 * @see #removePropagationBlockedRoleTypes(Collection) to remove RoleTypes from this list.
	 */
	public void addPropagationBlockedRoleTypes(Collection<RoleType> rolesBlockPropagation) throws AccessControlException, SystemException, MissingAccessRightsException;

	
	/**
	 * Sets the given RoleTypes as the list of inheritance blocked RoleTypes.
	 * 
	 * @param roleTypes The RoleTypes to block.
	 * 
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException The system has encountered a problem and execution cannot proceed.
	 * @throws MissingAccessRightsException This exception is thrown if the caller encounters missing 
	 *                                 access rights to perform an operation.
	 */
	public void setInheritanceBlockedRoleTypes(Collection<RoleType> roleTypes) throws AccessControlException, SystemException, MissingAccessRightsException;
	
	/**
	 * Sets the given RoleTypes as the list of propagation blocked RoleTypes.
	 * 
	 * @param roleTypes The RoleTypes to block.
	 * 
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException The system has encountered a problem and execution cannot proceed.
	 * @throws MissingAccessRightsException This exception is thrown if the caller encounters missing 
	 *                                 access rights to perform an operation.
	 */
	public void setPropagationBlockedRoleTypes(Collection<RoleType> roleTypes) throws AccessControlException, SystemException, MissingAccessRightsException;
	
	/**
	 * Removes the given RoleTypes from the list of inheritance blocked RoleTypes.
	 * 
	 * @param roleTypes The RoleTypes to unblock for this MPR.
	 * 
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException The system has encountered a problem and execution cannot proceed.
	 * @throws MissingAccessRightsException This exception is thrown if the caller encounters missing 
	 *                                 access rights to perform an operation.
	 * 
	 * @see #addInheritanceBlockedRoleTypes(Collection) to add RoleTypes to the list of blocked role types.
	 * @see #setInheritanceBlockedRoleTypes(Collection) to overwrite this list.
	 */
	public void removeInheritanceBlockedRoleTypes(Collection<RoleType> roleTypes) throws AccessControlException, SystemException, MissingAccessRightsException;

	/**
	 * Removes the given RoleTypes from the list of propagation blocked RoleTypes.
	 * 
	 * @param roleTypes The RoleTypes to unblock for this MPR.
	 * 
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException The system has encountered a problem and execution cannot proceed.
	 * @throws MissingAccessRightsException This exception is thrown if the caller encounters missing 
	 *                                 access rights to perform an operation.
	 * 
	 * @see #addPropagationBlockedRoleTypes(Collection) to add RoleTypes to the list of blocked role types.
	 * @see #setPropagationBlockedRoleTypes(Collection) to overwrite this list.
	 */
	public void removePropagationBlockedRoleTypes(Collection<RoleType> roleTypes) throws AccessControlException, SystemException, MissingAccessRightsException;

	/**
	 * This setter sets the given Principal to be the owner of this MPR.
	 * 
	 * @param user The new owner of this MPR.
	 * 
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException The system has encountered a problem and execution cannot proceed.
	 * @throws MissingAccessRightsException This exception is thrown if the caller encounters missing 
	 *                                 access rights to perform an operation.
	 */
	public void setOwner(Principal user) throws AccessControlException, SystemException, MissingAccessRightsException;
	
}
