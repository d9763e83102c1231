/* Stand-in for the application server's thread-safe hash set (com.ibm.ws.rsadapter.ConcurrentHashSet): a set kept in a ConcurrentHashMap. */
package com.ibm.ws.rsadapter;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentHashSet extends AbstractSet<Object> {
    private final ConcurrentHashMap<Object, Boolean> map = new ConcurrentHashMap<Object, Boolean>();

    public boolean add(Object o) {
        return map.put(o, Boolean.TRUE) == null;
    }

    public Iterator<Object> iterator() {
        return map.keySet().iterator();
    }

    public int size() {
        return map.size();
    }
}
