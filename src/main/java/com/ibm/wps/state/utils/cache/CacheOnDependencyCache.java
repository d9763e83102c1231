/*
 * Adapts a DependencyCache to the plain Cache interface, so code written against Cache can fill a
 * cache that also tracks dependencies. get, invalidate, clear and getObjectID pass straight
 * through to the wrapped cache. Only put adds logic: it picks out dependency ids from the value
 * itself or from the value inside a wrapper, and hands them to the three-argument put alongside
 * the unchanged value.
 */
package com.ibm.wps.state.utils.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.portal.cache.ValidationCache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 * CacheOnDependencyCache<br>
 * Bridge from DependencyCache to Cache. <br>
 * If cache values implement DependencyAwareValue, dependencyid information is
 * stored with the value.
 * 
 * @param <K>
 * @param <V>
 */
public class CacheOnDependencyCache<K, V> implements Cache<K, V> {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                    + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication "
                    + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger LOGGER =
            LogManager.getLogManager().getLogger(CacheOnDependencyCache.class);

    /**
     * The wrapped cache receives every call; this class keeps no state of its own beyond this
     * reference.
     */
    private final DependencyCache<K, V> delegate;

    public CacheOnDependencyCache(DependencyCache<K, V> delegate_p) {
        super();
        this.delegate = delegate_p;
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @SuppressWarnings("unchecked")
    @Override
    public V get(Object key_p) {
        // The raw cast lets the Object key through as given, and the unchecked cast to V is not
        // verified at runtime, so a value of the wrong type only fails where the caller uses it.
        return (V) ((DependencyCache) delegate).get(key_p);
    }

    @Override
    public void invalidate(Object key_p) {
        ((DependencyCache) delegate).invalidate(key_p);
    }

    // Bridge puts to the DependencyCache
    // If the value implements DependencyAwareValue, its dependency ids are set.
    // - Map entries: if the entry value is a DependencyAwareValue, its dependencies are set.
    // - ValidationCache values are unpacked

    @SuppressWarnings("unchecked")
    @Override
    public void put(K key_p, V value_p) {
        if (value_p instanceof DependencyAwareValue) {
            DependencyAwareValue idvalue = (DependencyAwareValue) value_p;
            Object[] deps = idvalue.getDependencyIds();
            // The ids come from the value, but the value itself is stored unchanged.
            delegate.put(key_p, value_p, deps);
        } else if (value_p instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) value_p;
            Object value = entry.getValue();
            Object[] deps = null;
            if (value instanceof DependencyAwareValue) {
                DependencyAwareValue idValue = (DependencyAwareValue) value;
                deps = idValue.getDependencyIds();
            }
            // deps stays null when the entry's value carries no ids, and the three-argument put is
            // still used rather than the two-argument form.
            delegate.put(key_p, value_p, deps);
        } else if (value_p instanceof ValidationCache.Value) {
            try {
                ValidationCache.Value v =
                        (ValidationCache.Value) value_p;
                Object value = v.getValue();
                Object[] deps = null;
                if (value instanceof DependencyAwareValue) {
                    DependencyAwareValue idvalue =
                            (DependencyAwareValue) value;
                    deps = idvalue.getDependencyIds();
                }
                // As with Map.Entry, the wrapper rather than the unpacked value is what gets
                // stored.
                delegate.put(key_p, value_p, deps);
            } catch (Exception ex) {
                // Any exception while unpacking or storing is logged and swallowed, so the entry
                // is simply not cached and the caller sees no error.
                LOGGER.text(100, "put", "could not create DependencyCache value", ex);
            }
        } else {
            // Values of every other type are stored with no dependency ids.
            delegate.put(key_p, value_p);
        }
    }

    @Override
    public ObjectID getObjectID() {
        return delegate.getObjectID();
    }
}
