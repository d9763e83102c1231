package com.ibm.websphere.personalization.resources.cache;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.QueryException;

/**
 * The class FindByQueryCacheIdGenerator generates a cache key for
 * a given query or query string.
 */
public class FindByQueryCacheIdGenerator
{

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Samplecraft, 5724S31, " + 
        "\u00a9 Copyright Samplecraft Ltd. 2007 - All Rights reserved. " + 
        "US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Samplecraft Ltd.";
    
    private static final Logger log = LogFactory.getLog(FindByQueryCacheIdGenerator.class);

    private static FindByQueryCacheIdGenerator instance = null;
    
    /**
     * Default Ctor.
     */
    protected FindByQueryCacheIdGenerator() {
    }

    /**
     * Returns an id for a FindByQuery  cache entries.
     * @param resourceCollectionName the resource collection name of the object
     * @param query the Query for generating the ID representing the cache entry
     * @param context The the request context
     * @return String the ID
     */
    public static String getId(String resourceCollectionName, Query query, RequestContext context) {
        String methodName = "getId";
        Object[] logParms = null;
        if (log.isEntryExitEnabled()) {
            logParms = new Object[]{resourceCollectionName, query, context};
            log.entering(FindByQueryCacheIdGenerator.class.getName(), methodName, logParms);
        }
        
        String id = null;
        try
        {
            ISelectQueryCallback queryCallback = null;
            // Build the query string with the cache key callback
            queryCallback = new QueryCacheKeyCallback();
            // The query is turned into text with QueryCacheKeyCallback. That text then goes
            // through the string overload, so both overloads produce the same id form.
            String queryString = query.buildString(queryCallback);
            id = getId(resourceCollectionName, queryString, context);
        }
        catch (QueryException e)
        {
            // A QueryException is only logged at debug level and null is returned, so callers must
            // handle a null id.
            if (log.isDebugEnabled()) {
                log.debug(methodName, "error " + e.getMessage(), e);
            }
        }
            
        if (log.isEntryExitEnabled()) {
            log.exiting(FindByQueryCacheIdGenerator.class.getName(), methodName, id);
        }

        return id;
    }

    /**
     * Returns an ID for a FindByQuery cache entries.
     * @param resourceCollectionName the resource collection name of the object
     * @param queryString the query string for generating the ID representing the cache entry
     * @param context The the request context
     * @return String the ID
     */
    public static String getId(String resourceCollectionName, String queryString, RequestContext context) {
        
        String methodName = "getId";
        StringBuffer idBuffer = new StringBuffer();
        // With a null collection name nothing is appended and an empty string is returned.
        if (resourceCollectionName!=null) {
            idBuffer.append("ibmpzn/");
            idBuffer.append(resourceCollectionName);
            
            // Requests with a custom key get their own entries. The "qc" segment and the ":"
            // separator keep them apart from plain "q" ids for the same query. Example: collection
            // "users", query "x" and custom key "en" give "ibmpzn/users/qc/x:en". Without a custom
            // key the id is "ibmpzn/users/q/x".
            String customKey = CacheManager.getCustomCacheKey(context);
            if (customKey == null)
            {
                idBuffer.append("/q/");
                idBuffer.append(queryString);
            }
            else
            {
                idBuffer.append("/qc/");
                idBuffer.append(queryString);
                idBuffer.append(":");
                idBuffer.append(customKey);
            }
            
        } else {
            if (log.isDebugEnabled()) {
                log.debug(methodName, "error ResourceCollection name is null");
            }
        }

        return idBuffer.toString();
    }
}
