package com.ibm.utilities.collections.cache;

/**
 * A modifiable key made of two parts.
 */
public interface ModifiableKeyPair<A, B> extends ModifiableKey {

    /** Replaces both parts of this key. */
    public void set(A aFirst, B aSecond);
}
