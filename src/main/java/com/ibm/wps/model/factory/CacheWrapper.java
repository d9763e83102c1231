/*
 * Presents a named portal Cache as a java.util.Map, calling only get, put and invalidate on it,
 * and keeps its own set of the keys it has put or found. When a tracked key stops yielding a
 * value, containsKey, getCallback and compact drop it, and size and keySet count the tracked keys,
 * not the cache. values() hands out a ReloadingCallbackCollection built with this wrapper as its
 * CallbackProvider, and getCallback lists the values still present. Several bulk and query Map
 * operations throw UnsupportedOperationException.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.state.utils.collections.ReloadingCallbackCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CacheWrapper implements Map, ReloadingCallbackCollection.CallbackProvider {

    // class constants
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

        private final Cache iCache;
        private final Set iKeys;
        /**
         * Counts puts modulo COMPACT_THRESHOLD; when it wraps around to 0, put calls compact.
         */
        private int count;
    private static int COMPACT_THRESHOLD = 8192;

    // instance fields
        private Collection iValues;

        public CacheWrapper(Cache aCache) {
                super();
                iCache = aCache;
                // synchronized, as concurrent requests put into one wrapper while values() reads it
                iKeys = Collections.synchronizedSet(new HashSet());
                count = 0;
        }

        public String toString() {
                return super.toString()+":"+iCache;
        }

        public void clear() {
                int keysSize = iKeys.size();
                Iterator iterator = iKeys.iterator();
                // The loop runs for the size read before it, so each tracked key is invalidated in
                // the cache once before the set is emptied.
                for (int i = 0; i < keysSize; i++) {
                        iCache.invalidate(iterator.next());
                }
                iKeys.clear();
        }

        public boolean containsKey(Object aKey) {
                // A miss also untracks the key, so a later size or keySet no longer counts it.
                if (iCache.get(aKey) == null) {
                        iKeys.remove(aKey);
                        return false;
                }
                return true;
        }

        public boolean containsValue(Object aValue) {
                throw new UnsupportedOperationException("Operation not supported by this class.");
        }

        public Set entrySet() {
                throw new UnsupportedOperationException("Operation not supported by this class.");
        }

        public Object get(Object aKey) {
                Object value = iCache.get(aKey);
                if (value != null) {
                        // Hits are tracked too, so a key put through another wrapper over the same
                        // named cache becomes part of this wrapper's key set.
                        iKeys.add(aKey);
                }
                return value;
        }

        public boolean isEmpty() {
                throw new UnsupportedOperationException("Operation not supported by this class.");
        }

        public Set keySet() {
                return new HashSet(iKeys);
        }

        public Object put(Object aKey, Object aValue) {
                iKeys.add(aKey);

                iCache.put(aKey, aValue);

                // introduced to avoid getting to many non-live keys 
                // (live keys are kept in iKeys)
                count = ++count % COMPACT_THRESHOLD;
                // With the threshold at 8192, the 8192nd put gives ++count = 8192, which % 8192
                // turns into 0, so compact runs and counting restarts.
                if (count == 0) // happens once in COMPACT_THRESHOLD puts
                {
                    compact();
                }

                return null;
        }

        public void putAll(Map t) {
                throw new UnsupportedOperationException("Operation not supported by this class.");
        }

        public Object remove(Object aKey) {
                iKeys.remove(aKey);

                iCache.invalidate(aKey);
                return null;
        }

        public int size() {
                return iKeys.size();
        }

       public Collection values() {
                if (iValues == null) {
                        iValues = new ReloadingCallbackCollection(this);
                }
        return iValues;
        }

        public Collection getCallback() {
                // Iterating a Collections.synchronizedSet needs a lock on the set itself, which
                // also holds off put and remove on other threads while keys without values are
                // removed.
                synchronized (iKeys) {
                int keysSize = iKeys.size();
                Collection values = new ArrayList(keysSize);
                Iterator iterator = iKeys.iterator();
                for (int i = 0; i < keysSize; i++) {
                        Object key = iterator.next();
                        Object value = iCache.get(key);
                        if (value != null){
                                values.add(value);
                        }else {
                                iterator.remove();
                        }
                }
                return values;
                }
        }

    private void compact()
    {
        // If we extract at least one eighth of the
        // threshold's number of keys, then keep iterating over the keys
        // and remove ones which no longer have a value associated with them.
        // Otherwise just leave it all alone.

        // needs to be cached, since we will change it!

        int keysSize = iKeys.size();

        // With the threshold at 8192, this prunes only when at least 1024 keys are tracked; the
        // loop bound is the size read before pruning because i.remove shrinks the set.
        if (keysSize >= (COMPACT_THRESHOLD / 8))
        {
            Iterator i = iKeys.iterator();
            for (int j = 0; j<keysSize; j++)
            {
                if (iCache.get(i.next()) == null)
                    i.remove();
            }
        }
    }

}
