package com.ibm.utilities.collections.maps;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * Unmodifiable map without entries; one shared instance serves every key and value type.
 */
public final class EmptyMap<K, V> extends AbstractMap<K, V> implements UnmodifiableMap<K, V> {

	@SuppressWarnings("rawtypes")
	private static final EmptyMap SINGLETON = new EmptyMap();

	@SuppressWarnings("unchecked")
	public static final <K, V> EmptyMap<K, V> singleton() {
		return SINGLETON;
	}

	private EmptyMap() {
		super();
	}

	@Override
	public Set<Entry<K, V>> entrySet() {
		return Collections.emptySet();
	}
}
