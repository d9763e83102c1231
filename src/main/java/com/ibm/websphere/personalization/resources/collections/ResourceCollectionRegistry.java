/*
 * Looks up resource collections from the repository service, by name or by id, with an optional
 * shared cache in front. Both getters first run a one-time bulk load through findAll unless the
 * request is in preview mode, then try the cache, and fall back to find, which asks the repository
 * and caches a non-null result. getAllCollections always reads the repository, with no request
 * context. The static inited flag is the only shared state besides the cache, and it is set after
 * the first findAll even when a service or repository error was caught. Preview-mode requests
 * never read or write the cache.
 */
package com.ibm.websphere.personalization.resources.collections;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.campaigns.CampaignsFinder;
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
 * <code>ResourceCollectionRegistry</code> is responsible for managing access
 * to all Resource Collection object 
 */
public class ResourceCollectionRegistry
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM,"
       + " 5724-E76 and 5724-E77,"
          + " (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved."
             + " US Government Users Restricted Rights"
                + " - Use, duplication or disclosure restricted"
                   + " by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Logger
   */
  private static final Logger log = LogFactory.getLog(ResourceCollectionRegistry.class);
  /**
   *Collection node type
   */
  private static final String COLLECTION_NODE_TYPE = "ibmpersonalization:resourceCollection";
  /**
   * Read once when the class loads, so later changes to the cache setting do not affect this
   * class.
   */
  private static final boolean CACHE_ENABLED =
    CacheManager.isCacheEnabled("ibmpznnt:resourceCollection");

  /**
   * Set by findAll and never cleared here, so the getters trigger the bulk load only until the
   * first findAll finishes.
   */
  private static boolean inited = false;
  /**
   * Retrieve the Resource Collection
   *
   * @param name Resource Collection Name
   * @param persContext Request context
   */
  public static ResourceCollection getResourceCollection(
    String name,
    RequestContext persContext)
  {
    // check if resource collection need initialization
    if (!inited && !persContext.isPreviewMode())
      findAll(persContext);
    ResourceCollection resource = null;
    if (CACHE_ENABLED && !persContext.isPreviewMode())
    {
      // Java string concatenation turns the null into text, so the name "Promo" gives the key
      // source "nullPromo", the same text find builds from id + name when id is null.
      resource = (ResourceCollection)CacheManager.get(CacheManager.RESOURCE_COLLECTION_CACHE_NAME, FindByIdCacheIdGenerator.getId("ibmpznnt:resourceCollection", null + name));
      if (log.isDebugEnabled())
      {
        if (null == resource)
          //cache miss
          log.debug("getResourceCollection", "resource collection cache miss");
        else
        {
          //cache hit
          log.debug("getResourceCollection", "resource collection cache hit");
        }
      }
    }
    // A cache miss, a disabled cache or preview mode all end up asking the repository through
    // find.
    if (null == resource)
      resource = find(null, name, persContext);
    return resource;
  }
  /**
   * Retrieve the Resource Collection
   *
   * @param id Resource Collection Id
   * @param persContext Request context
   */
  public static ResourceCollection getResourceCollectionById(
    String id,
    RequestContext persContext)
  {
    // check if resource collection need initialization
    if (!inited && !persContext.isPreviewMode())
      findAll(persContext);
    ResourceCollection resource = null;
    if (CACHE_ENABLED && !persContext.isPreviewMode())
    {
      // The id "42" gives the key source "42null", matching what find builds from id + name when
      // name is null.
      resource = (ResourceCollection)CacheManager.get(CacheManager.RESOURCE_COLLECTION_CACHE_NAME, FindByIdCacheIdGenerator.getId("ibmpznnt:resourceCollection", id + null));
      if (log.isDebugEnabled())
      {
        if (null == resource)
          //cache miss
          log.debug("getResourceCollection", "resource collection cache miss");
        else
        {
          //cache hit
          log.debug("getResourceCollection", "resource collection cache hit");
        }
      }
    }
    if (null == resource)
      resource = find(id, null, persContext);
    return resource;

  }

  /**
   * Retrieve all the Resource Collection objects
   */
  public static Enumeration getAllCollections()
  {
    // Passes no request context; findAll treats a null context as not preview, so the loaded
    // collections are also cached.
    ResourceCollection[] collections = findAll(null);
    // findAll returns null when the service lookup or repository read fails, because the exception
    // is caught before collections is assigned; an empty enumeration spares callers a null check.
    if (collections == null)
      return new Vector().elements();
    return (new Vector(Arrays.asList(collections)).elements());
  }

  /**
   * helper method to retrieve a resource collection
   * by ID or by name.
   * @param id The Resource Collection Id
   * @param name The Resource Collection Name
   * @param persContext Request context
   */
  protected static ResourceCollection find(
    String id,
    String name,
    RequestContext persContext)
  {
    String method = "find";
    if (log.isEntryExitEnabled())
      log.entering(ResourceCollectionRegistry.class.getName(), method, name);
    ResourceCollection resource = null;
    String resourceKey = null;
    if (CACHE_ENABLED && !persContext.isPreviewMode())
    {
      // The key mirrors the one the getters build, so a value stored here is found by the matching
      // getter on the next call.
      resourceKey = FindByIdCacheIdGenerator.getId("ibmpznnt:resourceCollection", id  + name);
      CacheManager.get(CacheManager.RESOURCE_COLLECTION_CACHE_NAME, resourceKey);
    }
    try
    {
      IRepositoryService service = (IRepositoryService)ServiceManager.getInstance().getService(IRepositoryService.class, persContext);
      resource = service.findResourceCollection(id, name, persContext);
      // Only non-null results are cached, so a collection the repository does not have is asked
      // for again on every call.
      if (resource != null && CACHE_ENABLED && !persContext.isPreviewMode())
        CacheManager.put(CacheManager.RESOURCE_COLLECTION_CACHE_NAME, resourceKey, resource);
    }
    catch (ServiceException e)
    {
      // Errors are logged rather than thrown, and the method then returns null, which callers
      // cannot tell apart from a collection that does not exist.
      log.error(ResourceCollectionRegistry.class.getName(), method, 
          "error getting repository service", e);
    }
    catch (PersonalizationException e)
    {
      log.error(CampaignsFinder.class.getName(), method, 
          "error getting resource collections from repository", e);
    }
    if (log.isEntryExitEnabled())
      log.exiting(ResourceCollectionRegistry.class.getName(), method, resource);
    return resource;
  }

  /**
   * helper method to retrieve all of the resource collection
   * objects from the repository service and cache them.
   * @return the resource collections
   */
  protected static ResourceCollection[] findAll(RequestContext persContext)
  { 
    String method = "findAll";
    if (log.isEntryExitEnabled())
      log.entering(ResourceCollectionRegistry.class.getName(), method);
    ResourceCollection [] collections = null; 
    try
    {
      IRepositoryService service  = (IRepositoryService)ServiceManager.getInstance().getService(IRepositoryService.class, persContext);
      collections = service.findAllResourceCollections(persContext);
      // Each collection is cached under its name alone, built without the null text the getters
      // add.
      for (int i=0; i<collections.length; i++)
        if (CACHE_ENABLED && (persContext == null || !persContext.isPreviewMode()))
        {
          String key= FindByIdCacheIdGenerator.getId("ibmpznnt:resourceCollection", collections[i].getCollectionName());
          CacheManager.put(CacheManager.RESOURCE_COLLECTION_CACHE_NAME, key, collections[i]);
        }
    }
    catch (ServiceException e)
    {
      log.error(ResourceCollectionRegistry.class.getName(), method, 
          "error getting repository service", e);
    }
    catch (PersonalizationException e)
    {
      log.error(CampaignsFinder.class.getName(), method, 
          "error getting resource collection from repository", e);
    }

    // Placed after both catch blocks, so a failed load still marks the registry as initialized and
    // the getters will not retry the bulk load.
    inited = true;
    if (log.isEntryExitEnabled())
      log.exiting(ResourceCollectionRegistry.class.getName(), method, collections);
    return collections;
  }
}
