/*
 * Adds dependency-aware puts to SoftCache for a wrapped DependencyCache: each value goes into a
 * SoftReference so memory pressure can reclaim it, while reads, invalidation and clearing use
 * SoftCache's inherited methods on the same wrapped cache.
 */
package com.ibm.wps.services.cache;

import com.ibm.portal.cache.DependencyCache;

import java.lang.ref.SoftReference;

/**
 * An implementation of DependencyCache which wraps another
 * DependencyCache, putting values in SoftReference objects.
 */
public class SoftDependencyCache extends SoftCache implements DependencyCache
{

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Northwind Ltd., 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Northwind Ltd. 2001, 2009 - All Rights reserved. "
      + "US Government Users Restricted "
      + "Rights - Use, duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with Northwind Ltd.";
    
    private final DependencyCache parent;

    public SoftDependencyCache(DependencyCache cache, String name)
    {
        super(cache, name);
        this.parent = cache;
    }

    public void put(Object key, Object value, Object[] dependencies)
    {
        // Wrapping is needed here too because the inherited get casts every stored value to
        // SoftReference.
        parent.put(key, new SoftReference(value), dependencies);
    }
    
}
