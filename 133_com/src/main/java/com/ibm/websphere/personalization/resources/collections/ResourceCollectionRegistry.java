package com.ibm.websphere.personalization.resources.collections;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.cache.FindByIdCacheIdGenerator;
import com.ibm.websphere.personalization.service.ServiceException;
import com.ibm.websphere.personalization.service.ServiceManager;
import com.ibm.websphere.personalization.service.repository.IRepositoryService;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Registration point for retrieving all of the Resource
 * Collections defined for use in the Personalization server. 
 * <p>
 * <b>Context:</b> 
 * <li>This class is part of the runtime.
 * <li>This class will be accessed from any runtime classes
 * that need to access the list of registered Resource Collections.
 * <li>This class relies on the Repository Service and an implementation
 * of IRepositoryService in order to obtain the Resource Collection data.
 * 
 * <p>
 * <b>Package:</b> com.ibm.websphere.personalization.resources.collections
 * 
 * <p>
 * The following code sample demonstrates how this class may be
 * used to obtain one or all of the Resource Collections registered
 * in the Personalization repository.
 * </p>
 * <pre>
 * private ResourceCollection getResourceCollection(String name, RequestContext persContext) {
 *     String thisMethod = "getResourceCollection:String";
 *  ResourceCollection col = ResourceCollectionRegistry.getResourceCollection(name, persContext);
 *     return col;
 *   }
 * private Enumeration getAllCollections() {
 *     String thisMethod = "getAllCollections";
 *     return ResourceCollectionRegistry.getAllCollections();
 *   }
 * </pre>
 */
public class ResourceCollectionRegistry {
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724S31, " +
      "© Copyright Acme Software 2007 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with Acme Software.";

  /**
   * registryClass is declared further down without an initializer, so the Class loaded here during
   * static initialization keeps its value after that declaration runs.
   */
  private static final Logger log = LogFactory.getLog(ResourceCollectionRegistry.registryClass == null ? ResourceCollectionRegistry.registryClass = loadClass("com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry") : ResourceCollectionRegistry.registryClass);
  private static final String COLLECTION_NODE_TYPE = "ibmpersonalization:resourceCollection";
  /**
   * Read once when the class loads, so later changes to the cache setting are not seen here.
   */
  private static final boolean CACHE_ENABLED = CacheManager.isCacheEnabled("ibmpznnt:resourceCollection");
  /**
   * Set by findAll whether or not the repository call worked. Once true, single lookups stop
   * triggering the bulk load.
   */
  private static boolean inited = false;



/**
 * Obtain a Resource Collection registered to the Personalization
 * Repository, by name. 
 * The retrieval of the collection first checks the cache to see if
 * it should be returned from there and will insert the collection into
 * the cache upon retrieval and return from the Repository.
 * If the Resource Collection is not found, a null object is returned.

 * @param name The name of the registered Resource Collection.
 * @param context The current Request Context object.
 * @return The Resource Collection object found in the Repository or null if
 * the named collection is not found in the Repository.
 */  
  public static ResourceCollection getResourceCollection(String name, RequestContext context){
    String thisMethod = "getResourceCollection";
    // The first non-preview lookup loads every collection to fill the cache. Preview requests skip
    // both the bulk load and the cache, so they always read the repository.
    if(!inited && ! context.isPreviewMode()){
      findAll(context);
    }
    ResourceCollection col = null;
    //if caching is enabled, try retrieving from the cache
    if (CACHE_ENABLED && ! context.isPreviewMode()) {
      // StringBuffer.append of a null Object appends "null", so for name "sales" the key text is
      // "nullsales". This is the same text find(null, name, ...) builds.
      col =
          (ResourceCollection)CacheManager.get(CacheManager.RESOURCE_COLLECTION_CACHE_NAME,
          FindByIdCacheIdGenerator.getId("ibmpznnt:resourceCollection",
                                         new StringBuffer().append((Object) null
                                                                )
                                         .append(name)
                                         .toString()));
      //print technical trace diagnostic
      if (log.isDebugEnabled()) {
        if (col == null) {
          log.debug(thisMethod, "resource collection cache miss");
        } else {
          log.debug(thisMethod, "resource collection cache hit");
        }
      }
    }
    //if collection was unable to be retrieved from cache, try repository
    if (col == null) { 
      // Reached on a cache miss, with caching off, or in preview mode. Gives null when the
      // repository has no such collection or the lookup fails.
      col =
          find(null, name, context);
    }
    return col;
  }

/**
 * Obtain a Resource Collection registered to the Personalization
 * Repository, by ID. 
 * The retrieval of the collection first checks the cache to see if
 * it should be returned from there and will insert the collection into
 * the cache upon retrieval and return from the Repository.
 * If the Resource Collection is not found, a null object is returned.

 * @param id The ID of the registered Resource Collection.
 * @param context The current Request Context object.
 * @return The Resource Collection object found in the Repository or null if
 * the collection is not found in the Repository.
 */  
  public static ResourceCollection getResourceCollectionById(String id,
      RequestContext context) {
    String thisMethod = "getResourceCollection";
    if (!inited && !context.isPreviewMode()) {
      findAll(context);
    }
    ResourceCollection col = null;
    //if caching is enabled, try retrieving from the cache
    if (CACHE_ENABLED && !context.isPreviewMode()) {
      // Id comes first, then "null": id "42" gives "42null", the same text find(id, null, ...)
      // builds.
      col =
          (ResourceCollection)CacheManager.get(CacheManager.RESOURCE_COLLECTION_CACHE_NAME,
          FindByIdCacheIdGenerator.getId("ibmpznnt:resourceCollection",
                                         new StringBuffer().append(id)
                                         .append((Object) null).toString()));
      //print technical trace diagnostic
      if (log.isDebugEnabled()) {
        if (col == null) {
          log.debug(thisMethod, "resource collection cache miss");
        } else {
          log.debug(thisMethod, "resource collection cache hit");
        }
      }
    }
    //if collection was unable to be retrieved from cache, try repository
    if (col == null) {
      col = find(id, null, context);
    }
    return col;    
  }
  
