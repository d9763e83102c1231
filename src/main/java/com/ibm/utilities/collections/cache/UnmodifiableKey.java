package com.ibm.utilities.collections.cache;

import com.ibm.utilities.collections.Unmodifiable;

/**
 * A cache key whose equals and hashCode never change once it is built, so that it may be stored
 * in a cache as it is (a reusable {@link ModifiableKey} must be cloned into one first).
 */
public interface UnmodifiableKey extends Key, Unmodifiable {
}
