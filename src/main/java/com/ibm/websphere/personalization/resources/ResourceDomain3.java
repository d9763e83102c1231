/*
 * Lookup contract parallel to ResourceDomain2's three finders, but taking a RequestContext instead
 * of a ResourceContext. It does not extend ResourceDomain, so an implementation gets no
 * query-string or plain-id methods from it.
 */
package com.ibm.websphere.personalization.resources;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.QueryException;

import java.util.Enumeration;

public interface ResourceDomain3 {
	
	/**
	 * Property-based lookup; the key names a resource field and the value is the search value.
	 */
	public Enumeration findResourcesByProperty(String key, String value,
			RequestContext context);
	public Resource findById(String id, RequestContext context);
	public Enumeration findResourcesByQuery(Query query, RequestContext context) throws QueryException;
	
	/** Contains the copyright notice for this class in string form.
	 */
	public static final java.lang.String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

}
