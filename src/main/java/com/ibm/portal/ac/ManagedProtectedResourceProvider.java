package com.ibm.portal.ac;

import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.ac.exception.SystemException;

/**
 * Implemented by objects that can provide their ManagedProtectedResource and its controller.
 */
public interface ManagedProtectedResourceProvider {

	/**
	 * Returns the read-only ManagedProtectedResource of this object.
	 */
	public abstract ManagedProtectedResource getManagedProtectedResource() throws AccessControlException, SystemException;

	/**
	 * Returns the controller used to change this object's resource-specific data.
	 */
	public abstract ManagedProtectedResourceController getManagedProtectedResourceController() throws AccessControlException, SystemException;

}