  /**
   * Obtain an enumeration of all the registered Resource Collection objects in
   * the Personalization Repository.
   *
   * @return An enumeration object containing all of the Resource Collection
   *   objects registered in the Repository.
   */
  public static Enumeration getAllCollections() {
    // Always reads the repository rather than the cache and passes no request context. It also
    // marks the registry as loaded.
    ResourceCollection[] cols = findAll(null);
    if (cols == null) {
      return new Vector<ResourceCollection>().elements();
    }
    return new Vector<ResourceCollection>(Arrays.asList(cols)).elements();
  }

  // *********************************************************************************
  // *********************************************************************************
  // ****** The following methods make calls to the Repository Service to access
  // ****** the resource collection list.
  protected static ResourceCollection find(String id, String name,
                                           RequestContext ctx) {
    String methodName = "find";
    if (log.isEntryExitEnabled()) {
      log.entering((registryClass == null ? registryClass = loadClass("com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry") : registryClass).getName(), methodName,
                   name);
    }
    ResourceCollection collection = null;
    String colnameKey = null;
    // build the cache key and query the cache
    if (CACHE_ENABLED && !ctx.isPreviewMode()) {
      // Key text is id followed by name, with a null written as "null". This matches the keys the
      // two public lookups read.
      colnameKey =
          FindByIdCacheIdGenerator.getId("ibmpznnt:resourceCollection", new StringBuffer().append(id)
                                         .append(name).toString()
      );
      CacheManager.get(CacheManager.RESOURCE_COLLECTION_CACHE_NAME, colnameKey);
    }

    // try find on repository service
    try {
      //get the repository service
      IRepositoryService repositoryService =
          (IRepositoryService)ServiceManager.getInstance()
          .getService(repositoryServiceClass == null ? repositoryServiceClass = loadClass("com.ibm.websphere.personalization.service.repository.IRepositoryService") : repositoryServiceClass, ctx);
      //call the service to find the resource collection object by id or name
      collection =
          repositoryService.findResourceCollection(id, name,
                                       ctx);
      // Only collections that are found get cached. A name that is not found is not remembered, so
      // each later lookup for it reaches the repository again.
      if (collection != null) {
        //cache the newly retrieved collection object
        if (CACHE_ENABLED && !ctx.isPreviewMode()) {
          int priority =
              CacheManager.getCachePriority("ibmpznnt:resourceCollection");
          int timeout =
              CacheManager.getCacheTimeout("ibmpznnt:resourceCollection");
          CacheManager.put(CacheManager.RESOURCE_COLLECTION_CACHE_NAME,
                           colnameKey, collection, priority, timeout);
        }
      }
    } //handle any errors obtaining the repository service
    catch (ServiceException e) {
      // Service and repository failures are logged, not rethrown, and the method then returns
      // null.
      log.error((registryClass == null ? registryClass = loadClass("com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry") : registryClass).getName(), methodName,
                "error getting repository service", e);
    }
    //handle any errors retrieving the collection from the Repository
    catch (PersonalizationException e) {
      log.error((campaignsFinderClass == null ? campaignsFinderClass = loadClass("com.ibm.websphere.personalization.campaigns.CampaignsFinder") : campaignsFinderClass).getName(), methodName,
                "error getting resource collections from repository", e);
    }
    if (log.isEntryExitEnabled()) {
      log.exiting((registryClass == null ? registryClass = loadClass("com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry") : registryClass).getName(), methodName,
                  collection);
    }
    //return the collection found in the repository (or null if none)
    return collection;
  }


