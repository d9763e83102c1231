/*
 * Generic internal contract for resource homes. It adds a bound-state check, store and delete of
 * the typed resource R, and destroy of any Identifiable with a leaf flag, and every write also
 * declares ConcurrentModificationException.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.portal.Identifiable;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public interface ResourceInternalHome<R extends Resource> extends ResourceHome<R> {
	/**
	 * isBound takes any Resource, not only R.
	 */
	boolean isBound(Resource res);

	void delete(R theResource) throws DataBackendException, ConcurrentModificationException;

	void store(R theResource) throws DataBackendException, ConcurrentModificationException;

	void destroy(Identifiable theResource, boolean isLeaf) throws DataBackendException,
			ConcurrentModificationException;
}
