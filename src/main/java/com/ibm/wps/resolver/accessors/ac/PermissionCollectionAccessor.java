package com.ibm.wps.resolver.accessors.ac;

import com.ibm.portal.Disposable;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Gives the permissions that a resource needs.
 */
public interface PermissionCollectionAccessor extends Disposable {

	PermissionCollection getPermissionCollection();
}
