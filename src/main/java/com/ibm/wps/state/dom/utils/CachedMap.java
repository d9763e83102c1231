/*
 * Wraps a parent Map and keeps two records in front of it: cache maps keys already read to Entry
 * objects holding their values, and nothere holds keys known to be absent. Reads consult these
 * records before the parent. Each write goes straight to the parent and drops the key's cache
 * entry, and removal also marks the key absent. Size, emptiness, containsValue and values come
 * from the parent alone. The entry set walks the parent's entries but hands out the cached Entry
 * objects.
 */
package com.ibm.wps.state.dom.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Simple cache that listens upon, and merges its changes into an existing
 * <code>Map</code>.   It assumes the wrapped <code>Map</code> is the only
 * reference to data it stores.
 */
public class CachedMap extends AbstractMap {
    private static final String    COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CachedMap.class);

    /**
     * Holds a snapshot of the parent value for one key, either cached by get or handed out by the
     * entry set.
     */
    private class Entry implements Map.Entry {
        protected final Object key;

        protected Object value;

        public Entry(Object key, Object value) {
            this.key = key;
            this.value = value;
        }

        public Object getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }

        public Object setValue(Object value) {
            // Writes through to the parent with put and returns the parent's previous value; put
            // also drops this key's cache entry, so the next read builds a fresh Entry.
            this.value = value;
            return CachedMap.this.put(key, value);
        }

        public boolean equals(Object o) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            final Map.Entry e = (Map.Entry) o;
            return (key == null ? e.getKey() == null : key.equals(e.getKey()))
                && (value == null ? e.getValue() == null : value.equals(e.getValue()));
        }

        public int hashCode() {
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }
    }

    private class EntrySet extends AbstractSet {
        private class EntryIterator implements Iterator {
            protected final Iterator it = entrySet.iterator();
            // Parent entry most recently returned by next().
            protected Map.Entry last;
            
            public void remove() {
                // The parent iterator removes first so its own iteration stays valid;
                // CachedMap.remove then finds the key already gone from the parent but still drops
                // the cache entry and marks the key absent.
                it.remove();
                CachedMap.this.remove(last.getKey());
            }
            
            public boolean hasNext() {
                return it.hasNext();
            }

            public Object next() {
                final Map.Entry entry = (Map.Entry) it.next();
                last = entry;
                final Object key = entry.getKey();
                // Reuses a cached Entry when there is one, so its value comes from the cache
                // rather than the parent entry; otherwise a new Entry is created and cached.
                Map.Entry candidate = (Map.Entry) cache.get(key);
                if (candidate == null) {
                    candidate = new Entry(key, entry.getValue());
                    cache.put(key, candidate);
                }
                return candidate;
            }
        }

        protected final Set entrySet = parent.entrySet();

        /**
         * Maps the size from the parent map's entry set.
         */
        public int size() {
            return entrySet.size();
        }

        public Iterator iterator() {
            return new EntryIterator();
        }

        public boolean contains(Object o) {
            // The argument is cast, so a non-entry object raises ClassCastException.
            final Map.Entry e = (Map.Entry) o;
            if (!containsKey(e.getKey())) {
                return false;
            }
            final Object v = get(e.getKey());
            return v == null ? e.getValue() == null : v.equals(e.getValue());
        }

        public boolean isEmpty() {
            return CachedMap.this.isEmpty();
        }

        public boolean remove(Object o) {
            final Object key = ((Map.Entry) o).getKey();
            final boolean present = containsKey(key);
            CachedMap.this.remove(key);
            // Returns true only if the key was present beforehand.
            return present;
        }

        public void clear() {
            entrySet.clear();
            cache.clear();
        }
    }

    protected final Map parent;

    protected final Map cache = new HashMap();
    protected final Set nothere = new HashSet();
    protected final EntrySet entries;

    public CachedMap(Map parent) {
        this.parent = parent;
        // entries must be created after parent is assigned, because the EntrySet field initializer
        // calls parent.entrySet().
        entries = new EntrySet();
    }

    public Set entrySet() {
        return entries;
    }

    public void clear() {
        parent.clear();
        cache.clear();
    }

    public int size() {
        return parent.size();
    }

    public boolean containsKey(Object key) {
        // A key in nothere reports false without asking the parent.
        return !nothere.contains(key) && (cache.containsKey(key) || parent.containsKey(key));
    }

    public Object get(Object key) {
        Map.Entry entry = (Map.Entry) cache.get(key);
        if (entry == null) {
            // Check if we know it's not there.
            if (nothere.contains(key)) {
                return null;
            }
            // We don't know it, so check the parent.  We cache it if it's not
            // null.
            Object value = parent.get(key);
            if (value != null) {
                entry = new Entry(key, value);
                cache.put(key, entry);
                return value;
            }
            // Otherwise, we note that it is not there, and continue.
            else {
                // A key whose parent value is null is treated like a missing key. Example: the
                // parent lacks k, so the first get(k) asks the parent and adds k here, and a
                // second get(k) returns null without asking the parent.
                nothere.add(key);
                return null;
            }
        }
        return entry.getValue();
    }

    public Object put(Object key, Object value) {
        // Forgetting both records makes the next get read the new value back from the parent.
        nothere.remove(key);
        cache.remove(key);
        return parent.put(key, value);
    }

    public boolean isEmpty() {
        return parent.isEmpty();
    }

    public Object remove(Object key) {
        cache.remove(key);
        // Later lookups then skip the parent until put clears the mark.
        nothere.add(key);
        return parent.remove(key);
    }

    public boolean containsValue(Object value) {
        return parent.containsValue(value);
    }

    public Collection values() {
        return parent.values();
    }
}
