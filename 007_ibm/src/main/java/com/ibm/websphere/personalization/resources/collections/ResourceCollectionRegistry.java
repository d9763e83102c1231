/*
 * Static access to resource collections stored as repository nodes of type
 * ibmpznnt:resourceCollection. createResourceCollection turns one node's properties into a
 * ResourceCollection, named by the node path. A lookup by name first loads every collection once
 * through findAll, then tries the resource collection cache, then reads the single node through
 * find. Outside preview mode, results are put in the cache when caching is enabled for this node
 * type. Preview-mode requests skip both the one-time load and the cache.
 */
package com.ibm.websphere.personalization.resources.collections;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.cache.FindByIdCacheIdGenerator;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.utils.SysCmUtility;
import com.ibm.websphere.query.callbacks.CmPathUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.query.QueryResult;
import javax.jcr.query.QueryResultIterator;

public class ResourceCollectionRegistry {
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
  private static final Logger log = LogFactory.getLog(ResourceCollectionRegistry.class);
  private static final String copyright = "Licensed Materials - Property of Examplesoft\n\n5724-B88\n\n\u00a9 Copyright Examplesoft  2001, 2002";

  private static final String COLLECTION_NODE_TYPE = "ibmpznnt:resourceCollection";
  /**
   * Computed once when the class loads, so a later change to the cache setting is not seen.
   */
  private static final boolean CACHE_ENABLED = CacheManager.isCacheEnabled(COLLECTION_NODE_TYPE);

  /**
   * Set only after a query returns results in findAll, so a failed load is retried on the next
   * lookup.
   */
  private static boolean inited = false;

  public static ResourceCollection getResourceCollection(String name, RequestContext context) {
    // context must be non-null here; a preview request never triggers the one-time load.
    if (!inited && !context.isPreviewMode()) {
      //fetches from repository if not inited yet
      findAll(context);
    }

    ResourceCollection collection = null;
    if (CACHE_ENABLED && !context.isPreviewMode()) {
      // The key comes from the node type and the requested name, the same key find uses to store.
      collection = (ResourceCollection) CacheManager.get(CacheManager.RESOURCE_COLLECTION_CACHE_NAME, FindByIdCacheIdGenerator.getId(COLLECTION_NODE_TYPE, name));
      if (log.isDebugEnabled()) {
        if (collection == null) {
          log.debug("getResourceCollection", "resource collection cache miss");
        }
        else {
          log.debug("getResourceCollection", "resource collection cache hit");
        }
      }
    }
    if (collection == null) {
      // Reached on a cache miss, when caching is off, or in preview mode; find reads the
      // repository directly.
      collection = find(name, context);
    }

    return collection;
  }

  public static Enumeration getAllCollections() {
    // Queries the repository on every call with a null context; a failed query gives an empty
    // enumeration.
    ResourceCollection collections[] = findAll(null);
    if (collections == null) {
      return new Vector().elements();
    }

    return new Vector(Arrays.asList(collections)).elements();
  }

  protected static ResourceCollection find(String name, RequestContext context) {
    String methodName = "find";
    if (log.isEntryExitEnabled()) {
      log.entering(ResourceCollectionRegistry.class.getName(), methodName);
    }
    ResourceCollection collection = null;
    try {
      CmUtility cmUtility = SysCmUtility.getInstance();
      cmUtility.getWorkspace(context);

      // The name is turned into an absolute repository path, and the node counts only if it has
      // the collection node type.
      Node node = cmUtility.getWorkspace(context).getNodeByAbsPath(CmPathUtil.getAbsPath(name));
      if ((node != null) && node.isNodeType(COLLECTION_NODE_TYPE)) {
        collection = createResourceCollection(node);

        if (CACHE_ENABLED) {
          // Preview results are never cached, so preview reads do not replace the published
          // entries.
          if (!context.isPreviewMode()) {
            CacheManager.put(CacheManager.RESOURCE_COLLECTION_CACHE_NAME, 
                FindByIdCacheIdGenerator.getId(COLLECTION_NODE_TYPE, name), collection);
          }
        }
      }
      else if (log.isDebugEnabled()) {
        log.debug("find", "the node was not found or was of the wrong type", node);
      }
    }
    catch (RepositoryException re) {
      re.printStackTrace();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    if (log.isEntryExitEnabled()) {
      log.exiting(ResourceCollectionRegistry.class.getName(), methodName, collection);
    }
    return collection;
  }

  /**
   * Builds a collection from every node of the collection type and caches each one outside preview
   * mode. Returns null when the query or any node fails.
   */
  protected static ResourceCollection[] findAll(RequestContext context) {
    String methodName = "findAll";
    if (log.isEntryExitEnabled()) {
      log.entering(ResourceCollectionRegistry.class.getName(), methodName);
    }
    ResourceCollection[] collections = null;
    try {
      CmUtility cmUtility = SysCmUtility.getInstance();
      cmUtility.getWorkspace(context);

      QueryResultIterator qri = cmUtility.getNodesByType(COLLECTION_NODE_TYPE, context);

      if (qri != null) {
        // The reported result count sets the array length, and the loop reads exactly that many
        // results.
        int size = (int) qri.getSize();
        collections = new ResourceCollection[size];

        if (log.isDebugEnabled()) {
          log.debug("findAll", "found collections", Integer.toString(size));
        }

        for (int i = 0; i < size; i++) {
          QueryResult qr = qri.nextQueryResult();
          Node nextNode = qr.getNode();

          collections[i] = createResourceCollection(nextNode);

          if (CACHE_ENABLED) {
            // A null context, as from getAllCollections, is treated as non-preview; entries are
            // keyed by collection name, which is the node path.
            if ((context == null) || !context.isPreviewMode()) {
              CacheManager.put(CacheManager.RESOURCE_COLLECTION_CACHE_NAME, collections[i].getCollectionName(), collections[i]);
            }
          }
        }
        inited = true;
      }
      else {
        log.debug("findAll", "error querying for Resource Collections");
      }
    }
    catch (RepositoryException re) {
      re.printStackTrace();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    if (log.isEntryExitEnabled()) {
      log.exiting(ResourceCollectionRegistry.class.getName(), methodName, collections);
    }
    return collections;
  }

  /**
   * Reads seven properties from the node; a missing property throws to the caller instead of
   * yielding a partial collection.
   */
  protected static ResourceCollection createResourceCollection(Node resourceNode) throws PathNotFoundException, RepositoryException,
      IOException {
    String domainClass = resourceNode.getProperty("ibmpzn:domainClass").getString();
    String managerClass = resourceNode.getProperty("ibmpzn:managerClass").getString();
    String resourceClass = resourceNode.getProperty("ibmpzn:resourceClass").getString();
    String resourceType = resourceNode.getProperty("ibmpzn:predefinedType").getString();
    String authoringManagerClass = resourceNode.getProperty("ibmpzn:authoringDomainClass").getString();
    String translator = resourceNode.getProperty("ibmpzn:translatorClass").getString();
    // The stream is parsed in java.util.Properties text format and closed in the finally block
    // even if loading fails.
    InputStream propertyStream = resourceNode.getProperty("ibmpzn:collectionProperties").getStream();
    Properties collectionProperties = new Properties();
    if (propertyStream != null) {
      try {
        collectionProperties.load(propertyStream);
      }
      finally {
        propertyStream.close();
      }
    }
    // The node's path becomes the collection name.
    return new ResourceCollection(resourceNode.getPath(), resourceType, resourceClass, managerClass, domainClass, authoringManagerClass, translator,
        collectionProperties);
  }

}
