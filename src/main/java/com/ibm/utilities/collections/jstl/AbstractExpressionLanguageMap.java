package com.ibm.utilities.collections.jstl;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Base of a map that serves lookups from the JSP expression language (<code>${map[key]}</code>):
 * subclasses answer get, containsKey and containsValue, typically computing the value for any key.
 * Such a map can neither be changed nor enumerated, so the other operations are not supported.
 */
public abstract class AbstractExpressionLanguageMap<K, V> implements Map<K, V> {

    public int size() {
        throw new UnsupportedOperationException("An expression language map cannot be enumerated.");
    }

    public boolean isEmpty() {
        throw new UnsupportedOperationException("An expression language map cannot be enumerated.");
    }

    public Set<K> keySet() {
        throw new UnsupportedOperationException("An expression language map cannot be enumerated.");
    }

    public Collection<V> values() {
        throw new UnsupportedOperationException("An expression language map cannot be enumerated.");
    }

    public Set<Map.Entry<K, V>> entrySet() {
        throw new UnsupportedOperationException("An expression language map cannot be enumerated.");
    }

    public V put(final K key, final V value) {
        throw new UnsupportedOperationException("An expression language map cannot be changed.");
    }

    public V remove(final Object key) {
        throw new UnsupportedOperationException("An expression language map cannot be changed.");
    }

    public void putAll(final Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException("An expression language map cannot be changed.");
    }

    public void clear() {
        throw new UnsupportedOperationException("An expression language map cannot be changed.");
    }
}
