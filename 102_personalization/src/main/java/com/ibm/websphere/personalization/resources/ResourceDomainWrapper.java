/*
 * Adapts a resource domain written against any of three interface generations into one object that
 * answers all of them, plus the metadata-connection calls. Each constructor stores the domain in
 * its own field and raises the matching flag, and every lookup picks its branch from those flags.
 * The RequestContext lookups add a result cache keyed by collection name when that collection's
 * cache is on and the request is not in preview mode. In preview mode they fold the request's
 * preview resource into the results by copying bean properties. Runtime failures from the wrapped
 * domain are mostly logged and swallowed, and most enumeration lookups hand back a shared empty
 * enumeration instead of null.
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
import com.ibm.websphere.query.callbacks.DB2SqlSelectQueryCallback;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Wrapper around a resource domain that implements <code>ResourceDomain</code>,
 * <code>ResourceDomain2</code> or <code>ResourceDomain3</code>. Calls are forwarded
 * to whichever of these interfaces the wrapped domain implements.
 */
 
public class ResourceDomainWrapper implements ResourceDomain2, ResourceDomain3, MetadataConnectionProvider {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002";

    private static final Logger log = LogFactory.getLog(ResourceDomainWrapper.class);
    
    /**
     * Shared, stateless empty result returned in place of null so callers can iterate without a
     * null check; nextElement throws NoSuchElementException, as the Enumeration contract requires
     * for an exhausted enumeration.
     */
    private static final Enumeration EMPTY_ENUMERATION = new Enumeration() {
        public boolean hasMoreElements() { return false; }
        public Object nextElement() {
        	throw new NoSuchElementException("No more Elements present "); }
    };
    
    /**
     * One instance shared by every wrapper; findResourcesByQuery with a RequestContext sends the
     * query here instead of to the wrapped domain when the request carries QUERY_DEBUG_KEY.
     */
    private static final ResourceDomain3 QUERY_DOMAIN = new QueryGeneratingResourceManager();
    /**
     * Request attribute name checked by findResourcesByQuery; any non-null value switches the call
     * to QUERY_DOMAIN and skips both the cache and the wrapped domain.
     */
    public static final String QUERY_DEBUG_KEY = "ibmpzn:debug:query";
    
    /**
     * Each constructor assigns exactly one of these three fields; the other two stay null.
     */
    protected ResourceDomain resourceDomain1; 
    protected ResourceDomain2 resourceDomain2; 
    protected ResourceDomain3 resourceDomain3;
	
    /**
     * These flags mirror the field the constructor set and drive every dispatch, so the branch
     * taken depends on which constructor ran, not on an instanceof test of the domain.
     */
    protected boolean isResDomain1 = false;
	protected boolean isResDomain2 = false;
	protected boolean isResDomain3 = false;
	
	/**
	 * Nothing in this class assigns it, so the overloads without a context forward a null
	 * ResourceContext.
	 */
	private static ResourceContext dummyResContext = null;

	protected String className = null;
	/**
	 * Supplies the collection name for cache names and keys, and in findResourcesByProperty the
	 * resource class name a preview resource must match.
	 */
	protected ResourceCollection collection; 
	
	/**
	 * Which constructor runs is fixed by the argument's static type, and that choice decides which
	 * interface every later call goes through.
	 */
	public ResourceDomainWrapper(ResourceDomain domain, ResourceCollection cm) {
        this.resourceDomain1 = domain;
        this.isResDomain1 = true;
        this.collection = cm;
	}

	public ResourceDomainWrapper(ResourceDomain2 domain, ResourceCollection cm) {
        this.resourceDomain2 = domain;
		this.isResDomain2 = true;
        this.collection = cm;
	}
	public ResourceDomainWrapper(ResourceDomain3 domain, ResourceCollection cm) {
        this.resourceDomain3 = domain;
		this.isResDomain3 = true;
        this.collection = cm;
	}
    
