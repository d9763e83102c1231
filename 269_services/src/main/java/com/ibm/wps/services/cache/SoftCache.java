package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;

import java.lang.ref.SoftReference;

/**
 * A Cache implementation which wraps another Cache, putting
 * values in SoftReference objects.  One would use this class
 * to put non-critical objects in the Cache using a softly-
 * referenced wrapper, allowing the values of the object to
 * be garbage-collected when memory is low.
 * <p>
 * Note that if a particular value is garbage-collected out
 * of the Cache, then an entry remains for it with a Reference
 * that contains null.  Therefore, cache hits and inserts may be
 * reported higher than expected as a result of collected entries.
 * There is no way to clear entries whose SoftReference
 * has already been cleared, so one must specify the max size of
 * the Cache bearing in mind that the soft cache entries hang
 * around for a while.
 */
public class SoftCache implements Cache
{

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Northwind Ltd., 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Northwind Ltd. 2001, 2009 - All Rights reserved. "
      + "US Government Users Restricted "
      + "Rights - Use, duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with Northwind Ltd.";
    
    private Cache cache;

    /**
     * The name is accepted but not stored. The object ID and all entries come from the wrapped
     * cache.
     */
    public SoftCache(Cache cache, String name)
    {
        this.cache = cache;
    }

    public void clear()
    {
        cache.clear();
    }

    public Object get(Object key)
    {
        // The cast holds only while every value in the wrapped cache was stored through this
        // wrapper. A reference cleared by the garbage collector reads as null, the same as a miss.
        SoftReference ref = (SoftReference)cache.get(key);
        return (ref != null) ? ref.get() : null;
    }

    public void invalidate(Object key)
    {
        cache.invalidate(key);
    }

    public void put(Object key, Object value)
    {
        // A null value is still wrapped, so the entry exists and occupies a slot, but get returns
        // null for it.
        cache.put(key, new SoftReference(value));
    }
    
    public ObjectID getObjectID()
    {
        return cache.getObjectID();
    }
}
