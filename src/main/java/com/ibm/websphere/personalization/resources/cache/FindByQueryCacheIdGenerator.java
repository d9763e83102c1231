package com.ibm.websphere.personalization.resources.cache;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.QueryException;
import com.ibm.websphere.query.callbacks.DB2SqlSelectQueryCallback;

/**
 * Builds the cache keys under which query results are stored.
 */
public class FindByQueryCacheIdGenerator {

    // Copyright declaration
    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, 5724-E76 and 5724-E77, (C) Copyright ExampleCo 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo";

    // Create the logger object
    private static final Logger log =LogFactory.getLog(FindByQueryCacheIdGenerator.class);
                                                                      

	private static FindByQueryCacheIdGenerator instance = null;

	protected FindByQueryCacheIdGenerator() {
		super();
	}

	/**
	 * Builds the cache id for a query by rendering it as a DB2 SQL string.
	 * @return java.lang.String
	 * @param resourceCollectionName java.lang.String
	 * @param query com.ibm.websphere.query.base.Query
	 * @param context com.ibm.websphere.personalization.RequestContext
	 */
	public static String getId(String resourceCollectionName, Query query, RequestContext context) {

		final String methodName = "getId";
		if (log.isEntryExitEnabled())
			log.entering(FindByQueryCacheIdGenerator.class.getName(), "getId", new Object[]{resourceCollectionName, query, context});

		String id = null;

		try {
			ISelectQueryCallback queryCallback = null;
			// The key text is the query rendered as DB2 SQL, so equal queries give equal keys.
			queryCallback = new DB2SqlSelectQueryCallback();
			String queryString = query.buildString(queryCallback);

			id = getId(resourceCollectionName, queryString, context);
		} catch (QueryException e) {
			// On a QueryException the error is logged only at debug level and null is returned.
			if (log.isDebugEnabled())
				log.debug("getId", new StringBuffer().append("error ").append(e.getMessage()).toString(), e);
		}

		if (log.isEntryExitEnabled())
			log.exiting(FindByQueryCacheIdGenerator.class.getName(), "getId", id);

		return id;
		
	}

	/**
	 * Builds the cache id from the collection name, the query string and
	 * the custom cache key of the context, if there is one.
	 * @return java.lang.String
	 * @param resourceCollectionName java.lang.String
	 * @param queryString java.lang.String
	 * @param context com.ibm.websphere.personalization.RequestContext
	 */
	public static String getId(String resourceCollectionName, String queryString, RequestContext context) {

		final String methodName = "getId";

		StringBuffer idBuffer = new StringBuffer();

		// add the resource collection name to the buffer
		if (resourceCollectionName != null) {
			// For collection "news" and query "SELECT X", the id is "ibmpzn/news/q/SELECT X".
			idBuffer.append("ibmpzn/");
			idBuffer.append(resourceCollectionName);	

			// add the query string to the buffer
			String customKey = CacheManager.getCustomCacheKey(context);
			if (customKey == null) {		
				idBuffer.append("/q/");
				idBuffer.append(queryString);
			} else {
				// With custom key "en", the id becomes "ibmpzn/news/qc/SELECT X:en". The different
				// marker keeps keyed and unkeyed ids apart.
				idBuffer.append("/qc/");
				idBuffer.append(queryString);
				idBuffer.append(":");
				idBuffer.append(customKey);				
			}
				
		} else {
			// With no collection name, the result is an empty string rather than null.
			if (log.isDebugEnabled())
				log.debug("getId", new StringBuffer().append("error ").append("ResourceCollection name is null").toString());
		}

		return idBuffer.toString();
		
	}
}