	/* Return true if dynamic attributes are supported by the underlying resource domain
	 */
	public boolean areDynamicAttributesSupported() {
		final String methodName = "areDynamicAttributesSupported";

		if (log.isEntryExitEnabled())
			log.entering(ResourceDomainWrapper.class.getName(), "areDynamicAttributesSupported");

		// Only resourceDomain1 is consulted; any Throwable from the call is logged at debug level
		// and the result stays false.
		boolean result = false;
		try
		{
			result = resourceDomain1.areDynamicAttributesSupported();
		}
		catch (java.lang.Throwable t) {
			if (log.isDebugEnabled())
				log.debug("areDynamicAttributesSupported", t.getMessage(), t);
		}
		
		return result;
	}
	
	/**
	* Get a resource with the specified id.
	* @param id Identifies the resource to be returned.
	* @return The resource corresponding to the specified id.
	*/
     
	public Resource findById (String id) {
		final String methodName = "findById";

		if (log.isEntryExitEnabled())
			log.entering(ResourceDomainWrapper.class.getName(), "findById", new Object[] { id });

		// Forwards with the null dummyResContext, so the answer comes from findById(String,
		// ResourceContext) and its dispatch.
		Resource res = findById (id, dummyResContext);

		if (log.isEntryExitEnabled())
			log.exiting(ResourceDomainWrapper.class.getName(), "findById", res);

		return res;

	}
	
	/**
	* Return the resources whose given property has the given value.
	* @param propertyName Identifies the resource attribute name to filter on
	* @param propertyValue value of the attribute to filter on
	* @return The Enumeration of matching resources
	*/
     
	public Enumeration findResourcesByProperty (String propertyName, String propertyValue){
		final String methodName = "findResourcesByProperty";

		if (log.isEntryExitEnabled())
			log.entering(ResourceDomainWrapper.class.getName(), "findResourcesByProperty", new Object[] { propertyName, propertyValue });

		// Forwards with the null dummyResContext; the three-argument overload supplies the
		// dispatch and the empty-enumeration fallback.
		Enumeration enumeration = findResourcesByProperty (propertyName, propertyValue, dummyResContext);
		
		if (log.isEntryExitEnabled())
			log.exiting(ResourceDomainWrapper.class.getName(), "findResourcesByProperty", enumeration);

		return enumeration;

	}

	public Enumeration findResourcesByQueryString (String query, String queryLanguage)  
	throws QueryLanguageNotSupportedException {
		
		final String methodName = "findResourcesByQueryString";

		if (log.isEntryExitEnabled())
			log.entering(ResourceDomainWrapper.class.getName(), "findResourcesByQueryString", new Object[] { query, queryLanguage });

		Enumeration enumeration = null;
		try
		{
			// Anything not flagged as a ResourceDomain2 goes to resourceDomain1; there is no
			// ResourceDomain3 branch in this method.
			if (isResDomain2==true) {
				enumeration = resourceDomain2.findResourcesByQueryString(query, queryLanguage);
			} else {
				enumeration = resourceDomain1.findResourcesByQueryString(query, queryLanguage);
			}
 
		}
		catch (RuntimeException t) {
			log.error(ResourceDomainWrapper.class.getName(), "findResourcesByQueryString", "", t);
		}
		finally
		{
			// The finally block turns a null from the domain, or a RuntimeException that left the
			// variable null, into EMPTY_ENUMERATION; a QueryLanguageNotSupportedException still
			// propagates to the caller after it runs.
			if (enumeration == null) {
				enumeration = EMPTY_ENUMERATION;
			}
		}
 
		
		if (log.isEntryExitEnabled())
			log.exiting(ResourceDomainWrapper.class.getName(), "findResourcesByQueryString", enumeration);

		return enumeration;

	}

	/**
	 * Return true if the query language is supported by the resource domain
	 * @param queryLanguage  the query language
	 * @return true if the supplied query language is supported by the underlying resource domain
	 */
	
