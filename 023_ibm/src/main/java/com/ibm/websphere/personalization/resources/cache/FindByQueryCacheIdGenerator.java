/*
 * Builds the cache id for a query's results. The query is rendered to a key string through
 * QueryCacheKeyCallback, and that key is joined with the resource collection name and, when
 * CacheManager gives one for the request, a custom cache key. The String overload can also be
 * called directly with a key that was already computed.
 */
package com.ibm.websphere.personalization.resources.cache;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.QueryException;

/**
 * Utility class that generates the Id that the cache uses when storing an object.
 * This id will be based on the unique string representation of the query.  If a custom key
 * is set, the custom key is added as a suffix to the id.
 *
 */
public class FindByQueryCacheIdGenerator 
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, "
	  + "(C) Copyright Acme Software Ltd. 2001, 2004 - All Rights reserved. "
	  + "US Government Users Restricted Rights - Use, duplication "
	  + "or disclosure restricted by GSA ADP Schedule Contract with "
	  + "Acme Software Ltd.";  
	private static final Logger log = LogFactory.getLog(FindByQueryCacheIdGenerator.class);
	
    private static FindByQueryCacheIdGenerator instance = null;
    
    protected FindByQueryCacheIdGenerator()
    {
    }
	
	public static String getId(String resourceCollectionName, Query query, RequestContext reqContext)
	{
	  final String methodName = "getId";
	  
	  if (log.isEntryExitEnabled())
	  {
	    log.entering(FindByQueryCacheIdGenerator.class.getName(), methodName, new Object[]{resourceCollectionName, query, reqContext});
	  }
	  
      String id = null;
  	  try
	  {
  		ISelectQueryCallback queryCallback = null;
		queryCallback = new QueryCacheKeyCallback();
	    // A QueryException here is logged at debug level and swallowed, so the method returns null
	    // instead of throwing.
	    String queryKey = query.buildString(queryCallback);
	    
	    id = getId(resourceCollectionName, queryKey, reqContext);

  	  }
  	  catch (QueryException ex)
  	  {
  		if (log.isDebugEnabled())
  		{
  			log.debug(methodName, "error " + ex.getMessage(), ex);
  		}
  	  }
	  
	  if (log.isEntryExitEnabled())
	  {
	    log.exiting(FindByQueryCacheIdGenerator.class.getName(), methodName, id);
	  }
	  
  	  return id;

	}
	
	
    public static String getId(String resourceCollectionName, String queryKey, RequestContext reqContext)
    {
	  final String methodName = "getId";
		
	  StringBuffer idBuffer = new StringBuffer();
	  
	  // With a null collection name the result is an empty string, not null.
	  if(resourceCollectionName != null)
	  {
      idBuffer.append("ibmpzn/");
      idBuffer.append(resourceCollectionName);
      String customCacheKey = CacheManager.getCustomCacheKey(reqContext);
      if (customCacheKey == null)
      {
      	// Plain ids use "/q/" and custom-keyed ids use "/qc/", so the two kinds stay apart:
      	// collection "News", query key "K" and custom key "en" give "ibmpzn/News/qc/K:en", while
      	// with no custom key the id is "ibmpzn/News/q/K".
      	idBuffer.append("/q/");
      	idBuffer.append(queryKey);
      }
      else
      {
    	idBuffer.append("/qc/");
    	idBuffer.append(queryKey);
    	idBuffer.append(":");
    	idBuffer.append(customCacheKey);
      }
	}
	else
	{
	  if (log.isDebugEnabled())
	  {			  	
        log.debug(methodName, "error ResourceCollection name is null");
	  }
	}

	  return idBuffer.toString();
    }

}
