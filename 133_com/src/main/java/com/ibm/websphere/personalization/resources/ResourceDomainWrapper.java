/*
 * Adapts a ResourceDomain, ResourceDomain2 or ResourceDomain3 to the ResourceDomain3, sorting and
 * metadata-provider contracts, and sends each lookup to whichever one the constructor received.
 * findById and findResourcesByQuery use CacheManager, keyed by the collection's name, when caching
 * is enabled for that collection and the request is not in preview mode. In preview mode, lookups
 * merge the request's preview user resource into the results or return it in their place.
 * findResourcesByQuery resets and then records paging state in instance fields that the four
 * getters read back, so those getters describe only the most recent query call on this instance.
 * Metadata and ordering calls are forwarded only when the wrapped ResourceDomain3 implements the
 * matching interface; otherwise they return fixed defaults.
 */
package com.ibm.websphere.personalization.resources;

import com.ibm.wcm.resources.MetadataConnectionProvider;
import com.ibm.websphere.ce.cm.StaleConnectionException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.debug.query.QueryGeneratingResourceManager;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.cache.EnumerationProxy;
import com.ibm.websphere.personalization.resources.cache.FindByIdCacheIdGenerator;
import com.ibm.websphere.personalization.resources.cache.FindByQueryCacheIdGenerator;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.util.WASUtils;
import com.ibm.websphere.query.base.IOrderBy;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.Pagination;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.QueryException;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class ResourceDomainWrapper implements ResourceDomain3, SortingResourceDomain, MetadataConnectionProvider {

    public static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724S31, \u00a9 Copyright Example" +
            " Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use" +
            ", duplication or disclosure restricted by GSA ADP Schedule Contract with E" +
            "xample Corp.";
    
    /**
     * One logger is shared by all instances; entry, exit and debug calls are guarded by level
     * checks so their argument arrays are built only when that level is on.
     */
    private static final Logger log = LogFactory.getLog(ResourceDomainWrapper.class);

    /**
     * Returned instead of null when a domain call fails or yields nothing. It holds no state, so
     * one instance serves every wrapper and every call.
     */
    private static final Enumeration EMPTY_ENUMERATION = new Enumeration() {
        public boolean hasMoreElements(){
            return false;
        }
        public Object nextElement(){
            throw new NoSuchElementException("No more Elements present ");
        }
    };
    /**
     * Static and shared, this domain replaces the wrapped one for any query request that carries
     * the QUERY_DEBUG_KEY attribute.
     */
    private static final ResourceDomain3 QUERY_DOMAIN = new QueryGeneratingResourceManager();
    /**
     * Any non-null request attribute under this name sends findResourcesByQuery to QUERY_DOMAIN
     * and skips the cache, the paging bookkeeping and the wrapped domain.
     */
    public static final String QUERY_DEBUG_KEY = "ibmpersonalization:debug:query";

    /**
     * Each constructor sets exactly one of the three domain fields, and the matching isResDomain
     * flag; the other two fields stay null. Dispatch tests the 3 flag first, then 2, and falls
     * back to the first-generation domain.
     */
    protected ResourceDomain resourceDomain1;
    protected ResourceDomain2 resourceDomain2;
    protected ResourceDomain3 resourceDomain3;
    protected boolean isResDomain1 = false;
    protected boolean isResDomain2 = false;
    protected boolean isResDomain3 = false;
    /**
     * True only for a ResourceDomain3 that also implements CacheableResourceManager. It turns on
     * result-set caching, cache-key refinement and count-only queries in findResourcesByQuery.
     */
    protected boolean isCacheableResourceManager = false;
    protected String className=null;
    /**
     * Its collection name selects the cache settings and the preview user; its resource class name
     * filters the preview user in findResourcesByProperty.
     */
    protected ResourceCollection collection=null;

    /**
     * Paging state from the last findResourcesByQuery call. Every call first resets these to
     * false, -1, 0 and -1, and they are filled only when a CacheableResourceManager result set is
     * filtered or counted.
     */
    boolean _allItemsRetrieved = false;
    /**
     * Stays -1 unless countResources was true and a count came from a cacheable manager.
     */
    long _maxAvailableItems = -1;
    int _itemsRetrieved = 0;
    int _pageRetrieved = -1;

    /**
     * A first-generation domain is called without any context.
     */
    public ResourceDomainWrapper(ResourceDomain domain, ResourceCollection cm) {
        resourceDomain1 = domain;
        isResDomain1 = true;
        collection = cm;
     }
    /**
     * A ResourceDomain2 is given the ResourceContext taken from the RequestContext, or null when
     * the RequestContext is null.
     */
    public ResourceDomainWrapper(ResourceDomain2 domain, ResourceCollection cm) {
        resourceDomain2 = domain;
        isResDomain2 = true;
        collection = cm;
     }
    public ResourceDomainWrapper(ResourceDomain3 domain, ResourceCollection cm) {
        resourceDomain3 = domain;
        isResDomain3 = true;
        // Tested once here, so the query path can cast resourceDomain3 without testing again.
        isCacheableResourceManager = domain instanceof CacheableResourceManager;
        collection = cm;
     }

    // Copies every non-null bean property of source onto target when target is of source's class.
    public static void mergeMultiValueProperties(Resource source, Resource target) {
        final String methodName = "mergeMultiValueProperties";
        if (log.isEntryExitEnabled()) {
            log.entering(ResourceDomainWrapper.class.getName(), 
                    methodName, new Object[]{source, target});
        }
        // With either argument null, the method does nothing.
        if (source != null && target != null) {
            Class sourceClass = source.getClass();
            // isAssignableFrom accepts a target of the source's class or of a subclass of it. A
            // target of an unrelated class is skipped, and nothing is copied.
            if (sourceClass.isAssignableFrom(target.getClass())) {
                try {
                    // Properties are read from the source's class, so properties that only a
                    // subclass target declares are never touched.
                    BeanInfo sourceInfo = Introspector.getBeanInfo(sourceClass);
                    PropertyDescriptor[] descriptors = sourceInfo.getPropertyDescriptors();
                    for (int i = 0; i < descriptors.length; i++) {
                        Method readMeth = descriptors[i].getReadMethod();
                        Method writeMeth = descriptors[i].getWriteMethod();
                        // Only properties with both a getter and a setter are copied. Read-only
                        // ones, such as the "class" property the Introspector reports for
                        // getClass, are skipped.
                        if (readMeth != null && writeMeth!= null) {
                            // An exception on one property is swallowed, and the loop goes on to
                            // the next descriptor, so the target may end up partly updated.
                            try {
                                Object sourceVal = readMeth.invoke(source, null);
                                // A null source value is not written, so the target keeps its own
                                // value for that property.
                                if (sourceVal != null) {
                                    Object[] args = {sourceVal};
                                    writeMeth.invoke(target, args);
                                }
                            } catch (Exception exc) {
                            }
                        }
                    }
                } catch (IntrospectionException ie) {
                    // If introspection fails, it is logged at debug level and the target is left
                    // unchanged.
                    log.debug(methodName, "", ie);
                }
            }
            if (log.isEntryExitEnabled()) {
                log.exiting(ResourceDomainWrapper.class.getName(), methodName);
            }
        }
    }

    /**
     * Looks up one resource by id: first through the cache when caching is on, then through the
     * wrapped domain, and finally by applying the preview user when in preview mode.
     */
    public Resource findById(String name, RequestContext context){
        final String methodName = "findById";
        if (log.isEntryExitEnabled()) {
            log.entering(ResourceDomainWrapper.class.getName(), 
                    methodName, new Object[]{name,context});
        }
        // With preview mode, caching is off, so preview results are never read from or written to
        // the shared cache.
        boolean caching = CacheManager.isCacheEnabled(collection.getCollectionName()) &&
                          !context.isPreviewMode();
        
        Resource res = null;
        String cacheName = null;
        String cacheKey = null;
        // These defaults are read only when caching is true, and in that case they are overwritten
        // first.
        int cachePriority = 1;
        int cacheTimeout = 0;
        

        if (caching) {
            cachePriority = CacheManager.getCachePriority(collection.getCollectionName());
            cacheTimeout = CacheManager.getCacheTimeout(collection.getCollectionName());
            // findResourcesByQuery passes the same (short) 0 argument, so id entries and query
            // entries live in one named cache and differ only by their generated keys.
            cacheName = CacheManager.getCacheName(collection.getCollectionName(), (short) 0);
            cacheKey = FindByIdCacheIdGenerator.getId(collection.getCollectionName(), name);
            res = (Resource)CacheManager.get(cacheName,cacheKey);
            if (res != null) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "cache hit",res);
                }
            }
            
        } 
        // This path runs on a cache miss, or always when caching is off.
        if (res == null) {
            if (caching) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "cache miss");
                }
            }
            try {
                // The first flag that is set decides the domain: 3, then 2, then the
                // first-generation domain.
                if (isResDomain3)
                    res = resourceDomain3.findById(name, context);
                else if (isResDomain2){
                    ResourceContext resContext = null;
                    if (context != null) {
                        resContext = context.getResourceContext();
                    }
                    res = resourceDomain2.findById(name, resContext);
                } else
                    res = resourceDomain1.findById(name);
            } catch (RuntimeException e) {
                // After a runtime failure res stays null, and with caching on that null is still
                // handed to CacheManager.put below.
                log.error(ResourceDomainWrapper.class.getName(), 
                        methodName, "", e);
                
            }

            if (caching) {
                CacheManager.put(cacheName, cacheKey, res, cachePriority, cacheTimeout);
            }
        }

        if (context.isPreviewMode()) {
            Resource previewRes = context.getPreviewUserResource(collection.getCollectionName());
            if (previewRes != null) {
                if (res != null) {

                    // Caching is off in preview mode, so res here came straight from the domain,
                    // and the merge never alters a cached object. The preview user's non-null
                    // properties overwrite res only when both the ids and the concrete class names
                    // match.
                    if ((previewRes.getId() != null) && previewRes.getId().equals(res.getId()) &&
                        previewRes.getClass().getName().equals(res.getClass().getName())) {
                        mergeMultiValueProperties(previewRes, res);
                    }

                } else {
                    // When the domain found nothing, the preview user is returned only if its id
                    // exactly equals the requested name.
                    if (name.equals(previewRes.getId())) {
                        if (log.isDebugEnabled()) {
                            log.debug(methodName, "returning user as preview user");
                        }
                        res = previewRes;
                    }
                }
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(ResourceDomainWrapper.class.getName(), 
                    methodName, res);
         }
        return res;
    }

    /**
     * Finds resources whose named property equals value. Unlike findById it never uses the cache,
     * but it applies the same preview-user handling.
     */
    public Enumeration findResourcesByProperty(String name, String value, RequestContext context){
        final String methodName = "findResourcesByProperty";
        if (log.isEntryExitEnabled()) {
            log.entering(ResourceDomainWrapper.class.getName(), 
                    methodName, new Object[]{name,value,context});
        }
        Enumeration enumeration = null;
        try {
            if (isResDomain3)
                enumeration = resourceDomain3.findResourcesByProperty(name,value, context);
            else if (isResDomain2) {
                ResourceContext resContext = null;
                if (context != null) {
                    resContext = context.getResourceContext();
                }
                enumeration = resourceDomain2.findResourcesByProperty(name,value, resContext);
            } else
                enumeration = resourceDomain1.findResourcesByProperty(name,value);
        } catch (RuntimeException e) {
            log.error(ResourceDomainWrapper.class.getName(), 
                    methodName, "", e);
            // After a failure the result is empty, but the preview block below can still put the
            // preview user into it.
            enumeration = EMPTY_ENUMERATION;
        }

        if (context != null && context.isPreviewMode()) {
            try {
                Resource r = context.getPreviewUserResource(collection.getCollectionName());

                // Only a preview user whose concrete class name equals the collection's resource
                // class takes part.
                if (r != null && r.getClass().getName().equals(collection.getResourceClass())) {
                    // Build the bean getter name for the property and read it from the preview user
                    String base = name.substring(0,1);
                    base = base.toUpperCase();
                    if (name.length() > 1){
                        base = new StringBuffer().append(base).append(name.substring(1)).toString();
                    }
                    String getter = new StringBuffer().append("get").append(base).toString();
                    Method meth = r.getClass().getMethod(getter, null);
                    Object val = meth.invoke(r, null);

                    // A match needs both sides null or val.equals(value). A property value of
                    // Integer 5 therefore does not match the string "5".
                    if (((val == null) && (value == null)) || ((val != null) && (val.equals(value)))) {
                        // The preview user comes first. Domain results follow, except those with
                        // the preview user's id; their non-null properties are merged onto the
                        // preview user, the reverse direction of findById.
                        Vector v = new Vector();                    
                        v.addElement(r);

                        try {
                            String prevId = r.getId();
                            while(enumeration.hasMoreElements()) {
                                Resource foundRes = (Resource)enumeration.nextElement();
                                // Results with a null id are always kept, because they cannot be
                                // matched to the preview user.
                                if (foundRes.getId() == null || !foundRes.getId().equals(prevId)) {
                                    v.addElement(foundRes);
                                } else {
                                    mergeMultiValueProperties(foundRes, r);
                               }
                            }

                        } catch (Exception compExc) {
                            // If reading the domain enumeration fails partway, the vector keeps
                            // the preview user and the results read so far; the rest is dropped
                            // when the vector replaces the enumeration.
                            log.error(ResourceDomainWrapper.class.getName(), 
                                    methodName, "", compExc);
                        }

                        // When the preview user does not match, this replacement is skipped and
                        // the domain's enumeration is returned untouched.
                        enumeration = v.elements();
                    }
                }
            } catch (Exception e) {
                // Reflection failures, such as a missing getter, are logged and leave the domain's
                // enumeration in place.
                log.error(ResourceDomainWrapper.class.getName(), 
                        methodName, "", e);
            }
        }
        // The domain may itself return null, so the caller always receives an enumeration.
        if (enumeration == null)
            enumeration = EMPTY_ENUMERATION;
        if (log.isEntryExitEnabled()) {
            log.exiting(ResourceDomainWrapper.class.getName(), 
                    methodName, enumeration);
         }
        return enumeration;
    }

    public Enumeration findResourcesByQuery(Query query, RequestContext context) throws com.ibm.websphere.query.base.QueryException {
        // countResources false means an enumeration is built and no total count is taken.
        return findResourcesByQuery(query,false,context);
    }
    
    /**
     * True when the last cacheable filtering reported that all items were retrieved; otherwise
     * false.
     */
    public boolean getAllItemsCached() {
        return _allItemsRetrieved;
    }
    
    /**
     * The number of items the last cacheable filtering returned, or 0.
     */
    public int getItemsCached() {
        return _itemsRetrieved;
    }
    
    /**
     * The page the last cacheable filtering returned, or -1.
     */
    public int getFirstPageRetrieved() {
        return _pageRetrieved;
    }
    
    /**
     * The total from the last count-only query, or -1 when no count was taken.
     */
    public long getMaxAvailableItems() {
        return _maxAvailableItems;
    }
    
    public Enumeration findResourcesByQuery(Query query, boolean countResources, RequestContext context) throws com.ibm.websphere.query.base.QueryException {
        final String methodName = "findResourcesByQuery";
        if (log.isEntryExitEnabled()) {
            log.entering(ResourceDomainWrapper.class.getName(), 
                    methodName, new Object[]{query, Boolean.toString(countResources), context});
        }

        Enumeration enumer = null;
        // These are instance fields, so a caller must read the getters after this call and before
        // the next call on the same wrapper.
        _allItemsRetrieved = false;
        _maxAvailableItems = -1;
        _itemsRetrieved = 0;
        _pageRetrieved = -1;

        // A debug request bypasses everything below: no cache, no paging state and no wrapped
        // domain.
        if (context.getRequestAttribute(QUERY_DEBUG_KEY) != null) {
            enumer = QUERY_DOMAIN.findResourcesByQuery(query,context);
        } else {

        
            boolean caching = CacheManager.isCacheEnabled(collection.getCollectionName()) &&
                          !context.isPreviewMode();
        
            if (log.isDebugEnabled()) {
                log.debug(methodName, "caching",Boolean.toString(caching));
            }
            String cacheName = null;
            String cacheKey = null;
            int cachePriority = 1;
            int cacheTimeout = 0;
            boolean queryRunning = false;

            if (caching) {
                cacheName = CacheManager.getCacheName(collection.getCollectionName(), (short) 0);
                cacheKey = FindByQueryCacheIdGenerator.getId(collection.getCollectionName(), query, context);
                cachePriority = CacheManager.getCachePriority(collection.getCollectionName());
                cacheTimeout = CacheManager.getCacheTimeout(collection.getCollectionName());

                // A cacheable manager can extend the generic key with query or context details of
                // its own before the lookup.
                if (isCacheableResourceManager) {
                    cacheKey = ((CacheableResourceManager)resourceDomain3).updateCacheKey(cacheKey, query, context);
                }
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "cacheName,cacheKey,cachePriority,cacheTimeout", 
                              new Object[]{cacheName,cacheKey, Integer.toString(cachePriority), Integer.toString(cacheTimeout)});
                }

                // The cached value comes in one of three forms handled below: the QUERY_RUNNING
                // marker, a stored Enumeration, or a CacheableResourceManager.ResultSet.
                Object cachedObject = CacheManager.get(cacheName, cacheKey,true);
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "cachedObject", cachedObject);
                }
                if (cachedObject != null) {
                    // For the marker, nothing is taken from the cache; enumer stays null, and the
                    // query runs on the miss path below.
                    if (cachedObject.equals(CacheManager.QUERY_RUNNING)) {
                        queryRunning = true;
                        if (log.isDebugEnabled()) {
                            log.debug(methodName, "queryRunning=true");
                        }
                    }else if (cachedObject instanceof Enumeration) {
                        enumer = (Enumeration) cachedObject;
                    } else {
    
    
                        // Any other cached object is cast to ResultSet; it holds the full, unpaged
                        // result set that the miss path stored.
                        CacheableResourceManager.ResultSet results = (CacheableResourceManager.ResultSet) cachedObject;
    
                        if (log.isDebugEnabled()) {
                            log.debug(methodName, "countResources", Boolean.toString(countResources));
                        }
                        
                        // In count-only mode enumer stays null even on a hit, so the miss path
                        // below still runs and fetches the result set again.
                        if (countResources) {
                            _maxAvailableItems = results.getMaxAvailableResults(context);
                            if (log.isDebugEnabled()) {
                                log.debug(methodName, "maxAvailableItems", Long.toString(_maxAvailableItems));
                            }
                        } else {
                            try {
                                // The query's own pagination is applied to the cached full set,
                                // and the returned info supplies the page and count fields.
                                CacheableResourceManager.ResultSetInfo info = results.filterWithInfo(context, query.getPagination());
                                if (log.isDebugEnabled()) {
                                    log.debug(methodName, "info", info);
                                }
                                enumer = info.getResults();
    
                                _allItemsRetrieved = info.getAllItemsRetrieved();
                                _itemsRetrieved = info.getRetrievedItems();
                                _pageRetrieved = info.getPageRetrieved();
                                if (log.isDebugEnabled()) {
                                    log.debug(methodName, "allItemsRetrieved,itemsRetrieved,pageRetrieved", 
                                                          new Object[]{Boolean.toString(_allItemsRetrieved), 
                                                                       Integer.toString(_itemsRetrieved),
                                                                       Integer.toString(_pageRetrieved)});
                                }
    
                            } catch (QueryException e) {
                                if (log.isDebugEnabled()) {
                                    log.error(ResourceDomainWrapper.class.getName(), 
                                            methodName, "Problem filtering cached results", e);
                                }
                                // A result set that cannot be filtered is dropped from the cache,
                                // and enumer is reset so the query runs again below.
                                CacheManager.invalidate(collection.getCollectionName(), cacheKey);
                                enumer = null;
                            }
    
                        }
                    } 
                }
            }

            if (enumer == null) {
               

                if (caching) {
                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "cache miss");
                    }
                }
                
                // Set only after a successful put, so the closing notifyDone(false) is not sent a
                // second time for a stored result.
                boolean managerNotified = false;
                // This path needs both caching and a cacheable manager. It fetches everything
                // once, serves this request from it, and may cache the whole set.
                if (caching && isCacheableResourceManager) {
                    try {
                        // Fetch the full result set without pagination so it can be cached
                        Pagination pagination = query.getPagination();
                        query.setPagination(null);
                        CacheableResourceManager.ResultSet results;
                        try {
                            results = 
                                ((CacheableResourceManager)resourceDomain3).fetchResultSetByQuery(query, context);
                        } finally {
                            // The caller's pagination is restored even when the fetch throws,
                            // because the same query object is filtered with it just below.
                            query.setPagination(pagination);
                        }
                
                        if (countResources) {
                            // A count-only call builds no enumeration, so enumer is still null
                            // when the method returns.
                            _maxAvailableItems = results.getMaxAvailableResults(context);
                        } else {                        
                            CacheableResourceManager.ResultSetInfo info = results.filterWithInfo(context, query.getPagination());
                            enumer = info.getResults();
                            _allItemsRetrieved = info.getAllItemsRetrieved();
                            _itemsRetrieved = info.getRetrievedItems();
                            _pageRetrieved = info.getPageRetrieved();
                        } 
                        if (collection.getCollectionName() != null &&
                            cacheKey != null) {
                            // prepareForCache runs before the size check, so the set is prepared
                            // even when it turns out too large to store.
                            boolean prepared = results.prepareForCache(context);
                            int maxSizeToCache = CacheManager.getMaxResultSizeToCache(collection.getCollectionName());
                            // A negative limit means no limit. With a limit of 100, a size of 250
                            // is not stored, while a size of exactly 100 is stored, since the test
                            // is strict.
                            if (maxSizeToCache >= 0 &&
                                (maxSizeToCache < results.getCurrentCacheSize()))  {
                                if (log.isDebugEnabled()) {
                                    log.debug("cache", 
                                              "Cacheable ResultSet size exceeds max enum to cache.  Enum will not be cached.", 
                                              new Object[]{collection.getCollectionName(), 
                                                           Integer.toString(results.getCurrentCacheSize()), 
                                                           Integer.toString(CacheManager.getMaxResultSizeToCache(collection.getCollectionName()))});
                                }
                            } else if (prepared) {
                                CacheManager.put(cacheName, cacheKey, results, cachePriority, cacheTimeout);
                                // Reports success for this key, and managerNotified stops the
                                // closing call from reporting it again.
                                CacheManager.notifyDone(cacheName, cacheKey, true);
                                managerNotified = true;
                            } else {
                                if (log.isDebugEnabled()) {
                                    log.debug("cache", 
                                              "ResultSet returned false from prepareForCache");
                                }
                            }
                        } else {
                            if (log.isDebugEnabled()) {
                                log.debug("cache", 
                                          "resourceCollectionName or cacheKey is null",
                                          new Object[]{collection.getCollectionName(), cacheKey});
                            }
                        }
                    } catch (Exception e) {
                        // Every failure on this path reports notifyDone(false) before rethrowing.
                        // Checked exceptions, QueryException included, leave wrapped in
                        // RuntimeException rather than as the declared QueryException.
                        CacheManager.notifyDone(cacheName, cacheKey, false);
                        if (e instanceof RuntimeException) {
                            throw (RuntimeException)e;
                        } else {
                            throw new RuntimeException(e);
                        }
                    }
                } else {
                    // Used when caching is off or the manager is not cacheable. Query and runtime
                    // errors here are logged instead of thrown, and an empty enumeration results.
                    try {
                        if (isResDomain3) {
                            try {
                                // Only a cacheable manager can count without fetching. Otherwise
                                // countResources is ignored, an enumeration is fetched, and
                                // _maxAvailableItems stays -1.
                                if (countResources && isCacheableResourceManager) {
                                    _maxAvailableItems = ((CacheableResourceManager)resourceDomain3).fetchResultSetSizeByQuery(query, context);
                                } else {
                                    enumer = resourceDomain3.findResourcesByQuery(query, context);
                                }
                            } catch (com.ibm.websphere.query.base.QueryException e) {
                                // Retry once on a stale connection, but only outside a transaction
                                try {
                                    if (e.getCause() instanceof StaleConnectionException) {
                                        // Inside a transaction, the original exception goes
                                        // straight to the outer catch, where it is logged, and the
                                        // result is empty.
                                        if(!WASUtils.noTransaction()) {
                                            if (log.isDebugEnabled()) {
                                                log.debug(methodName, "Caught stale connection exception.  Transaction exists.  Will not retry inside a possibly failed or failing transaction.  Rethrowing original QueryException", e);
                                            }
                                            throw e; 
                                        }
                                        if (log.isDebugEnabled()) {
                                            log.debug(methodName, "Caught stale connection exception and not in a user transaction, will retry query", e);
                                        }
                                        // The single retry uses the same query and context. If it
                                        // fails, the outer catch logs the failure and the result
                                        // is empty.
                                        enumer = resourceDomain3.findResourcesByQuery(query, context);  
                                    } else {
                                        if (log.isDebugEnabled()) {
                                            log.debug(methodName, "Caught Query Exception but it is not a StaleConnectionException.  Rethrowing original QueryException", e);
                                        }
                                        throw e;
                                    }  
                                } catch (java.lang.NoClassDefFoundError ncdfe) {
                                    // If the stale-connection check cannot load its classes, the
                                    // original QueryException is rethrown to the outer catch, and
                                    // no retry happens.
                                    log.error(ResourceDomainWrapper.class.getName(), 
                                            methodName, 
                                            "caught no class def found indicating that Personalization is not being run within WebSphere Application Server.  Connections will not be retried on StaleConnections.  Rethrowing original QueryException",
                                            ncdfe);
                                    throw e;
                                }
                            }
                        
                            if (caching) {
                                // A cacheable manager with caching on never reaches this line, so
                                // only results from a non-cacheable ResourceDomain3 with caching
                                // on are wrapped in the proxy with the collection name and cache
                                // key.
                                enumer = new EnumerationProxy(enumer, collection.getCollectionName(), cacheKey);
                            }
                        } else if (isResDomain2){
                            ResourceContext resContext = null;
                            if (context != null) {
                                resContext = context.getResourceContext();
                            }
                            // ResourceDomain2 results are never proxied or cached.
                            enumer = resourceDomain2.findResourcesByQuery(query, resContext);
                        } else {
                            // A first-generation domain has no query method, so a wrapper around
                            // one always returns an empty enumeration here.
                            if (log.isDebugEnabled()) {
                                log.debug(methodName, "wrapper-to-concrete-mismatch");
                            }

                        }
                    } catch (com.ibm.websphere.query.base.QueryException e) {
                        log.error(ResourceDomainWrapper.class.getName(), 
                                methodName, "", e);
                     } catch (RuntimeException e) {
                        log.error(ResourceDomainWrapper.class.getName(), 
                                methodName, "", e);
                    } finally {
                        if (enumer == null) {
                            // Whatever happened above, a caller of the non-cacheable path never
                            // receives null.
                            enumer = EMPTY_ENUMERATION;
                        }
                    }
                }
                // After a miss with caching on, this reports failure unless the result set was
                // already stored and reported.
                if ((caching) && (!managerNotified)) {
                    CacheManager.notifyDone(cacheName, cacheKey, false);
                }
            } else {
                // A hit returns the cached or filtered enumeration without touching the wrapped
                // domain or calling notifyDone.
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "cache hit", enumer);
                }
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(ResourceDomainWrapper.class.getName(), 
                    methodName, enumer);
        }
        return enumer;
    }

    
    public Object getMetadataConnection(RequestContext context) {
        // Forwards only for a wrapped ResourceDomain3 that also implements
        // MetadataConnectionProvider; every other wrapper returns null.
        if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
            return ((MetadataConnectionProvider)resourceDomain3).getMetadataConnection(context);
        } else {
            return null;
        }
    }

    public boolean closeMetadataConnection(Object connection, RequestContext context) {
        // Without a metadata provider, nothing is closed and false is returned.
        if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
            return ((MetadataConnectionProvider)resourceDomain3).closeMetadataConnection(connection, context);
        } else {
            return false;
        }        
    }

    public boolean supportsMetadata() {

        // Needs the wrapped ResourceDomain3 to be a provider and the provider itself to report
        // support; otherwise false.
        return (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider &&
                ((MetadataConnectionProvider)resourceDomain3).supportsMetadata());
    }

    public String getMetadataSchemaName() {
        // Null when there is no metadata provider, as with the table and key getters below.
        if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
            return ((MetadataConnectionProvider)resourceDomain3).getMetadataSchemaName();
        } else {
            return null;
        }
    }

    public String getBaseTableName() {
        // The wrapped provider's answer is forwarded, or null when there is no provider.
        if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
            return ((MetadataConnectionProvider)resourceDomain3).getBaseTableName();
        } else {
            return null;
        }
    }

    public String[] getPrimaryKeyColumnNames() {
        // The wrapped provider's array is returned as it is, or null when there is no provider.
        if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
            return ((MetadataConnectionProvider)resourceDomain3).getPrimaryKeyColumnNames();
        } else {
            return null;
        }

    }
        
    public ISelectQueryCallback getMetadataCallback() {
        // The callback comes from the provider, or null when there is no provider.
        if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
            return ((MetadataConnectionProvider)resourceDomain3).getMetadataCallback();
        } else {
            return null;
        }
    }

    public Object getResourceDomainObject() {
        // Only a ResourceDomain3 is exposed; wrappers around the other two kinds return null.
        if (isResDomain3) {
            return resourceDomain3;
        } else {
            return null;
        }
    }
    
    public boolean orderBySupported(IOrderBy orderBy) {
        // Domains without SortingResourceDomain report every order-by as supported.
        if (isResDomain3 && resourceDomain3 instanceof SortingResourceDomain) {
            return ((SortingResourceDomain)resourceDomain3).orderBySupported(orderBy);
        } else {
            return true;
        }
    }
}
