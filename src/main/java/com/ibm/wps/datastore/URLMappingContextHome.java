/*
 * Home type for URL mapping contexts that walks the tree: it finds roots, the parent of a child,
 * the children of a parent, and contexts by a collection of ancestor labels. The one-argument
 * create takes a label alone, and the two-argument form also takes a parent context.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface URLMappingContextHome extends ResourceHome<URLMappingContext> {
	public abstract List<URLMappingContext> findAllRoots() throws DataBackendException;

	public abstract List<URLMappingContext> findByAncestors(Collection labels)
			throws DataBackendException;

	public abstract URLMappingContext create(String label);

	public abstract URLMappingContext create(URLMappingContext parent,
			String label);

	public abstract URLMappingContext findParent(URLMappingContext child)
			throws DataBackendException;

	public abstract List<URLMappingContext> findChildren(URLMappingContext parent)
			throws DataBackendException;
}
