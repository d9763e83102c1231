package com.ibm.wps.resolver.ac;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.exceptions.AccessControlFailedException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Checks the permissions that a resource needs against the current user.
 */
public interface AccessControlEnforcement extends Disposable {

	/**
	 * Fails unless the current user holds the given permissions.
	 */
	void enforcePermission(PermissionCollection pc) throws AuthorizationDataException, AccessControlFailedException;

	/**
	 * Tells whether the current user holds the given permissions.
	 */
	boolean hasPermission(PermissionCollection pc) throws AuthorizationDataException;
}
