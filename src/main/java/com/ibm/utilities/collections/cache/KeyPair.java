/*
 * Gives pair keys equality by their two parts, so a ModifiableKeyPairImpl and the unmodifiable
 * pair cloned from it match whenever their parts do.
 */
package com.ibm.utilities.collections.cache;

/**
 * The parts, equals and hashCode that the modifiable pair key and its clones share.
 */
abstract class KeyPair {

    /**
     * Left non-final so that the modifiable subclass can reassign both parts.
     */
    Object first;

    Object second;

    KeyPair(final Object aFirst, final Object aSecond) {
        this.first = aFirst;
        this.second = aSecond;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof KeyPair)) {
            return false;
        }
        final KeyPair other = (KeyPair) obj;
        return equal(this.first, other.first) && equal(this.second, other.second);
    }

    @Override
    public int hashCode() {
        // A null part counts as 0; parts hashing to 2 and 5 give 31*2+5 = 67.
        return 31 * (this.first == null ? 0 : this.first.hashCode()) + (this.second == null ? 0 : this.second.hashCode());
    }

    @Override
    public String toString() {
        return "[" + this.first + ", " + this.second + "]";
    }

    private static boolean equal(final Object a, final Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
