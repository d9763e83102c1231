/*
 * Adapts a ResourceDomain, ResourceDomain2 or ResourceDomain3 to the ResourceDomain3 and
 * MetadataConnectionProvider interfaces. Each constructor stores one domain and sets the matching
 * flag, and every lookup branches on those flags to pass the wrapped domain a RequestContext, the
 * ResourceContext drawn from it, or nothing. findById and findResourcesByQuery first check
 * CacheManager under keys built from the collection's name, but only when caching is enabled for
 * the collection and the request is not in preview mode. In preview mode the context's preview
 * user resource is merged into the results or takes their place. The metadata methods delegate
 * only when a wrapped ResourceDomain3 is itself a MetadataConnectionProvider, and otherwise return
 * null or false.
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
import com.ibm.websphere.query.base.ISelectQueryCallback;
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

/**
 * Wraps a ResourceDomain, ResourceDomain2 or ResourceDomain3 and adds result caching
 * and preview user handling on top of the wrapped domain.
 */
public class ResourceDomainWrapper implements ResourceDomain3, com.ibm.wcm.resources.MetadataConnectionProvider {

    private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";
    private static final Logger log = LogFactory.getLog(ResourceDomainWrapper.class);
    

    
    /**
     * Returned in place of a null result or after a caught failure, so callers can always iterate;
     * it holds no state, so one instance serves every wrapper.
     */
    private static final Enumeration EMPTY_ENUMERATION = new Enumeration() {
        public boolean hasMoreElements() {
            return false;
        }
        public Object nextElement() {
            throw new NoSuchElementException("No more Elements present ");
        }
    };

    /**
     * One static instance for all wrappers; findResourcesByQuery hands the query to it instead of
     * the wrapped domain and the cache whenever the request carries QUERY_DEBUG_KEY.
     */
    private static final com.ibm.websphere.personalization.resources.ResourceDomain3 QUERY_DOMAIN = new QueryGeneratingResourceManager();
    /**
     * Any non-null request attribute under this key switches findResourcesByQuery to QUERY_DOMAIN.
     */
    public static final String QUERY_DEBUG_KEY = "ibmpersonalization:debug:query";

    /**
     * Each constructor sets exactly one of these three fields and its matching isResDomain flag;
     * the methods test the flags in the order 3, 2, 1.
     */
    protected com.ibm.websphere.personalization.resources.ResourceDomain resourceDomain1;
    protected com.ibm.websphere.personalization.resources.ResourceDomain2 resourceDomain2;
    protected com.ibm.websphere.personalization.resources.ResourceDomain3 resourceDomain3;

    protected boolean isResDomain1 = false;
    protected boolean isResDomain2 = false;
    protected boolean isResDomain3 = false;
    /**
     * Only the ResourceDomain3 constructor can set this; it selects the ResultSet caching path in
     * findResourcesByQuery.
     */
    protected boolean isCacheableResourceManager = false;
    protected String className = null;
    /**
     * Supplies the collection name used for cache names and keys, and the resource class name that
     * findResourcesByProperty compares with the preview user.
     */
    protected ResourceCollection collection;

    /**
     * findById calls collection.getCollectionName() on every request, so cm is expected to be
     * non-null.
     */
    public ResourceDomainWrapper(ResourceDomain domain, ResourceCollection cm) {
        resourceDomain1 = domain;
        isResDomain1 = true;
        collection = cm;
    }

    /**
     * The cacheable flag stays false here, so queries against a ResourceDomain2 never take the
     * ResultSet caching path.
     */
    public ResourceDomainWrapper(ResourceDomain2 domain, ResourceCollection cm) {
        resourceDomain2 = domain;
        isResDomain2 = true;
        collection = cm;
    }
    
