package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.Identifiable;
import com.ibm.portal.cache.CloneableCacheKey;
import com.ibm.portal.resolver.data.Addressable;

import java.net.URI;

/**
 * Key for the data source cache, built from URI, mode and digest. equals and hashCode are
 * redeclared so implementations override both consistently: equal keys must return equal hash
 * codes, or lookups fail.
 */
public interface CacheKey extends Addressable, Identifiable, CloneableCacheKey{

    /**
     * Clone the cache key
     * @return the cloned key.
     */
    CacheKey clone();

    /**
     * Determine if the target cache keys are equal.
     * @param obj the target key to compare against
     */
    boolean equals(Object obj);

    /**
     * Get the checksum digest component of this CacheKey
     * 
     * @return checksum digest component of this CacheKey
     */
    String getDigest();

    /**
     * Get the mode character string provided at key instantiation.
     *
     * @return the mode character string.
     */
    String getMode();

    /**
     * Get the identifier of the resource on which the cache is declared.
     *
     * @return the URI.
     */
    URI getURI();

    /**
     * Calculate the hash value for this cache key.
     */
    int hashCode();

}