	public boolean isQueryLanguageSupported (String queryLanguage) {
		
		final String methodName = "isQueryLanguageSupported";

		if (log.isEntryExitEnabled())
			log.entering(ResourceDomainWrapper.class.getName(), "isQueryLanguageSupported", new Object[] { queryLanguage });

		// Stays false when the domain throws a RuntimeException and when neither older flag is
		// set, since only the two older interfaces are asked here.
		boolean supported = false;
		try
		{
			if (isResDomain2==true) {
				supported = resourceDomain2.isQueryLanguageSupported(queryLanguage);
			} else if (isResDomain1==true) {
				supported = resourceDomain1.isQueryLanguageSupported(queryLanguage);
			} else {
		    	if (log.isDebugEnabled())
		    		log.debug("isQueryLanguageSupported", "wrapper-to-concrete-mismatch");
			}
		}
		catch (RuntimeException e) {
			log.error(ResourceDomainWrapper.class.getName(), "isQueryLanguageSupported", "", e);
		}
		

		if (log.isEntryExitEnabled())
			log.exiting(ResourceDomainWrapper.class.getName(), "isQueryLanguageSupported", new Boolean(supported));

		return supported;

	}

	/**
	 * Get the resource with the specified id.
	 * @param id Identifies the resource to be returned.
	 * @param  resContext the current resourceContext
	 */
	public Resource findById (String id, ResourceContext resContext) {
		
		final String methodName = "findById";

		if (log.isEntryExitEnabled())
			log.entering(ResourceDomainWrapper.class.getName(), "findById", new Object[] { id, resContext });

		// Returns null, not a marker, when the domain finds nothing, throws a RuntimeException, or
		// neither older flag is set; resourceDomain1 receives only the id because its findById
		// takes no context.
		Resource res = null;
		try
		{
			if (isResDomain2) {
				res = resourceDomain2.findById(id, resContext);
			} else if (isResDomain1){
				res = resourceDomain1.findById(id);
		    } else
		    	if (log.isDebugEnabled())
		    		log.debug("findById", "wrapper-to-concrete-mismatch");
		}
		catch (RuntimeException e) {
			log.error(ResourceDomainWrapper.class.getName(), "findById", "", e);
		}
		
		if (log.isEntryExitEnabled())
			log.exiting(ResourceDomainWrapper.class.getName(), "findById", res);
		
		return res;
	}
	
	/**
	 * Return the resources whose given property has the given value.
	 * @param propertyName Identifies the resource attribute name to filter on
	 * @param propertyValue value of the attribute to filter on
	 * @param  resContext the current resourceContext
	 */

    public Enumeration findResourcesByProperty (String propertyName, String propertyValue, ResourceContext resContext) {
		
		final String methodName = "findResourcesByProperty";

		if (log.isEntryExitEnabled())
			log.entering(ResourceDomainWrapper.class.getName(), "findResourcesByProperty", new Object[] { propertyName, propertyValue, resContext });
		
        // Unlike findById, the finally block guarantees a non-null result; resourceDomain1 gets no
        // context argument.
        Enumeration enumeration = null;
        try
        {
            if(isResDomain2)
                enumeration = resourceDomain2.findResourcesByProperty(propertyName, propertyValue, resContext);
            else if(isResDomain1)
                enumeration = resourceDomain1.findResourcesByProperty(propertyName, propertyValue);
            else if(log.isDebugEnabled())
                log.debug("findResourcesByProperty", "wrapper-to-concrete-mismatch");
        }
        catch(RuntimeException e)
        {
            log.error(ResourceDomainWrapper.class.getName(),
                    "findResourcesByProperty", "", e);
        }
        finally {
            if(enumeration == null)
                enumeration = ResourceDomainWrapper.EMPTY_ENUMERATION;
        }
        
        if (log.isEntryExitEnabled())
			log.exiting(ResourceDomainWrapper.class.getName(), "findResourcesByProperty", enumeration);
		
        return enumeration;
	}

