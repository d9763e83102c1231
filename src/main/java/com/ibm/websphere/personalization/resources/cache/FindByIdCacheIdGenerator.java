/*
 * Builds the cache id for a single resource looked up by its id, in the form prefix, collection
 * name, "/r/", resource id. The "/r/" segment keeps these ids apart from query-result ids, which
 * use "/q/" or "/qc/". For example, collection "News" and id "42" give "ibmpzn/News/r/42"; a null
 * argument is appended as the text "null" by StringBuffer.
 */
package com.ibm.websphere.personalization.resources.cache;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * Utility class that generates the Id that the cache uses when storing an object.
 *
 */
public class FindByIdCacheIdGenerator 
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, "
	  + "(C) Copyright Acme Software Ltd. 2001, 2004 - All Rights reserved. "
	  + "US Government Users Restricted Rights - Use, duplication "
	  + "or disclosure restricted by GSA ADP Schedule Contract with "
	  + "Acme Software Ltd.";  
  private static final Logger log = LogFactory.getLog(FindByIdCacheIdGenerator.class);
	
  private FindByIdCacheIdGenerator()
  {
  }
  
  public static String getId(String resourceCollectionName, String resourceId)
  {
    final String methodName = "getId";
	if (log.isEntryExitEnabled())
	{
	  log.entering(FindByIdCacheIdGenerator.class.getName(), methodName, new Object[]{resourceCollectionName, resourceId});
	}
	  
	String id = null;
	StringBuffer idBuffer = new StringBuffer();
	idBuffer.append("ibmpzn/");
	idBuffer.append(resourceCollectionName);
	idBuffer.append("/r/");
	idBuffer.append(resourceId);
	
	id = idBuffer.toString();
	
	if (log.isEntryExitEnabled())
	{
	  log.exiting(FindByIdCacheIdGenerator.class.getName(), methodName, id);
	}
	
	return id;

  }
}
