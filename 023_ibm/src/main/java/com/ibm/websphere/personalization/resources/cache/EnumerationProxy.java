/*
 * Wraps a query's result enumeration so its elements are read lazily, recorded in a list as they
 * are read, and replayed from that list once the source is used up. The source is used up either
 * by reading through nextElement or by a forced consume() from size, copy, getFirstObject or
 * finalize. setConsumed then drops the source and offers this proxy to CacheManager under the
 * collection name and cache key, unless the collection's maximum cacheable result size is
 * exceeded. copy() builds a new proxy over the same list with its own index starting at zero.
 */
package com.ibm.websphere.personalization.resources.cache;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * EnumerationProxy class that wraps an enumeration of objects returned by a query.
 */
public class EnumerationProxy implements Enumeration, Serializable {

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, "
      + "(C) Copyright Acme Software Ltd. 2001, 2004 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with "
	  + "Acme Software Ltd.";  
  private static final Logger log = LogFactory.getLog(EnumerationProxy.class);
  /**
   * True once the source has been fully read and the list holds every element; it decides whether
   * reads go to the enumeration or to the list.
   */
  private boolean consumed = false;
  /**
   * Not serialized; it is set to null on consumption, so a serialized proxy only carries the
   * list-backed state.
   */
  private transient Enumeration enumeration;
  private List list = null;
  private String resourceCollectionName = null;
  private String cacheKey = null;
  /**
   * Number of elements already handed out by nextElement; in both modes it is also the position in
   * the list of the next element.
   */
  private int index = 0;
  
  public EnumerationProxy(Enumeration enumeration, String resourceCollectionName, String cacheKey)
  {
    this.enumeration = enumeration;
    this.list = new ArrayList();
    this.resourceCollectionName = resourceCollectionName;
    this.cacheKey = cacheKey;
  }
  
  /**
   * Used by copy over a list that is already complete, so it starts consumed at index zero and
   * does not offer itself to the cache again.
   */
  protected EnumerationProxy(List list, String resourceCollectionName, String cacheKey)
  {
    this.list = list;
    this.consumed = true;
    this.resourceCollectionName = resourceCollectionName;
    this.cacheKey = cacheKey;
  }
  
  public synchronized boolean hasMoreElements()
  {
    if(!consumed)
      return enumeration.hasMoreElements();

    return index < list.size();
  }
  
  public synchronized Object nextElement()
  {
    Object element = null;
    // Checking first means an exhausted proxy throws NoSuchElementException in either mode.
    if (!this.hasMoreElements())
      throw new NoSuchElementException("No more elements present");

    if(!consumed)
    {
      element = enumeration.nextElement();
      list.add(element);
      index++;
      // Reading the last element switches to list mode and triggers caching at once, without
      // waiting for another call.
      if(!hasMoreElements())
        setConsumed();
    }
    else
    {
      element = list.get(index);
      index++;
    }
    return element;
  }
  
  public EnumerationProxy copy()
  {
    // The copy must see every element, so the rest of the source is read first; this may also put
    // this proxy in the cache.
    if(!consumed)
      consume();
    
    return new EnumerationProxy(list, resourceCollectionName, cacheKey);
  }
  
  public int size()
  {
    // Reads ahead without moving index, so iteration continues from the list: after 2 of 5
    // elements are read, size reads the other 3, returns 5, and the next nextElement returns
    // list.get(2).
    if(!consumed)
      consume();

    return this.list.size();
  }
  
  public int getIndex()
  {
    return index;
  }
  
  
  public synchronized void consume()
  {
    if (log.isEntryExitEnabled()) {
      log.entering(EnumerationProxy.class.getName(), "consume");
    }

    if(!consumed)
    {
      // Appends after whatever nextElement already stored, so the list keeps the source's order.
      while(enumeration.hasMoreElements())
      {
        Object obj = enumeration.nextElement();
        list.add(obj);
      }
      setConsumed();
    }

    if (log.isEntryExitEnabled()) {
      log.exiting(EnumerationProxy.class.getName(), "consume");
    }

  }
  
  protected void setConsumed()
  {
    if (log.isEntryExitEnabled()) {
      log.entering(EnumerationProxy.class.getName(), "setConsumed");
    }

    // consumed must be true before cache() runs, because cache() calls size(), which would
    // otherwise call consume() again.
    this.consumed = true;
    this.enumeration = null;
    cache();

    if (log.isEntryExitEnabled()) {
      log.exiting(EnumerationProxy.class.getName(), "setConsumed");
    }
  }
  
  protected void cache()
  {
    if((resourceCollectionName != null) && (cacheKey != null))
    {
    	//see if we should cache this enumeration.  It must not exceed the maximum result size to cache for the collection
    	int maxSize = CacheManager.getMaxResultSizeToCache(resourceCollectionName);
    	// A negative maximum means no limit; with a maximum of 100, a 150-element result is not
    	// cached, and with a maximum of 0 only an empty result is.
    	if (maxSize>=0 && maxSize < this.size())
    	{
    		if (log.isDebugEnabled())
    		{
    			log.debug("cache", "Enum size exceeds max enum to cache.  "
    					+"Enum will not be cached.", new Object[]{resourceCollectionName, Integer.toString(this.size()), Integer.toString(CacheManager.getMaxResultSizeToCache(resourceCollectionName))});
    		}
    	}
    	else
    	{
	      String cacheName = CacheManager.getCacheName(resourceCollectionName, (short) 0);
	      // Stores this proxy itself, not a copy.
	      CacheManager.put(cacheName, cacheKey, this);
    	}
    }
    else
    {   
      if (log.isDebugEnabled())
      {
        log.debug("cache", "resourceCollectionName or cacheKey is null", new Object[]{resourceCollectionName, cacheKey});
      }
    }    
  }
  
  /**
   * Convenience method to get the 1st object in the list.
   * 
   * @return the first object in the list, or null if the list is empty
   */
  public Object getFirstObject()
  {
	    if(!consumed)
	        consume();

	    Object o = null;
	    if ((list!=null) && (list.size()>0))
	    	o = list.get(0);
	    return o;
  }
  
  @Override
  protected void finalize() throws Throwable {
      // A partly read proxy reads out its source, and so offers its results to the cache, before
      // it is collected.
      if(!consumed)
        consume();
    super.finalize();
  }
}
