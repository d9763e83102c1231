package com.ibm.utilities.collections.sets;

import com.ibm.utilities.collections.Unmodifiable;

import java.util.Set;

/**
 * Set whose contents cannot change; its modifying methods throw
 * {@link UnsupportedOperationException}.
 */
public interface UnmodifiableSet<T> extends Set<T>, Unmodifiable {
}
