package com.ibm.utilities.collections.cache;

/**
 * A key of a cache entry: it is compared by equals and hashCode. It is either an
 * {@link UnmodifiableKey}, which may be stored in a cache, or a {@link ModifiableKey}, a reusable
 * lookup key that must be cloned into an unmodifiable one before it is stored.
 */
public interface Key {
}
