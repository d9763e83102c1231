/*
 * Exposes one long value meant as a last-modified time for cache headers.
 */
package com.ibm.portal;

public interface CacheHeaderProvider {

    long getCacheHeaderLastModified();

}
