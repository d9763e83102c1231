/*
 * Wraps a parent Cache so each value is held through a SoftReference that the garbage collector
 * may clear under memory pressure; get unwraps it and reports each read, hit or miss, to Pmi.
 */
package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.services.pmi.Pmi;

import java.lang.ref.SoftReference;

public class SoftCache implements Cache
{
  private Cache cache;
  private String cacheName;

  public SoftCache(Cache aParent,String cacheName)
  {
    cache = aParent;
	this.cacheName = cacheName;
  }

  public void clear()
  {
    cache.clear();
  }

  public Object get(Object key)
  {
    Object result = null;
    // The parent must hold only what put stores here; any other value type fails this cast.
    SoftReference ref = (SoftReference) cache.get(key);
    
	if (ref != null) {
        	result = ref.get();
    	} 

	// publish entry to pmi
	Pmi.cacheRead(cacheName, result);

 	return result;
  }

  public void invalidate(Object key)
  {
    cache.invalidate(key);
  }

  public void put(Object key, Object value)
  {
	cache.put(key , new SoftReference(value));
  }

  public ObjectID getObjectID()
  {
    return cache.getObjectID();
  }

}
