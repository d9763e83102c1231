/*
 * Keeps an in-memory dependency cache in which values are stored by key in a HashMap, and a put
 * may tag the key with dependency IDs. Invalidating a dependency ID removes every key tagged with
 * it, plus any entry stored under that ID itself. Invalidating an ordinary key removes just that
 * entry. None of the methods are synchronized.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.DependencyCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TestCache
  implements DependencyCache
{
  private HashMap map = new HashMap();
  /**
   * Distinct dependency IDs seen by any tagged put; being a list, each contains call is a linear
   * scan.
   */
  private ArrayList dependencyIDs = new ArrayList();
  /**
   * Maps each key to the array it was last tagged with; a later tagged put of the same key
   * replaces the array.
   */
  private HashMap key2dependencyIDs = new HashMap();
  private ObjectID cacheID = null;

  TestCache(ObjectID cacheID)
  {
    this.cacheID = cacheID;
  }

  public Object get(Object key)
  {
    return map.get(key);
  }

  public void put(Object key, Object value)
  {
    map.put(key, value);
  }

  /**
   * The value is stored first, so a null array throws NullPointerException with the entry already
   * in map; the array itself is kept by reference.
   */
  public void put(Object key, Object value, Object[] aDependencyIDs)
  {
    put(key,value);
    for (int i = 0; i < aDependencyIDs.length; i++)
    {
      Object id = aDependencyIDs[i];
      if (!dependencyIDs.contains(id)) dependencyIDs.add(id);
    }
    key2dependencyIDs.put(key,aDependencyIDs);
  }

  private boolean isDependencyID(Object key)
  {
    // An ID counts as a dependency if some put listed it. Otherwise invalidate removes just
    // that key.
    if (dependencyIDs.contains(key))
    {
      return true;
    }
    return false;
  }

  private List getKeysForDependencyID(Object depID)
  {
    // Search through mappings and get all keys affected by depID
    ArrayList resultList = new ArrayList();
    Set set = key2dependencyIDs.keySet();
    Iterator iter = set.iterator();
    while (iter.hasNext())
    {
      Object key = iter.next();
      Object[] arr = (Object[])key2dependencyIDs.get(key);
      for (int i = 0; i < arr.length; i++)
      {
        // A key whose array lists depID twice is added twice, which is harmless because removing
        // an absent key does nothing.
        if (arr[i].equals(depID)) resultList.add(key);
      }
    }
    return resultList;

  }

  /**
   * Example: after put(a,v,[d1]) and put(b,w,[d1,d2]), invalidate(d1) removes a and b,
   * invalidate(d2) removes only b, and invalidate(a) removes only a; the tag tables keep their
   * entries afterwards.
   */
  public void invalidate(Object key)
  {
    // Is DependencyID
    if(isDependencyID(key))
    {
      List list = getKeysForDependencyID(key);
      Iterator iter = list.iterator();
      while(iter.hasNext())
      {
        map.remove(iter.next());
      }
    }
    map.remove(key);
  }
  
  public void clear()
  {
    map.clear();
    dependencyIDs.clear();
    key2dependencyIDs.clear();
  }

  public ObjectID getObjectID()
  {
    return cacheID;
  }

  public String toString()
  {
    return map.toString();
  }
}