	/**
	 * Return the resources matching the specified query.
	 * @param query a database query object identifying some set of resources 
	 * @param  resContext the current resourceContext
	 */
	
	public Enumeration findResourcesByQuery (Query query, ResourceContext resContext) throws QueryException {
		
		final String methodName = "findResourcesByQuery";

		if (log.isEntryExitEnabled())
			log.entering(ResourceDomainWrapper.class.getName(), "findResourcesByQuery", new Object[] { query, resContext });

		Enumeration enumeration = null;
		if (enumeration != null) {
	  		if (log.isDebugEnabled())
	  			log.debug("findResourcesByQuery", "cache hit");
	  			
		} else {
		  	try	{
				if (isResDomain2) {
				     enumeration = resourceDomain2.findResourcesByQuery(query, resContext);
				} else if (isResDomain1) {
					// A plain ResourceDomain only takes query strings, so the Query is rendered to
					// SQL text through a DB2 select callback and sent with the language name
					// "SQL".
					ISelectQueryCallback queryCallback = new DB2SqlSelectQueryCallback();
					String queryString = query.buildString(queryCallback);
					enumeration = resourceDomain1.findResourcesByQueryString(queryString, "SQL");
			    } else
			    	if (log.isDebugEnabled())
			    		log.debug("findResourcesByQuery", "wrapper-to-concrete-mismatch");
			}
			catch (QueryLanguageNotSupportedException e) {		
				// If that domain rejects SQL, the error is logged and the caller gets
				// EMPTY_ENUMERATION instead of the exception.
				log.error(ResourceDomainWrapper.class.getName(), "findResourcesByQuery", "unsupported language, SQL", e);
			}
			catch (RuntimeException e) {
				log.error(ResourceDomainWrapper.class.getName(), "findResourcesByQuery", "", e);
			}
			finally {
		        if(enumeration == null)
		            enumeration = ResourceDomainWrapper.EMPTY_ENUMERATION;
		    }
			
		}
        if (log.isEntryExitEnabled())
			log.exiting(ResourceDomainWrapper.class.getName(), "findResourcesByQuery", enumeration);
		return enumeration;

	}
	
	/**
	 * Copies every non-null bean property of the source resource onto the target resource,
	 * provided the target's class is the source's class or a subclass of it.
	 * Used to merge a previewed resource with the stored one.
	 * @param resSrc the resource to copy properties from
	 * @param resTarget the resource to copy properties into
	 */

    public static void mergeMultiValueProperties (Resource resSrc, Resource resTarget) {
		final String methodName = "mergeMultiValueProperties";

		if (log.isEntryExitEnabled())
			log.entering(ResourceDomainWrapper.class.getName(), "mergeMultiValueProperties", new Object[] { resSrc, resTarget });
		
                // A null on either side makes the merge a no-op.
                if (resSrc==null || resTarget == null)
                    return;
                // Properties are introspected from the source's class only, so the assignability
                // test guarantees the target has every getter and setter found. Example: source
                // name "a", title null onto target name "b", title "t" leaves the target with name
                // "a", title "t".
                Class resClass = resSrc.getClass();
                // make sure the target's class is the source's class or a subclass of it
                if (resClass.isAssignableFrom(resTarget.getClass())) {
                    try {
                        BeanInfo beanInfo = Introspector.getBeanInfo(resClass);
                        PropertyDescriptor[] mods = beanInfo.getPropertyDescriptors();
                        for (int i = 0; i < mods.length; i++) {
                            Method get = mods[i].getReadMethod();
                            Method set = mods[i].getWriteMethod();
                            // Read-only and write-only properties are skipped, since both
                            // accessors are needed to copy.
                            if (get != null && set != null) {
                                // A failure on one property is ignored and the loop moves on to
                                // the next, so a partial copy is possible.
                                try {
                                    // A null argument array calls the getter with no arguments; a
                                    // null value is not copied, so the target keeps its own.
                                    Object value = get.invoke(resSrc,null);
                                    if (value != null){
                                        Object params[] = {value};
                                        set.invoke(resTarget, params);
                                    }
                                } catch (Exception exc) {

                                }
                            }
                        }
                    } catch (IntrospectionException ie) {
                       // An introspection failure leaves the target untouched.
                       log.debug("mergeMultiValueProperties", "", ie);
                    }

                }

        if (log.isEntryExitEnabled())
			log.exiting(ResourceDomainWrapper.class.getName(), "mergeMultiValueProperties");

	}

