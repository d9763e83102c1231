package com.ibm.portal.ac;

import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.ac.exception.SystemException;

/**
 * Implemented by objects that can provide their RoleData and its controller.
 */
public interface RoleDataProvider {

	/**
	 * Returns the read-only RoleData of this object.
	 */
	public abstract RoleData getRoleData() throws AccessControlException, SystemException;

	/**
	 * Returns the RoleDataController used to change role assignments.
	 */
	public abstract RoleDataController getRoleDataController() throws AccessControlException, SystemException;

}
