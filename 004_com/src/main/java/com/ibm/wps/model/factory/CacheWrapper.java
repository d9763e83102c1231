/*
 * Adapts a named Cache to the Map interface so ModelList can store content models in it like any
 * other per-type map. The cache can drop entries on its own, so a synchronized set of the keys
 * written through put is kept beside it. containsKey and values prune keys whose cache lookup
 * returns null, while keySet returns that set as is. Operations that would need the cache's full
 * contents throw UnsupportedOperationException.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.cache.Cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CacheWrapper implements Map {
    
    static private final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    final private Cache iCache;
    /**
     * Keys passed to put; it may still hold keys the cache has dropped until containsKey or values
     * prunes them.
     */
    final private Set iKeys;
    
    public CacheWrapper (Cache aCache) {
        iCache = aCache;
        iKeys = Collections.synchronizedSet(new HashSet());
    }

    public int size() {
        throw new UnsupportedOperationException("Operation not supported by this class.");
    }
    
    public boolean isEmpty() {
        throw new UnsupportedOperationException("Operation not supported by this class.");
    }
    
    public boolean containsKey(Object aKey) {
        boolean result = true;
        if (iCache.get(aKey) == null) {
            iKeys.remove(aKey);
            result = false;
        }
        
        return result;
    }
    
    public boolean containsValue(Object aValue) {
        throw new UnsupportedOperationException("Operation not supported by this class.");
    }
    
    public Object get(Object aKey) {
        return iCache.get(aKey);
    }
    
    /**
     * Always returns null, not the previous value, because the cache is never asked for it.
     */
    public Object put(Object aKey, Object aValue) {
        iKeys.add(aKey);
        iCache.put(aKey, aValue);
        return null;
    }
    
    public Object remove(Object aKey) {
        iKeys.remove(aKey);
        iCache.invalidate(aKey);
        return null;
    }

    public void putAll(Map aMap) {
        throw new UnsupportedOperationException("Operation not supported by this class.");
    }

    public void clear() {
        iKeys.clear();
        iCache.clear();
    }
    
    public Set keySet() {
        return iKeys;
    }
    
    public Collection values() {
        
        // optimize a little
        synchronized (iKeys) {
        // Iterating a Collections.synchronizedSet needs the caller to hold its lock, and the lock
        // also keeps size fixed for the counted loop below.
        int size = iKeys.size();
        ArrayList result = new ArrayList(size);
        Iterator i = iKeys.iterator();
     
        for (int j = 0; j < size; j++) {
            Object key = i.next();
            Object value = iCache.get(key);
            // A null here means the cache no longer holds the key, so the stale key is removed
            // through the iterator.
            if (value != null)
                result.add(value);
            else
                i.remove();
        }
        }
        
        return result;
    }
    
    public Set entrySet() {
        throw new UnsupportedOperationException("Operation not supported by this class.");
    }
}