	public Resource findById (String id, RequestContext reqContext) {
		final String methodName = "findById";

		if (log.isEntryExitEnabled())
			log.entering(ResourceDomainWrapper.class.getName(), "findById", new Object[] { id, reqContext });
		
		// Caching is off in preview mode, so a resource merged with preview values below is never
		// stored in or served from the cache; reqContext must be non-null here.
		boolean caching = CacheManager.isCacheEnabled(collection.getCollectionName()) &&
			!reqContext.isPreviewMode();
		Resource res = null;
      	String cacheName = null;
    	String cacheKey = null;

    	if (caching) {
    		// The cache name is derived from the collection name, and the key from the collection
    		// name plus the id, so each collection keeps its own entries.
    		cacheName = CacheManager.getCacheName(collection.getCollectionName(), (short) 0);
  			cacheKey = FindByIdCacheIdGenerator.getId(collection.getCollectionName(), id);
  			res = (Resource)CacheManager.get(cacheName, cacheKey);

	  		if (res != null)
	  			if (log.isDebugEnabled())
	  				log.debug("findById", "cache hit", res);
	  			
		}
		
		if (res == null) {
		  	if (caching) {
		  		if (log.isDebugEnabled())
		  			log.debug("findById", "cache miss");
		  	}

		  	try	{
				// Dispatch tries the newest interface first; a ResourceDomain2 gets the
				// ResourceContext taken from the request, or null when there is no request
				// context, and a plain ResourceDomain only the id.
				if (isResDomain3) {
				     res = resourceDomain3.findById(id, reqContext);
				} else if (isResDomain2) {
					ResourceContext resContext = null;
					if (reqContext != null) {
					     resContext = reqContext.getResourceContext();
					}
				     res = resourceDomain2.findById(id, resContext);
			    } else {
					res = resourceDomain1.findById(id);
			    }
			}
			catch (RuntimeException e) {
				log.error(ResourceDomainWrapper.class.getName(), "findById", "", e);
			}
		 	// After a miss, stores whatever the domain returned, including a null left by a failed
		 	// lookup, under the key checked above.
		 	if (caching) {
	       		CacheManager.put(cacheName, cacheKey, res);
		  	}
		}
		
		
		// The preview resource is merged only when its id equals the found resource's id and both
		// have the same class name; its non-null properties then overwrite the fetched resource's
		// values in place.
		if (reqContext.isPreviewMode()) {
		  	 Resource previewRes = reqContext.getPreviewUserResource();
			 if (previewRes != null && res != null){
			     //---------------------------------------------------------------------
			     //Merge the properties of the preview resource
			     //into the resource that was found
			     //---------------------------------------------------------------------
			     if (previewRes!=null && res!=null && previewRes.getId()!=null && previewRes.getId().equals(res.getId())) {
			          if (previewRes.getClass().getName().equals(res.getClass().getName())){
					         mergeMultiValueProperties (previewRes, res);
					  }
			     }
			}
			
		}

		if (log.isEntryExitEnabled())
			log.exiting(ResourceDomainWrapper.class.getName(), "findById", res);
		
		return res;
	}
		
