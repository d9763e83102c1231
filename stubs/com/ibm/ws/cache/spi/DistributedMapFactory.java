/* Stand-in for the application server's distributed map factory (com.ibm.ws.cache.spi.DistributedMapFactory):
 * named maps held in this JVM only (nothing is replicated). A map honours the cacheSize property
 * (least recently used entries go first), lifetimes in seconds, dependency ids, and tells its
 * listeners about invalidations and changes. Each map is registered in ServerCache. */
package com.ibm.ws.cache.spi;

import com.ibm.websphere.cache.CacheEntry;
import com.ibm.websphere.cache.ChangeEvent;
import com.ibm.websphere.cache.ChangeListener;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.cache.InvalidationEvent;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.ws.cache.Cache;
import com.ibm.ws.cache.ServerCache;
import com.ibm.ws.cache.intf.DCacheConfig;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entries never leave this JVM's heap, and eviction goes by access order alone, unlike the
 * server's dynamic cache. Priority, sharing policy, disk offload and the wait flag of invalidate
 * are accepted but change nothing here.
 */
public class DistributedMapFactory {
    private static final String CACHE_SIZE = "com.ibm.ws.cache.CacheConfig.cacheSize";
    private static final Map<String, DistributedMap> MAPS = new HashMap<String, DistributedMap>();

    public static synchronized DistributedMap getMap(String name, Properties props) {
        DistributedMap map = MAPS.get(name);
        if (map == null) {
            int size = Integer.MAX_VALUE;
            if (props != null && props.getProperty(CACHE_SIZE) != null) {
                size = Integer.parseInt(props.getProperty(CACHE_SIZE).trim());
            }
            LocalMap local = new LocalMap(name, size);
            MAPS.put(name, local);
            ServerCache.addCacheInstance(name, local);
            map = local;
        }
        return map;
    }

    public static DistributedMap getMap(String name) {
        return getMap(name, null);
    }

    private static final class Slot {
        final Object value;
        final long expires;
        final Object[] dependencyIds;
        final long timeStamp = System.currentTimeMillis();

        Slot(Object value, long expires, Object[] dependencyIds) {
            this.value = value;
            this.expires = expires;
            this.dependencyIds = dependencyIds;
        }
    }

    private static final class LocalMap extends AbstractMap implements DistributedMap, Cache {
        private final String name;
        private final int maxSize;
        private final LinkedHashMap<Object, Slot> entries = new LinkedHashMap<Object, Slot>(16, 0.75f, true);
        private final List<InvalidationListener> invalidationListeners = new CopyOnWriteArrayList<InvalidationListener>();
        private final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<ChangeListener>();
        private boolean listenersEnabled = true;
        private int sharingPolicy = NOT_SHARED;
        private int timeToLive = -1;

        LocalMap(String name, int maxSize) {
            this.name = name;
            this.maxSize = maxSize;
        }

        public Object get(Object key) {
            Slot e;
            synchronized (this) {
                e = entries.get(key);
                if (e != null && e.expires > 0 && e.expires < System.currentTimeMillis()) {
                    entries.remove(key);
                } else {
                    return e == null ? null : e.value;
                }
            }
            invalidated(key, e.value, InvalidationEvent.TIMEOUT);
            return null;
        }

        public Object put(Object key, Object value) {
            return put(key, value, 1, timeToLive, sharingPolicy, null);
        }

        /**
         * The priority and policy arguments are ignored in this stub, whereas the server's dynamic
         * cache weighs priority when it evicts and policy when it shares. Here only ttl and the
         * size limit decide how long an entry stays.
         */
        public Object put(Object key, Object value, int priority, int ttl, int policy, Object[] dependencyIds) {
            long expires = ttl > 0 ? System.currentTimeMillis() + ttl * 1000L : 0;
            Slot old;
            List<Map.Entry<Object, Slot>> evicted = new ArrayList<Map.Entry<Object, Slot>>();
            synchronized (this) {
                old = entries.put(key, new Slot(value, expires, dependencyIds));
                Iterator<Map.Entry<Object, Slot>> it = entries.entrySet().iterator();
                while (entries.size() > maxSize && it.hasNext()) {
                    evicted.add(it.next());
                    it.remove();
                }
            }
            for (Map.Entry<Object, Slot> e : evicted) {
                invalidated(e.getKey(), e.getValue().value, InvalidationEvent.LRU);
            }
            changed(key, value, old == null ? ChangeEvent.NEW_ENTRY_ADDED : ChangeEvent.EXISTING_VALUE_CHANGED);
            return old == null ? null : old.value;
        }

        public Object remove(Object key) {
            Slot old;
            synchronized (this) {
                old = entries.remove(key);
            }
            if (old == null) {
                return null;
            }
            changed(key, null, ChangeEvent.EXISTING_ENTRY_REMOVED);
            return old.value;
        }

