/*
 * Keeps String keys without regard to case on top of SmallMap's hashing: getKeyHash computes a
 * hash with StringUtils.caseInsensitiveHash and caches it in hashCodes, and keyEquals matches keys
 * with equalsIgnoreCase. The cache lasts across lookups until clear empties it along with the
 * entries.
 */
package com.ibm.wps.util.collections;

import com.ibm.wps.util.Hash;
import com.ibm.wps.util.StringUtils;

import java.util.Map;

/**
 * Special hash table implementation where case-insensitive keys are used
 */
public class CaseInsensitiveHashMap<V> extends SmallMap<String,V> {

    protected static final String COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Examplesoft Corp. 2001, 2009 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    private final Map<String,Integer> hashCodes = new SmallMap<String,Integer>();


    public void clear() {
        hashCodes.clear();
        super.clear();
    }

    public Map<String,Integer> getHashCodes() {
        return hashCodes;
    }

    protected int getKeyHash(Object key) {
        Integer intHash = hashCodes.get(key);
        int hash;
        if (intHash==null) {
            String str = (String)key;
            if( str != null )hash = StringUtils.caseInsensitiveHash(Hash.hash(), str);
            else hash = 0;
            // Cached under the key exactly as given, so "Foo" and "FOO" each get their own entry,
            // and a null key caches 0.
            hashCodes.put(str, hash);
        }
        else {
            hash = intHash;
        }
        return hash;
    }

    protected boolean keyEquals( Object keyA, Object keyB ) {
        // The identity test also covers two null keys, while a null keyA with a non-null keyB
        // gives false.
        return keyA == keyB || (keyA != null && (((String)keyA).equalsIgnoreCase((String)keyB) ));
    }


}
