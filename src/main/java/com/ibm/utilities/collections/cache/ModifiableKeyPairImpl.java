package com.ibm.utilities.collections.cache;

/**
 * A modifiable key made of two parts. Two pair keys are equal when their parts are, whether they
 * are modifiable or made by {@link #clone()}, so a modifiable pair finds the entries stored under
 * its clones.
 */
public class ModifiableKeyPairImpl<A, B> extends KeyPair implements ModifiableKeyPair<A, B> {

    public ModifiableKeyPairImpl(final A aFirst, final B aSecond) {
        super(aFirst, aSecond);
    }

    public void set(final A aFirst, final B aSecond) {
        this.first = aFirst;
        this.second = aSecond;
    }

    @Override
    public UnmodifiableKey clone() {
        return new UnmodifiableKeyPair(this.first, this.second);
    }

    private static final class UnmodifiableKeyPair extends KeyPair implements UnmodifiableKey {
        UnmodifiableKeyPair(final Object aFirst, final Object aSecond) {
            super(aFirst, aSecond);
        }
    }
}
