/*
 * Looks up application objects by path or by context key, serving them from a shared cache when
 * caching is enabled and the request is not in preview mode, and otherwise from the repository
 * service. The first lookup outside preview mode calls findAll, which loads every object from the
 * repository and caches each one under both its path id and its key id. The static inited flag
 * records that this bulk load has run. On a cache miss, find asks the repository for one object,
 * passing either the path or the key with null for the other, and caches a non-null result under
 * both ids. Repository errors are logged, and the lookup returns null instead of throwing.
 */
package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cache.ApplicationObjectCacheIdGenerator;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.cache.FindByIdCacheIdGenerator;
import com.ibm.websphere.personalization.service.ServiceException;
import com.ibm.websphere.personalization.service.ServiceManager;
import com.ibm.websphere.personalization.service.repository.IRepositoryService;

/**
 * Registry for <code>ApplicationObject</code>
 */

public class ApplicationObjectRegistry {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00a9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 


	private static final Logger log = LogFactory.getLog(ApplicationObjectRegistry.class);
	private static final String COLLECTION_NODE_TYPE = "ibmpersonalization:applicationObject";
	/**
	 * Read once when the class loads. If the cache is disabled at that moment, both reads and
	 * writes skip it for the life of the class.
	 */
	private static final boolean CACHE_ENABLED = CacheManager.isCacheEnabled("ibmpznnt:applicationObject");
	/**
	 * Shared by both public lookups. It becomes true after the first findAll even if that load
	 * failed, so the bulk load is not repeated.
	 */
	private static boolean inited = false;

	/**
	 *Get an AO with the specified path
 	 * @param name Name of the app object
     * @param context persRequestContext
     * @return ApplicationObject 
     **/
	public static ApplicationObject getApplicationObjectByPath(String name, RequestContext context) {
		if (log.isEntryExitEnabled()) 
			log.entering(ApplicationObjectRegistry.class.getName(), "getApplicationObjectByPath", name);
		// load all AOs into the cache on first use outside preview
		if (!inited && !context.isPreviewMode()){
			// Preview requests skip the bulk load, so preview mode never seeds the cache and
			// inited stays false until a lookup outside preview.
			findAll(context);
		}	
		ApplicationObject appObject = null;
		// The cache read uses the id that FindByIdCacheIdGenerator builds from the fixed type name
		// and the path. A null result, a disabled cache or preview mode all fall through to find.
		if (CACHE_ENABLED && !context.isPreviewMode()) {
			appObject = 	
				(ApplicationObject) CacheManager.get(CacheManager.APPLICATION_OBJECT_CACHE_NAME, 
						FindByIdCacheIdGenerator.getId("ibmpznnt:applicationObject", name));
		}
		if (appObject == null) {
			if (log.isDebugEnabled()) 
				log.debug("getApplicationObjectByPath", "probable cache miss");
			// Passing null as the key makes find search by path only. The result can still be null
			// when nothing matches or the repository fails.
			appObject = find(name, null, context);
		}
			
		if (log.isEntryExitEnabled()) 
			log.exiting(ApplicationObjectRegistry.class.getName(), "getApplicationObjectByPath", appObject);
		return appObject;
	}
	/**
	 * Get an AO with the specified key
 	 * @param name key of the app object
     * @param context persRequestContext
     * @return ApplicationObject 
     **/
	public static ApplicationObject getApplicationObjectByKey(String name, RequestContext context) {
		if (log.isEntryExitEnabled()) 
			log.entering(ApplicationObjectRegistry.class.getName(), "getApplicationObjectByKey", name);
		// load all AOs into the cache on first use outside preview
		if (!inited && !context.isPreviewMode()){
			findAll(context);
		}	
		ApplicationObject appObject = null;
		if (CACHE_ENABLED && !context.isPreviewMode()) {
			// Key lookups read the same key id that findAll and find write under.
			appObject = 	
				(ApplicationObject) CacheManager.get(CacheManager.APPLICATION_OBJECT_CACHE_NAME, 
						ApplicationObjectCacheIdGenerator.getKeyId(name));
		}
		if (appObject == null) {
			if (log.isDebugEnabled()) 
				log.debug("getApplicationObjectByKey", "probable cache miss");
			// Here the path is null, so the repository is asked by context key.
			appObject = find(null, name, context);
		}
		if (log.isEntryExitEnabled()) 
			log.exiting(ApplicationObjectRegistry.class.getName(), "getApplicationObjectByKey", appObject);
		return appObject;

	}


