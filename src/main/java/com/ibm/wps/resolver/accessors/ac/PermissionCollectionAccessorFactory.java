package com.ibm.wps.resolver.accessors.ac;

import com.ibm.portal.state.accessors.AccessorFactory;

import java.util.Collection;

/**
 * Hands out the accessors of the permissions that resources need; the caller disposes them.
 */
public interface PermissionCollectionAccessorFactory extends AccessorFactory {

	/** The permissions that every resource of this factory needs. */
	PermissionCollectionAccessor getPermissionCollectionAccessor();

	/** The permissions that the given resource needs. */
	PermissionCollectionAccessor getPermissionCollectionAccessor(Object object);

	/** The permissions that all the given resources need together. */
	PermissionCollectionAccessor getPermissionCollectionAccessor(Collection<?> objects);
}