    public Enumeration findResourcesByProperty (String propertyName, String propertyValue, RequestContext reqContext) {
		final String methodName = "findResourcesByProperty";

		if (log.isEntryExitEnabled())
			log.entering(ResourceDomainWrapper.class.getName(), "findResourcesByProperty", new Object[] { propertyName, propertyValue, reqContext });

		Enumeration enumeration = null;
        try
        {
        	// Same newest-first dispatch as findById; a RuntimeException resets the result to
        	// EMPTY_ENUMERATION before preview handling.
        	if (isResDomain3) {
			     enumeration = resourceDomain3.findResourcesByProperty(propertyName, propertyValue, reqContext);
			} else
        	if (isResDomain2) {
				ResourceContext resContext = null;
				if (reqContext != null) {
				     resContext = reqContext.getResourceContext();
				}
			     enumeration = resourceDomain2.findResourcesByProperty(propertyName, propertyValue, resContext);
		    } else {
				enumeration = resourceDomain1.findResourcesByProperty(propertyName, propertyValue);
		    }
        }
        catch (java.lang.RuntimeException e)
        {
            log.error(ResourceDomainWrapper.class.getName(), "findResourcesByProperty", "", e);
            enumeration = EMPTY_ENUMERATION;
        }
        
        // In preview mode, when the preview resource is of the collection's resource class and
        // itself matches the filter, it is placed first in the result and the stored resources are
        // appended behind it.
        if (reqContext != null && reqContext.isPreviewMode())
  	      {
  	         try{
  	              Resource r = reqContext.getPreviewUserResource();
                 if ( r != null && r.getClass().getName().equals(collection.getResourceClass()))
                 {
                    // Derives the getter from the property name by upper-casing its first letter:
                    // "color" gives "getColor" and "x" gives "getX"; an empty name makes substring
                    // throw, which the outer catch logs, leaving the domain's results unchanged.
                    String base = propertyName.substring(0,1);
                    base = base.toUpperCase();
                    if(propertyName.length()>1)
                        base = base + propertyName.substring(1);

                     String getter = "get" + base;
                     // A missing getter or a failing invocation is likewise logged by the outer
                     // catch, and the domain's results are returned without the preview resource.
                     Method meth = r.getClass().getMethod(getter,null);
                     Object val = meth.invoke(r,null);
                     // Null matches null; otherwise equals decides, so a getter returning, say, an
                     // Integer never matches the String propertyValue.
                     if ((val == null && propertyValue==null) || (val != null && val.equals(propertyValue)))
                     {
                        Vector v = new Vector();
                        v.addElement(r);
                        // A failure while draining is logged and ends the copy; the results read
                        // so far are kept.
                        try{
                             // A stored resource with the preview resource's id is not added;
                             // instead its non-null properties are copied onto the preview
                             // resource, which needs the preview's class to be the stored one or a
                             // subclass. Stored resources with a null id are always kept.
                             String prevId = r.getId();
                             while(enumeration.hasMoreElements()) {
                                  Resource valRes = (Resource) enumeration.nextElement();
                                  if (valRes.getId() == null || !valRes.getId().equals(prevId)){
                                     v.addElement(valRes);
                                  }
                                  else
                                     mergeMultiValueProperties (valRes, r);
                             }
                        } catch (Exception exc) {
                             log.error(ResourceDomainWrapper.class.getName(), "findResourcesByProperty", "", exc);
                        }
                        // The domain's enumeration has been drained into the vector, so the
                        // vector's enumeration must replace it.
                        enumeration = v.elements();
                     }
                 }
           } catch (Exception e2) {
                 log.error(ResourceDomainWrapper.class.getName(), "findResourcesByProperty", "", e2);
             }
          }
        
	    // Covers a null from the domain when no preview replacement took place.
	    if(enumeration == null)
         enumeration = EMPTY_ENUMERATION;
     
		if (log.isEntryExitEnabled())
			log.exiting(ResourceDomainWrapper.class.getName(), "findResourcesByProperty", enumeration);

		return enumeration;

	}

