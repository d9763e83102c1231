package com.ibm.utilities.collections.maps;

import java.util.Map;

/**
 * Map entry holding a key and a value, compared and hashed by the rules of {@link Map.Entry}.
 * Subclasses may refill the same entry through {@link #setKey(Object)} and
 * {@link #setValue(Object)}.
 */
public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {

	private K key;

	private V value;

	protected AbstractMapEntry() {
		super();
	}

	protected AbstractMapEntry(K aKey, V aValue) {
		super();
		key = aKey;
		value = aValue;
	}

	public K getKey() {
		return key;
	}

	public V getValue() {
		return value;
	}

	public void setKey(K aKey) {
		key = aKey;
	}

	public V setValue(V aValue) {
		final V old = value;
		value = aValue;
		return old;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof Map.Entry)) {
			return false;
		}
		final Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
		final Object k = getKey();
		final Object v = getValue();
		return (k == null ? e.getKey() == null : k.equals(e.getKey()))
				&& (v == null ? e.getValue() == null : v.equals(e.getValue()));
	}

	@Override
	public int hashCode() {
		final Object k = getKey();
		final Object v = getValue();
		return (k == null ? 0 : k.hashCode()) ^ (v == null ? 0 : v.hashCode());
	}

	@Override
	public String toString() {
		return getKey() + "=" + getValue();
	}
}