	/**
	 * Returns null when the service or repository call throws. Both callers ignore the return
	 * value and use only the cache entries this method writes.
	 */
	private static ApplicationObject[] findAll(RequestContext context) {
		final String methodName = "findAll";
		if (log.isEntryExitEnabled()) 
			log.entering(ApplicationObjectRegistry.class.getName(), "findAll");
		ApplicationObject[] objects = null;
		try {
			objects = 
				((IRepositoryService) ServiceManager.getInstance().getService(IRepositoryService.class, context)).findAllApplicationObjects(context);
			for (int i = 0; i < objects.length; i++) {
				// Unlike the public lookups, this check allows a null context.
				if (CACHE_ENABLED && (context == null || !context.isPreviewMode())) {
					// Priority and timeout come from the cache settings for the application object
					// type and are read again for each object.
					int priority = CacheManager.getCachePriority("ibmpznnt:applicationObject");
					int timeout = CacheManager.getCacheTimeout("ibmpznnt:applicationObject");
					// Each object is stored twice, under its path id and under its key id, so a
					// later lookup by either one finds it.
					CacheManager.put(
						CacheManager.APPLICATION_OBJECT_CACHE_NAME, 
						ApplicationObjectCacheIdGenerator.getPathId(objects[i].getApplicationObjectName()),
						objects[i], priority, timeout);
					CacheManager.put(
						CacheManager.APPLICATION_OBJECT_CACHE_NAME, 
						ApplicationObjectCacheIdGenerator.getKeyId(objects[i].getContextKey()),
						objects[i], priority, timeout);

				}
			}
		}
		catch (ServiceException se) {
			log.error(ApplicationObjectRegistry.class.getName(), methodName, "error getting repository service", se); 
		}
		catch (PersonalizationException e) {
			log.error(ApplicationObjectRegistry.class.getName(), methodName, "error getting resource collection from repository", e); 
		}
		inited= true; 

		if (log.isEntryExitEnabled()) 
			log.exiting(ApplicationObjectRegistry.class.getName(), "findAll", objects);
		return objects; 
	}

	/**
	 * The public callers always pass exactly one of path and key as non-null. Only
	 * PersonalizationException is caught here; in that case its message is logged and null is
	 * returned.
	 */
	private static ApplicationObject find(String path, String key, RequestContext context) {
		final String methodName = "find";
		if (log.isEntryExitEnabled()) 
			log.entering(ApplicationObjectRegistry.class.getName(), "find",new String[] {path, key});
		ApplicationObject object = null;
		try {
			object = 
				((IRepositoryService) ServiceManager.getInstance().getService(IRepositoryService.class, context)).findApplicationObject(path, key, context);
			// A null result is not cached, so a missing object is looked up in the repository
			// again on every request.
			if (object != null) {
				if (CACHE_ENABLED && !context.isPreviewMode()) {
					int priority = CacheManager.getCachePriority("ibmpznnt:applicationObject");
					int timeout = CacheManager.getCacheTimeout("ibmpznnt:applicationObject");
					CacheManager.put(
						CacheManager.APPLICATION_OBJECT_CACHE_NAME, 
						ApplicationObjectCacheIdGenerator.getPathId(object.getApplicationObjectName()),
						object, priority, timeout);
					CacheManager.put(
						CacheManager.APPLICATION_OBJECT_CACHE_NAME, 
						ApplicationObjectCacheIdGenerator.getKeyId(object.getContextKey()),
						object, priority, timeout);
				}
			}
		}

		catch (PersonalizationException pe) {
			log.error(ApplicationObjectRegistry.class.getName(), methodName, pe.getMessage(), pe); 
		}
		if (log.isEntryExitEnabled()) 
			log.exiting(ApplicationObjectRegistry.class.getName(), "find", object);
		return object; 
	}
}