	public Enumeration findResourcesByQuery (Query query, RequestContext reqContext) throws QueryException {
		final String methodName = "findResourcesByQuery";

		if (log.isEntryExitEnabled())
			log.entering(ResourceDomainWrapper.class.getName(), "findResourcesByQuery", new Object[] { query, reqContext });

		Enumeration enumeration = null;
		//---------------------------------
		// If the query debug key is set
		// on the request, hand the query
		// to the query-generating domain
		// instead.
		//---------------------------------
		if (reqContext.getRequestAttribute(QUERY_DEBUG_KEY) != null) {
			// This path skips the cache, the flags and the stale-connection handling; its result
			// is returned as is, without the null-to-empty replacement, and a QueryException from
			// it reaches the caller.
			enumeration = QUERY_DOMAIN.findResourcesByQuery(query,reqContext);
		} else {
			boolean caching = CacheManager.isCacheEnabled(collection.getCollectionName()) &&
				!reqContext.isPreviewMode();
	      	String cacheName = null;
	    	String cacheKey = null;
	
	    	if (caching) {
	    		cacheName = CacheManager.getCacheName(collection.getCollectionName(), (short) 0);

	  			// Unlike findById, the key also depends on the query and the request context, so
	  			// the same query under different contexts can cache separately.
	  			cacheKey = FindByQueryCacheIdGenerator.getId(collection.getCollectionName(), query, reqContext);

	  			enumeration = (Enumeration)CacheManager.get(cacheName, cacheKey);
	
		  		if (enumeration != null)
		  			if (log.isDebugEnabled())
		  				log.debug("findResourcesByQuery", "cache hit", enumeration);
		  			
			}
			
			if (enumeration == null) {
			  	if (caching) {
			  		if (log.isDebugEnabled())
			  			log.debug("findResourcesByQuery", "cache miss");
			  	}
			  	
			  	try	{
			  		
			  		if (isResDomain3)
			  		{
			  			try
			  			{
							enumeration = resourceDomain3.findResourcesByQuery(query,reqContext);
						}
			  			catch (QueryException qe) {
							// The instanceof test needs the WebSphere class; where it cannot be
							// loaded the NoClassDefFoundError below is caught and the original
							// exception rethrown.
							try {
				  				
			  					//---------------------------------
			  					// StaleConnectionException and
			  					// WASUtils need WebSphere
			  					// Application Server classes.
			  					//---------------------------------
			  					if (qe.getCause() instanceof StaleConnectionException) {
				                	// Retries exactly once, and only outside a user transaction; a
				                	// failure of the retry is not retried again.
				                	if (WASUtils.noTransaction())
				                	{
				                		if (log.isDebugEnabled())
				                			log.debug("findResourcesByQuery", "Caught stale connection exception and not in a user transaction, will retry query", qe);
				                		
				                		enumeration = resourceDomain3.findResourcesByQuery(query,reqContext);
				                	}
									else
									{
				                		if (log.isDebugEnabled())
				                			log.debug("findResourcesByQuery", "Caught stale connection exception.  Transaction exists.  Will not retry inside a possibly failed or failing transaction.  Rethrowing original QueryException", qe);
				                		
										throw qe;
									}			  						
			  					} else {
				                	if (log.isDebugEnabled())
				                		log.debug("findResourcesByQuery", "Caught Query Exception but it is not a StaleConnectionException.  Rethrowing original QueryException", qe);

				                	throw qe;
			  					}
							}
							catch (NoClassDefFoundError ncdfe) {
			                	log.error(ResourceDomainWrapper.class.getName(), "findResourcesByQuery", "caught no class def found indicating that Personalization is not being run within WebSphere Application Server.  Connections will not be retried on StaleConnections.  Rethrowing original QueryException", ncdfe);
			                	throw qe;
			                }
			  			} 
			  		}
			  		
			     	// This runs after the ResourceDomain3 lookup whatever the wrapped type is, and
			     	// the result of either lookup is wrapped for the cache when caching is on.
					if (isResDomain2) {
						// A ResourceDomain2 gets the request's ResourceContext, or null when the
						// request context is null.
						ResourceContext resContext = null;
						if (reqContext != null) {
						     resContext = reqContext.getResourceContext();
						}
				     enumeration = resourceDomain2.findResourcesByQuery(query, resContext);
				    } else {
						if (log.isDebugEnabled())
				    		log.debug("findResourcesByQuery", "wrapper-to-concrete-mismatch");
				    }
			     	// No CacheManager.put is made here, unlike findById; the proxy receives the
			     	// collection name and the key instead.
			     	if (caching) {
			     		// Wrap the result in a proxy tied to the cache key
			     		enumeration = new EnumerationProxy(enumeration, collection.getCollectionName(), cacheKey);
			     	}
				}
				catch (QueryException e) {		
					// Every QueryException thrown in the try block, including those rethrown by
					// the stale-connection handling, ends here: it is logged and the caller gets
					// EMPTY_ENUMERATION instead of the exception.
					log.error(ResourceDomainWrapper.class.getName(), "findResourcesByQuery", "", e);
				}
				catch (RuntimeException e) {
					log.error(ResourceDomainWrapper.class.getName(), "findResourcesByQuery", "", e);
				}
		        finally {
			        // A null result or a logged failure becomes EMPTY_ENUMERATION, so this branch
			        // never returns null.
			        if(enumeration == null)
			            enumeration = ResourceDomainWrapper.EMPTY_ENUMERATION;
		         }
			}
		}
		if (log.isEntryExitEnabled())
			log.exiting(ResourceDomainWrapper.class.getName(), "findResourcesByQuery", enumeration);
		
		return enumeration;
	}

