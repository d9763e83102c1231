/*
 * A computed digest with the key it was made for, plus its stronger and weaker related values and
 * digest strings as unmodifiable collections; clone returns another value object.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.portal.resolver.accessors.DigestProvider;
import com.ibm.utilities.collections.lists.UnmodifiableList;
import com.ibm.utilities.collections.sets.UnmodifiableSet;

public interface DigestCacheValue
    extends DigestProvider, Cloneable
{
    DigestCacheValue clone();
    
    String getDigest();
    
    DigestCacheKey getKey();
    
    UnmodifiableList<? extends DigestCacheValue> getStrongerCacheValues();
    
    UnmodifiableSet<? extends String> getStrongerDigests();
    
    UnmodifiableList<? extends DigestCacheValue> getWeakerCacheValues();
    
    UnmodifiableSet<? extends String> getWeakerDigests();
}