        public void invalidate(Object keyOrDependencyId) {
            invalidate(keyOrDependencyId, true);
        }

        /**
         * waitOnInvalidation is ignored in this stub: matching entries are always dropped, and the
         * listeners told, before the call returns.
         */
        public void invalidate(Object id, boolean waitOnInvalidation) {
            Map<Object, Object> dropped = new HashMap<Object, Object>();
            synchronized (this) {
                for (Iterator<Map.Entry<Object, Slot>> it = entries.entrySet().iterator(); it.hasNext();) {
                    Map.Entry<Object, Slot> e = it.next();
                    if (e.getKey().equals(id) || dependsOn(e.getValue(), id)) {
                        dropped.put(e.getKey(), e.getValue().value);
                        it.remove();
                    }
                }
            }
            for (Map.Entry<Object, Object> e : dropped.entrySet()) {
                invalidated(e.getKey(), e.getValue(), InvalidationEvent.EXPLICIT);
            }
        }

        private static boolean dependsOn(Slot e, Object id) {
            if (e.dependencyIds != null) {
                for (Object d : e.dependencyIds) {
                    if (id.equals(d)) {
                        return true;
                    }
                }
            }
            return false;
        }

        public void clear() {
            synchronized (this) {
                entries.clear();
            }
            invalidated(null, null, InvalidationEvent.CLEAR_ALL);
        }

        public synchronized int size() {
            return entries.size();
        }

        public synchronized boolean containsKey(Object key) {
            return entries.containsKey(key);
        }

        public synchronized Set entrySet() {
            Map<Object, Object> copy = new LinkedHashMap<Object, Object>();
            for (Map.Entry<Object, Slot> e : entries.entrySet()) {
                copy.put(e.getKey(), e.getValue().value);
            }
            return new HashSet<Map.Entry<Object, Object>>(copy.entrySet());
        }

        private void invalidated(Object id, Object value, int cause) {
            if (listenersEnabled) {
                InvalidationEvent event = new InvalidationEvent(id, value, cause, InvalidationEvent.LOCAL, name);
                for (InvalidationListener l : invalidationListeners) {
                    l.fireEvent(event);
                }
            }
        }

        private void changed(Object id, Object value, int cause) {
            if (listenersEnabled) {
                ChangeEvent event = new ChangeEvent(id, value, cause, ChangeEvent.LOCAL, name);
                for (ChangeListener l : changeListeners) {
                    l.cacheEntryChanged(event);
                }
            }
        }

        public DCacheConfig getCacheConfig() {
            return new DCacheConfig() {
                public String getCacheName() {
                    return name;
                }

                public String getCacheNameNonPrefixed() {
                    return name;
                }

                public int getCacheSize() {
                    return maxSize;
                }

                // This is a fixed false in this stub, while the server reports the disk offload
                // setting configured for the cache instance.
                public boolean isEnableDiskOffload() {
                    return false;
                }
            };
        }

        public synchronized Set getCacheIds() {
            return new HashSet<Object>(entries.keySet());
        }

        public Set keySet(boolean includeDiskCacheEntries) {
            // nothing is offloaded to disk here
            return getCacheIds();
        }

        public CacheEntry getEntry(final Object id) {
            final Object value = get(id);
            if (value == null) {
                return null;
            }
            final long timeStamp;
            synchronized (this) {
                final Slot slot = entries.get(id);
                timeStamp = slot == null ? System.currentTimeMillis() : slot.timeStamp;
            }
            return new CacheEntry() {
                public long getTimeStamp() {
                    return timeStamp;
                }

                public Object getId() {
                    return id;
                }

                public Object getValue() {
                    return value;
                }
            };
        }

        public int getSharingPolicy() {
            return sharingPolicy;
        }

        /**
         * The policy is stored and returned, but it never makes this map share or replicate
         * entries as the server's map does.
         */
        public void setSharingPolicy(int sharingPolicy) {
            this.sharingPolicy = sharingPolicy;
        }

        public void setTimeToLive(int timeToLive) {
            this.timeToLive = timeToLive;
        }

        public boolean enableListener(boolean enable) {
            listenersEnabled = enable;
            return true;
        }

        public boolean addInvalidationListener(InvalidationListener listener) {
            return invalidationListeners.add(listener);
        }

        public boolean removeInvalidationListener(InvalidationListener listener) {
            return invalidationListeners.remove(listener);
        }

        public boolean addChangeListener(ChangeListener listener) {
            return changeListeners.add(listener);
        }

        public boolean removeChangeListener(ChangeListener listener) {
            return changeListeners.remove(listener);
        }
    }
}
