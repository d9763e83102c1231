package com.ibm.wps.util.collections;

import java.util.Map;

/**
 * Special hash table implementation where identity-based keys are used
 */
public final class IdentitySmallMap<K,V> extends SmallMap<K,V> {

    protected static final String COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Examplesoft Corp. 2001, 2009 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    /**
     * Constructs a new IdentitySmallMap with default capacity.
     */
    public IdentitySmallMap() {
        super();
    }

    /**
     * Constructs a new IdentitySmallMap with initial capacity.
     * @param initialCapacity the initial capacity
     */
    public IdentitySmallMap( int initialCapacity ) {
        super( initialCapacity );
    }

    /**
     * Constructs a new IdentitySmallMap with the
     * contents of the specified Map
     * @param source map from which to derive initial contents
     */
    public IdentitySmallMap( Map<K,V> source ) {
        // Neither override uses fields of this class, so both behave the same even if called while
        // the superclass constructor copies source.
        super( source );
    }

    protected int getKeyHash(Object key) {
        // identityHashCode keeps hashing consistent with the == test below, even for keys that
        // override hashCode and equals. A null key hashes to 0.
        return key!=null ? System.identityHashCode(key) : 0;
    }

    protected boolean keyEquals( Object keyA, Object keyB ) {
        // Reference equality: two equal but distinct strings are separate keys.
        return keyA == keyB;
    }


}