	//---------------------------------------
	// These methods delegate to the wrapped
	// ResourceDomain3 domain when it is a
	// MetadataConnectionProvider.
	//---------------------------------------

	
	public Object getMetadataConnection(RequestContext context) {
		// The metadata methods answer only when the wrapped domain is a ResourceDomain3 that also
		// implements MetadataConnectionProvider; otherwise they return null or false without
		// calling anything.
		Object connection = null;
		if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
			connection = ((MetadataConnectionProvider)resourceDomain3).getMetadataConnection(context);
		}
		return connection;
	}
	
	/**
	 * Reports false when there is no provider to close the connection, whatever the connection
	 * object is.
	 */
	public boolean closeMetadataConnection(Object connection, RequestContext context) {
		boolean closed = false;
		if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
			closed = ((MetadataConnectionProvider)resourceDomain3).closeMetadataConnection(connection,context);
		}
		return closed;
	}
	
	public boolean supportsMetadata() {
		// The && chain stops before the cast when the domain is not a provider, and all three
		// conditions must hold for true.
		return (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider && ((MetadataConnectionProvider)resourceDomain3).supportsMetadata());
	}
	
	public String getMetadataSchemaName() {
		String schemaName = null;
		if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
			schemaName = ((MetadataConnectionProvider)resourceDomain3).getMetadataSchemaName();
		}
		return schemaName;
	}
	
	public String getBaseTableName() {
		String baseTableName = null;
		if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
			baseTableName = ((MetadataConnectionProvider)resourceDomain3).getBaseTableName();
		}
		return baseTableName;
	}
	
	/**
	 * Returns the provider's array as given, or null when there is no provider.
	 */
	public String[] getPrimaryKeyColumnNames() {
		String[] primaryKeys = null;
		if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
			primaryKeys = ((MetadataConnectionProvider)resourceDomain3).getPrimaryKeyColumnNames();
		}
		return primaryKeys;
	}
	
	public ISelectQueryCallback getMetadataCallback() {
		ISelectQueryCallback callback = null;
		if (isResDomain3 && resourceDomain3 instanceof MetadataConnectionProvider) {
			callback = ((MetadataConnectionProvider)resourceDomain3).getMetadataCallback();
		}
		return callback;
	}
	
}
