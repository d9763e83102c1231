package com.ibm.websphere.personalization.resources;

import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.QueryException;

import java.util.Enumeration;

/**
 * Adds ResourceContext overloads to ResourceDomain without replacing its methods, so an
 * implementation must supply both the context-free and the context-taking forms. Its query lookup
 * takes a Query object rather than a query string and language, and fails with QueryException.
 */
public interface ResourceDomain2 extends ResourceDomain {
	
	/**
	 * Look for resources keyed by a resource property.
	 * The key is a named field (e.g. title) and the value is
	 * the search value (e.g. "Big Resource").
	 * @param key The search key (e.g. title)
	 * @param value The search value
	 * @param context workspace, user id, previewMode
	 */
	public Enumeration findResourcesByProperty(String key, String value,
			ResourceContext context);

	/**
	 * Find a resource via a unique id (resource.getId())
	 * @param id
	 * @param context workspace, user id, previewMode
	 */
	public Resource findById(String id, ResourceContext context);

	/**
	 * Execute a property-based query which returns
	 * resources that match the query.
	 * @param query The query
	 * @param context workspace, user id, previewMode
	 */
	public Enumeration findResourcesByQuery(Query query, ResourceContext context) throws QueryException;

	/** Contains the copyright notice for this class in string form.
	 */
	public static final java.lang.String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

}
