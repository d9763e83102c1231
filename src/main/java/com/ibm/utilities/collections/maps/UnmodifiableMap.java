package com.ibm.utilities.collections.maps;

import com.ibm.utilities.collections.Unmodifiable;

import java.util.Map;

/**
 * Map whose contents cannot change; its modifying methods throw
 * {@link UnsupportedOperationException}.
 */
public interface UnmodifiableMap<K, V> extends Map<K, V>, Unmodifiable {
}
