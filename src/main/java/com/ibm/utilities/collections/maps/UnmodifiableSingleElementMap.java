/*
 * Unmodifiable map of one entry, copied into an immutable entry at construction so later changes
 * to the source entry do not show; AbstractMap derives lookups from the singleton entry set.
 */
package com.ibm.utilities.collections.maps;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Unmodifiable map of exactly one entry, copied from the given entry.
 */
public class UnmodifiableSingleElementMap<K, V> extends AbstractMap<K, V> implements UnmodifiableMap<K, V> {

	private final Set<Entry<K, V>> entries;

	public UnmodifiableSingleElementMap(Map.Entry<? extends K, ? extends V> aEntry) {
		final Entry<K, V> copy = new SimpleImmutableEntry<K, V>(aEntry.getKey(), aEntry.getValue());
		entries = Collections.singleton(copy);
	}

	@Override
	public Set<Entry<K, V>> entrySet() {
		return entries;
	}
}
