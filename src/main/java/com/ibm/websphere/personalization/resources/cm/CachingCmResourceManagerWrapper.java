/*
 * Serves a resource collection as a ResourceDomain3. Lookups by id, by property and by Query
 * object go to a ResourceDomainWrapper built over the same CmResourceManager and collection.
 * Query-string lookups first consult a cache keyed by collection name, query string and request
 * context. On a miss, or when caching is off, they query the CmResourceManager directly and wrap
 * its results in an EnumerationProxy that carries the collection name and the same key.
 */
package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceDomain3;
import com.ibm.websphere.personalization.resources.ResourceDomainWrapper;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.cache.EnumerationProxy;
import com.ibm.websphere.personalization.resources.cache.FindByQueryCacheIdGenerator;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.QueryException;

import java.util.Enumeration;

public class CachingCmResourceManagerWrapper implements ResourceDomain3 {
	private static final Logger log;
	static {
		log = LogFactory.getLog(
			CachingCmResourceManagerWrapper.class);
	}
	/**
	 * Handles every lookup other than by query string.
	 */
	private ResourceDomainWrapper resourceDomainWrapper;
	private CmResourceManager cmResourceManager = null;
	private ResourceCollection resourceCollection = null;
	
	public CachingCmResourceManagerWrapper (CmResourceManager cm,
			ResourceCollection resourceCollection) {
		this.cmResourceManager = cm;
		// The wrapper shares the manager and collection passed here with the query-string path
		// below.
		this.resourceDomainWrapper = new ResourceDomainWrapper(cm, resourceCollection);
		this.resourceCollection = resourceCollection;
	}
	
	public Resource findById(String name, RequestContext context) {
		return resourceDomainWrapper.findById(name, context);
	}

	public Enumeration findResourcesByProperty(String name, String value, RequestContext context) {
		return resourceDomainWrapper.findResourcesByProperty(name, value, context);
	}

	public Enumeration findResourcesByQuery(Query query, RequestContext context) throws QueryException {
		return resourceDomainWrapper.findResourcesByQuery(query, context);
	}

	public Enumeration findResourcesByQueryString(String queryString, RequestContext context) {
		return findResourcesByQueryString (queryString, context, -1);
	}

	public Enumeration findResourcesByQueryString(String queryString, RequestContext requestContext, int maxResults) {
    	final String methodName = "findResourcesByQueryString";
		if (log.isDebugEnabled()) {
			log.debug(methodName, "resourceCollection", resourceCollection);
			log.debug(methodName, "requestContext", requestContext);		
		}
		
    	// Caching applies only when it is enabled for this collection and the request is not in
    	// preview mode; resourceCollection must be non-null here.
    	boolean caching = CacheManager.isCacheEnabled(resourceCollection.getCollectionName());
    	if (caching) {
    		if (requestContext.isPreviewMode()){
        		//the cache is not used in preview mode
    			caching = false;
    		}
    	}
    	// The key is built even when caching is off, because the returned EnumerationProxy always
    	// carries it.
    	String key = FindByQueryCacheIdGenerator.getId(resourceCollection.getCollectionName(), queryString, requestContext);
    	Enumeration results = null;
		if (caching) {
			String cacheName = CacheManager.getCacheName(resourceCollection.getCollectionName(), (short) 0);
            // A cache hit is returned as stored, without going back to the repository.
            results = (Enumeration)CacheManager.get(cacheName, key);
            if (results != null) {
				if (log.isDebugEnabled()) {
		    		log.debug(methodName, "enum", results);
		    	}
		    	return results;
            }
		}
    	
    	if (caching) {
            if (log.isDebugEnabled()){
                log.debug(methodName,"cache miss");
            }
    	}
    	try {
			results = cmResourceManager.findResourcesByQueryString(queryString, requestContext, maxResults, true);
		} catch (QueryException e) {
			// This method declares no checked exceptions, so a QueryException leaves it wrapped in
			// a RuntimeException.
			throw new RuntimeException(e);
		}
    	//wrap the results so they are tied to the cache key
    	return new EnumerationProxy(results, resourceCollection.getCollectionName(), key);
	}
}
