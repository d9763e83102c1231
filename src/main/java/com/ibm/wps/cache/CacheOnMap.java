/*
 * Adapts a given Map to the Cache interface: get, put and clear go straight to the map, invalidate
 * removes the key, and getObjectID returns the ID fixed at construction.
 */
package com.ibm.wps.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;

import java.util.Map;

public class CacheOnMap<K, V> implements Cache<K, V>
{
  /**
   * Held by reference, so changes made through the map elsewhere show up in this cache.
   */
  private final Map<K, V> delegate;
  private final ObjectID oid;
  public CacheOnMap(ObjectID oid, Map<K, V> delegate)
  {
    this.oid = oid;
    this.delegate = delegate;
  }

  public void clear()
  {
    this.delegate.clear();
  }

  public V get(Object key)
  {
    return this.delegate.get(key);
  }

  public ObjectID getObjectID()
  {
    return this.oid;
  }

  public void invalidate(Object key)
  {
    this.delegate.remove(key);
  }

  public void put(K key, V value)
  {
    this.delegate.put(key, value);
  }
}