    public ResourceDomainWrapper(ResourceDomain3 domain, ResourceCollection cm) {
        resourceDomain3 = domain;
        isResDomain3 = true;
        // When true, findResourcesByQuery can cast resourceDomain3 and ask it for a ResultSet that
        // is filtered per request and cached.
        isCacheableResourceManager = domain instanceof CacheableResourceManager;

        collection = cm;

    }

    /**
     * Copies each bean property of source's runtime class that has both a getter and a setter from
     * source onto target. The value read from source replaces target's value and nothing is
     * combined. A failing get or set is ignored and the loop moves on to the next property. An
     * introspection failure is logged at debug level, and target is left unchanged.
     */
    public static void mergeMultiValueProperties(Resource source, Resource target)
    {
        String methodName = "mergeMultiValueProperties";
        if (log.isEntryExitEnabled()) {
            log.entering(ResourceDomainWrapper.class.getName(), methodName, new Object[]{source, target});
        }
        // A null on either side returns before any copying and before the exit log entry.
        if (source == null || target == null)
            return;
        Class interfaceClass = source.getClass();
        // target must be an instance of source's class or a subclass, so source's accessors can be
        // invoked on it; for example, a subclass instance as target passes, but a superclass
        // instance as target is skipped.
        if (interfaceClass.isAssignableFrom(target.getClass()))
        {
            try
            {
                // Introspection also covers inherited properties; the read-only "class" property
                // has no setter, so the getter-and-setter check below skips it.
                BeanInfo bi = Introspector.getBeanInfo(interfaceClass);
                PropertyDescriptor[] pd = bi.getPropertyDescriptors();
                for (int i = 0; i < pd.length; i++)
                {
                    Method getr = pd[i].getReadMethod();
                    Method setr = pd[i].getWriteMethod();
                    if ((getr != null) && (setr != null))
                    {
                        try
                        {
                            // let any exception go
                            Object ret = getr.invoke(source, null);
                            // Null values are skipped, so a property that is null on source never
                            // clears target's value.
                            if (ret != null)
                            {
                                Object[] args = new Object[1];
                                args[0] = ret;
                                setr.invoke(target, args);
                            }
                        } catch (Exception e)
                        {}
                    }
                }
            } catch (IntrospectionException ie)
            {
                log.debug(methodName, "", ie);
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(ResourceDomainWrapper.class.getName(), methodName);
        }
    }

    public Resource findById(String id, RequestContext context)
    {
        String methodName = "findById";
        if (log.isEntryExitEnabled()) {
            log.entering(ResourceDomainWrapper.class.getName(), methodName, new Object[]{id, context});
        }

        // Preview handling below can write the preview user's properties into res, so leaving the
        // cache out in preview keeps those writes out of any cached object.
        boolean caching = CacheManager.isCacheEnabled(collection.getCollectionName()) && !context.isPreviewMode();

        Resource res = null;
        String cacheName = null;
        String cacheKey = null;
        
        if (caching) {
            // findResourcesByQuery uses the same cache name and type argument, so id lookups and
            // query results share one cache and differ only by key generator.
            cacheName = CacheManager.getCacheName(collection.getCollectionName(), (short) 0);
            cacheKey = FindByIdCacheIdGenerator.getId(collection.getCollectionName(), id);
            res = (Resource) CacheManager.get(cacheName, cacheKey);
            if (res != null && log.isDebugEnabled()) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "cache hit", res);
                }
            }
        } 

        // A cache hit skips the wrapped domain; a miss, or caching being off, falls through to the
        // lookup.
        if (res == null) {
            if (caching && log.isDebugEnabled()) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "cache miss");
                }
            }

                // A RuntimeException from the wrapped domain is logged and leaves res null. A
                // ResourceDomain2 gets a null ResourceContext when context is null.
                try{
                    if (isResDomain3){
                        res = resourceDomain3.findById(id, context);
                    }
                    else if(isResDomain2){
                        ResourceContext rc = null;
                        if(context != null){
                            rc = context.getResourceContext();
                        }
                        res = resourceDomain2.findById(id, rc);
                    } else {
                        res = resourceDomain1.findById(id);
                    }
                } catch(RuntimeException e) {
                    log.error(ResourceDomainWrapper.class.getName(), methodName, "", e);
                } 

            // The lookup result is stored even when it is null because the domain found nothing or
            // failed.
            if (caching) {
                CacheManager.put(cacheName, cacheKey, res);
            }
        }
        // If res has the preview user's id and exactly the same class, the preview user's writable
        // non-null properties are copied onto res. If nothing was found and id equals the preview
        // user's id, the preview user itself is returned; for example, id "u1" missing from the
        // repository but matching preview user "u1" returns that user.
        if(context.isPreviewMode()) {
            Resource previewRes;
            previewRes = context.getPreviewUserResource();
            if(previewRes != null) {
                if(res != null) {
                    if((previewRes.getId() != null) && (previewRes.getId().equals(res.getId()))) {
                        // Comparing class names requires the exact same class, which is stricter
                        // than the subclass check inside mergeMultiValueProperties.
                        if(previewRes.getClass().getName().equals(res.getClass().getName())) {
                            mergeMultiValueProperties(previewRes, res);
                        }
                    }
                }else{
                    if(id.equals(previewRes.getId())) {
                        if (log.isDebugEnabled()) {
                            log.debug(methodName, "returning user as preview user");
                        }
                        res = previewRes;
                    }
                }
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(ResourceDomainWrapper.class.getName(), methodName, res);
        }
        return res;
    }

    /**
     * Uses no cache; a RuntimeException from the wrapped domain yields EMPTY_ENUMERATION instead
     * of propagating.
     */
    public Enumeration findResourcesByProperty(String name, String value, RequestContext context)
    {
        String methodName = "findResourcesByProperty";
        if (log.isEntryExitEnabled()) {
            log.entering(ResourceDomainWrapper.class.getName(), methodName, new Object[]{name, value, context});
        }
        Enumeration e = null;
        try{
            if (isResDomain3){
                e = resourceDomain3.findResourcesByProperty(name, value, context);
            }
            else if (isResDomain2){
                ResourceContext rc = null;
                if(context != null){
                    rc = context.getResourceContext();
                }
                e = resourceDomain2.findResourcesByProperty(name, value, rc);
            } else {
                e = resourceDomain1.findResourcesByProperty(name, value);
            }
        } catch(RuntimeException exc) {
            log.error(ResourceDomainWrapper.class.getName(), methodName, "", exc);
            e = EMPTY_ENUMERATION;
        }
        // If the preview user is of the collection's resource class and its property equals value,
        // it is listed first and the repository results follow it. A repository resource with the
        // preview user's id is not listed again; its properties are copied onto the preview user,
        // the reverse of the direction used in findById.
        if (context != null && context.isPreviewMode()) {
            // check to see if there is a matching resource
            try
            {
                Resource r = context.getPreviewUserResource();
                if (r != null)
                {
                    if (r.getClass().getName().equals(collection.getResourceClass()))
                    {
                        // Builds the getter name from the property name, so "email" becomes
                        // "getEmail" and "x" becomes "getX". An empty name throws here, and the
                        // outer catch then leaves the repository results unchanged.
                        String base = name.substring(0, 1);
                        base = base.toUpperCase();
                        if (name.length() > 1)
                            base += name.substring(1);
                        name = "get" + base;
                        // Only a public no-argument getter is found; a missing one throws
                        // NoSuchMethodException, which the outer catch logs, and e is returned
                        // unchanged.
                        Method meth = r.getClass().getMethod(name, null);
                        Object val = meth.invoke(r, null);
                        // Matches when both are null or when the getter's value equals the given
                        // String, so a getter of a non-String type matches only if its equals
                        // accepts a String.
                        if (((val == null) && (value == null)) || ((val != null) && (val.equals(value))))
                        {
                            Vector v = new Vector();
                            v.addElement(r);
                            try
                            {
                                String prevId = r.getId();
                                // This consumes the original enumeration. If e is null, the
                                // resulting exception is caught below and the result holds the
                                // preview user plus whatever was read before the failure.
                                while (e.hasMoreElements())
                                {
                                    Resource foundRes = (Resource)e.nextElement();
                                    // Resources without an id are always kept, since they cannot
                                    // be matched to the preview user.
                                    if (foundRes.getId() == null || !foundRes.getId().equals(prevId))
                                    {
                                        v.addElement(foundRes);
                                    } else
                                    {
                                        mergeMultiValueProperties(foundRes, r);
                                    }
                                }
                            } catch (Exception exc)
                            {
                                log.error(ResourceDomainWrapper.class.getName(), methodName, "", exc);
                            }
                            // The original enumeration is now exhausted, so it is replaced by the
                            // combined list.
                            e = v.elements();
                        }
                    }
                }
            } catch (Exception exc)
            {
                log.error(ResourceDomainWrapper.class.getName(), methodName, "", exc);                
            }

        }
        // A wrapped domain that returns null still gives callers an enumeration.
        if(e == null)
            e = EMPTY_ENUMERATION;
        if (log.isEntryExitEnabled()) {
            log.exiting(ResourceDomainWrapper.class.getName(), methodName, e);
        }
        return e;
    }

    /**
     * The debug attribute routes the query to QUERY_DOMAIN. Otherwise a cache hit is used, or the
     * query is fetched either as a cacheable ResultSet or as a plain Enumeration from the wrapped
     * domain.
     */
    public Enumeration findResourcesByQuery(Query query, RequestContext context) 
    	throws QueryException
    {
        String methodName = "findResourcesByQuery";
        if (log.isEntryExitEnabled()) {
            log.entering(ResourceDomainWrapper.class.getName(), methodName, new Object[]{query, context});
        }
        Enumeration enumeration = null;
       
        // If debugging is in-process, then use the Query Generating Resource Manager.
        if (context.getRequestAttribute(QUERY_DEBUG_KEY) != null) {
            enumeration = QUERY_DOMAIN.findResourcesByQuery(query, context); 

         // If we're not debugging, try the cache first.
        } else {

            // The same rule as in findById: the cache is used only when it is enabled for the
            // collection and the request is not in preview mode.
            boolean caching = CacheManager.isCacheEnabled(collection.getCollectionName()) && !context.isPreviewMode();

            String cacheName = null;
            String cacheKey = null;

            if (caching) {
                cacheName = CacheManager.getCacheName(collection.getCollectionName(), (short) 0);
                // The key is built from the collection name, the query and the request context.
                cacheKey = FindByQueryCacheIdGenerator.getId(collection.getCollectionName(), query, context);

                // Anything cached other than an Enumeration is cast to a ResultSet, the type
                // stored by this method below.
                Object cachedObject = CacheManager.get(cacheName, cacheKey);
                if (cachedObject != null) {
                    if (cachedObject instanceof Enumeration) {
                        // A cached Enumeration of Resources is used as is.
                        enumeration = (Enumeration) cachedObject;
                    } else {
                        // A cached ResultSet is filtered for this request.
                        CacheableResourceManager.ResultSet results = (CacheableResourceManager.ResultSet) cachedObject;
                        // The shared ResultSet is filtered for this request's context; a null
                        // filter result is treated as a miss and falls through to a fresh fetch.
                        enumeration = results.filter(context);
                    }
                    if (enumeration != null && log.isDebugEnabled()) {
                        if (log.isDebugEnabled()) {
                            log.debug(methodName, "cache hit", enumeration);
                        }
                    }
                } 

            }

            if (enumeration == null) {
              if (caching ) {
                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "cache miss");
                    }
              }

                // On this path exceptions from fetchResultSetByQuery are not caught, so a
                // QueryException reaches the caller, unlike on the plain Enumeration path below.
                if (caching && isCacheableResourceManager) {
                    CacheableResourceManager.ResultSet results = ((CacheableResourceManager) resourceDomain3).fetchResultSetByQuery(query, context);
                    enumeration = results.filter(context);
                    if (collection.getCollectionName() != null && cacheKey != null) {
                        // prepareForCache runs before the size check, so it is called even when
                        // the size limit then stops caching.
                        boolean prepared = results.prepareForCache(context);
                        int maxSizeToCache = CacheManager.getMaxResultSizeToCache(collection.getCollectionName());
                        // A negative maximum means no limit. For example, with a maximum of 100 a
                        // ResultSet of size 250 is not cached, while with -1 any prepared
                        // ResultSet is cached; a maximum of 0 allows only a size of 0.
                        if (maxSizeToCache >= 0 && maxSizeToCache < results.getCurrentCacheSize()){
                            if (log.isDebugEnabled()) {
                                log.debug("cache", "Cacheable ResultSet size exceeds max enum to cache.  Enum will not be cached.",
                                            new Object[]{collection.getCollectionName(), Integer.toString(results.getCurrentCacheSize()), Integer.toString(CacheManager.getMaxResultSizeToCache(collection.getCollectionName()))} );
                            }
                        
                        } else if (prepared) {
                            CacheManager.put(cacheName, cacheKey, results);
                        } else {
                            if (log.isDebugEnabled()) {
                                log.debug("cache", "ResultSet returned false from prepareForCache");
                            }
                        }
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug("cache", "resourceCollectionName or cacheKey is null", new Object[]{collection.getCollectionName(), cacheKey});
                        }
                    }

                // Otherwise fetch the Resources as an Enumeration from the wrapped domain.
                } else {


                    // Used when caching is off, or when the wrapped domain is not a
                    // CacheableResourceManager.
                    try {
                        if (isResDomain3){
                            try {
                                enumeration = resourceDomain3.findResourcesByQuery(query, context);
                            } catch (QueryException qe) {
                                try {
                                    // Retry once on a stale connection, but only outside a transaction.
                                    if (qe.getCause() instanceof com.ibm.websphere.ce.cm.StaleConnectionException) {
                                        // WASUtils.noTransaction() returning false means a
                                        // transaction exists, so the query is not re-run inside
                                        // it.
                                        if (!WASUtils.noTransaction()) {
                                            if (log.isDebugEnabled()) {
                                                log.debug(methodName, "Caught stale connection exception.  Transaction exists.  Will not retry inside a possibly failed or failing transaction.  Rethrowing original QueryException", qe);
                                            }
                                            throw qe;
                                        } else {
                                            if (log.isDebugEnabled()) {
                                                log.debug(methodName, "Caught stale connection exception and not in a user transaction, will retry query", qe);
                                            }
                                        }
                                        enumeration = resourceDomain3.findResourcesByQuery(query, context);
                                    } else {
                                        if (log.isDebugEnabled()) {
                                            log.debug(methodName, "Caught Query Exception but it is not a StaleConnectionException.  Rethrowing original QueryException", qe);
                                        }
                                        throw qe;
                                    }
                                } catch (NoClassDefFoundError e) {
                                    log.error(ResourceDomainWrapper.class.getName(), methodName, "caught no class def found indicating that Personalization is not being run within WebSphere Application Server.  Connections will not be retried on StaleConnections.  Rethrowing original QueryException", e);
                                    throw qe;
                                }
                            }
                            // Only ResourceDomain3 results are wrapped in EnumerationProxy, which
                            // gets the collection name and cache key; ResourceDomain2 results are
                            // returned as they are.
                            if (caching) {
                                enumeration = new EnumerationProxy(enumeration, collection.getCollectionName(), cacheKey);
                            }
                        }
                        else if(isResDomain2){
                            ResourceContext rc = null;
                            if(context != null){
                                rc = context.getResourceContext();
                            }
                            enumeration = resourceDomain2.findResourcesByQuery(query, rc);
                        
                        } else {
                            // Only log the wrapper-to-concrete-mismatch, don't do anything else.
                            if (log.isDebugEnabled()) {
                                // For a wrapped ResourceDomain the enumeration stays null, and the
                                // finally block turns it into EMPTY_ENUMERATION.
                                log.debug(methodName, "wrapper-to-concrete-mismatch");
                            }
                        }
                    } catch(com.ibm.websphere.query.base.QueryException exc) {
                        // Although the method declares QueryException, a failure on this path is
                        // logged and the caller receives an empty enumeration.
                        log.error(ResourceDomainWrapper.class.getName(), methodName, "", exc);
                    } catch(RuntimeException exc) {
                        log.error(ResourceDomainWrapper.class.getName(), methodName, "", exc);
                    } finally {
                   
                        if(enumeration == null)
                            enumeration = EMPTY_ENUMERATION;

                    }

                }

            }

        }

        if (log.isEntryExitEnabled()) {
            log.exiting(ResourceDomainWrapper.class.getName(), methodName, enumeration);
        }
        return enumeration; 
    }
    
    /* (non-Javadoc)
	 * @see com.ibm.wcm.resources.MetadataConnectionProvider#getMetadataConnection(com.ibm.websphere.personalization.RequestContext)
	 */
	public Object getMetadataConnection(RequestContext context) {
		// Delegates only for a ResourceDomain3 that provides metadata connections; ResourceDomain
		// and ResourceDomain2 wrappers get null.
		if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
            return ((MetadataConnectionProvider)resourceDomain3).getMetadataConnection(context);
        }
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wcm.resources.MetadataConnectionProvider#closeMetadataConnection(java.lang.Object, com.ibm.websphere.personalization.RequestContext)
	 */
	public boolean closeMetadataConnection(Object connection, RequestContext context) {
		// When the wrapped domain provides no metadata connections, the connection is left
		// untouched and false is returned.
		if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
            return ((MetadataConnectionProvider)resourceDomain3).closeMetadataConnection(connection, context);
        }
		return false;
	}


	
	/* (non-Javadoc)
	 * @see com.ibm.wcm.resources.MetadataConnectionProvider#supportsMetadata()
	 */
	public boolean supportsMetadata() {
		// Short-circuits, so the cast and the delegated call happen only for a ResourceDomain3
		// that is a MetadataConnectionProvider.
		return isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider && ((MetadataConnectionProvider)resourceDomain3).supportsMetadata();
	}

	/**
	 * Like the other metadata accessors below, this returns null unless the wrapped
	 * ResourceDomain3 provides metadata.
	 */
	public String getMetadataSchemaName() {
        if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
            return ((MetadataConnectionProvider)resourceDomain3).getMetadataSchemaName();
        }
        return null;
    }


	public String getBaseTableName() {
        if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
            return ((MetadataConnectionProvider)resourceDomain3).getBaseTableName();
        }
        return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wcm.resources.MetadataConnectionProvider#getPrimaryKeyColumnNames()
	 */
	public String[] getPrimaryKeyColumnNames() {
        if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
            return ((MetadataConnectionProvider)resourceDomain3).getPrimaryKeyColumnNames();
        }
        return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wcm.resources.MetadataConnectionProvider#getMetadataCallback()
	 */
	public ISelectQueryCallback getMetadataCallback() {
        if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
            return ((MetadataConnectionProvider)resourceDomain3).getMetadataCallback();
        }
        return null;
	}

	/**
	 * @return the wrapped ResourceDomain3, or null if another domain type is wrapped
	 */
	public Object getResourceDomainObject() {
        if (isResDomain3) {
        	return resourceDomain3;
        } else {
        	return null;
        }
	}
	


}
