/*
 * Holds the query service for QueryHelper. On the first getQuery call it looks up QueryService
 * through ServiceManager, casts it to Query and caches it; the private constructor prevents
 * instances.
 */
package com.ibm.wps.services.queryservice;

import com.ibm.wps.services.ServiceManager;

public class QueryManager {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
    
    private static Query query = null;
	
	public static Query getQuery() {
		if (query == null) {
			query = (Query) ServiceManager.getService(QueryService.class, true);
		}
		return query;
	}

	private QueryManager()
	{}
}
