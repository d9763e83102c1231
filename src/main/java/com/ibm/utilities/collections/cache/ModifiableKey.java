package com.ibm.utilities.collections.cache;

/**
 * A reusable lookup key whose content may change; it equals the unmodifiable key that
 * {@link #clone()} makes of its current content.
 */
public interface ModifiableKey extends Key {

    /** An unmodifiable key with the current content of this key, fit to be stored in a cache. */
    public UnmodifiableKey clone();
}
