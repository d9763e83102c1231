package com.ibm.wps.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class is used to convert the result of a function into a Map. The map
 * is evaluated lazily - i.e. the values of the map are only computed as necessary.
 * Operations that need all values compute them once and keep them in a backing map.
 */ 


public abstract class LazyMap implements Map
{	
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2009 - " +
                                            "All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with IBM Corp.";

    private Map backingMap = null;
    

    
    /**
     * Each call computes the value anew; only computeAll stores results, and only for entrySet,
     * values and containsValue.
     */
    public abstract Object get(Object key);
    
    /**
     * containsKey, isEmpty, size and keySet ask this on every call and never use the backing map.
     */
    protected abstract Collection getKeys();
    
    /******** Map methods requiring direct implementation *******/

    public boolean containsKey(Object key)
    {
        return getKeys().contains(key);
    }

    public boolean isEmpty()
    {
        return getKeys().isEmpty();
    }


    public Set keySet()
    {
        Collection keys = getKeys();
        // A Set is handed back as is, so callers see and affect the same instance; any other
        // collection is copied, which merges duplicate keys.
        if (keys instanceof Set)
        {
            return (Set)keys;
        }
        return new HashSet(keys);
    }

    public int size()
    {
        return getKeys().size();
    }

    /******** Map methods that require a backing map *******/
    public boolean containsValue(Object value)
    {
            computeAll();
            return backingMap.containsValue(value);
    
    }

    public Set entrySet()
    {
        computeAll();
        return backingMap.entrySet();
    }

    public Collection values()
    {
        computeAll();
        return backingMap.values();
    }
    

    /******** Methods which cannot be implemented *******/
    public void clear()
    {
        throw new UnsupportedOperationException("Unmodifiable map");
    }

    public Object put(Object key, Object value)
    {
        throw new UnsupportedOperationException("Unmodifiable map");    
    }

    public void putAll(Map t)
    {
        throw new UnsupportedOperationException("Unmodifiable map");    

    }

    public Object remove(Object key)
    {
        throw new UnsupportedOperationException("Unmodifiable map");    
    }


    private void computeAll()
    {
        // Computed once only: keys or values that change later are not seen by entrySet, values or
        // containsValue.
        if (backingMap != null) return;
        Collection keys = getKeys();
        
        // Sized to the key count and filled by calling get once per key.
        backingMap = new HashMap(keys.size());
        Iterator keyIt = keys.iterator();
        while (keyIt.hasNext())
        {
            Object key = keyIt.next();
            backingMap.put(key, get(key));     
        }
    }


    



}