 /**
  * Loads all resource collections from the repository and caches each one by name.
  */
  protected static ResourceCollection[] findAll(RequestContext ctx) {
    String methodName = "findAll";
    if (log.isEntryExitEnabled()) {
      log.entering((registryClass == null ? registryClass = loadClass("com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry") : registryClass).getName(), methodName);
    }

    ResourceCollection[] collection = null;
    // try find on repository service
    try {
      //get the repository service
      IRepositoryService repositoryService =
          (IRepositoryService)ServiceManager.getInstance()
          .getService(repositoryServiceClass == null ? repositoryServiceClass = loadClass("com.ibm.websphere.personalization.service.repository.IRepositoryService") : repositoryServiceClass, ctx);
      //call the service to find all resource collection objects
      collection =
          repositoryService.findAllResourceCollections(ctx);
      // Each collection is cached under a key built from its name alone. A null context counts as
      // not preview here.
      for (int i = 0; i < collection.length; i++) {
        //cache the newly retrieved collection object
        if (CACHE_ENABLED &&
            (ctx == null || !ctx.isPreviewMode())) {
          int priority =
              CacheManager.getCachePriority("ibmpznnt:resourceCollection");
          int timeout =
              CacheManager.getCacheTimeout("ibmpznnt:resourceCollection");
          CacheManager.put(CacheManager.RESOURCE_COLLECTION_CACHE_NAME,
                           FindByIdCacheIdGenerator.getId("ibmpznnt:resourceCollection",
              collection[i].getCollectionName()),
                           collection[i], priority, timeout);
        }
      }
    } //handle any errors obtaining the repository service
    catch (ServiceException e) {
      log.error((registryClass == null ? registryClass = loadClass("com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry") : registryClass).getName(), methodName,
           "error getting repository service", e);
    }
    //handle any errors retrieving the collection from the Repository
    catch (PersonalizationException e) {
      log.error((campaignsFinderClass == null ? campaignsFinderClass = loadClass("com.ibm.websphere.personalization.campaigns.CampaignsFinder") : campaignsFinderClass).getName(), methodName,
    "error getting resource collection from repository", e);
    }
    // Set after the try, so a failed load still counts as done and single lookups do not retry it.
    inited = true;
    if (log.isEntryExitEnabled()) {
      log.exiting((registryClass == null ? registryClass = loadClass("com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry") : registryClass).getName(), methodName,
                  collection);
    }
    //return the collections found in the repository (or null if none)
    return collection;
  }
  static Class registryClass;
  static Class repositoryServiceClass;
  static Class campaignsFinderClass;
  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the lazy lookups in
   * static initializers and log calls need no try block. Each caller stores the result in a static
   * field so the lookup runs once.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
