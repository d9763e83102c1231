package com.ibm.wps.scripting.model.cache;

/**
 * A filter interface to check entries of a cache.
 *
 */
interface CacheFilter {

    /**
     * Check if the supplied object passes this filter.
     *
     * @param o
     *            the object to filter, or a key/value map entry
     *
     * @return true of the object passes this filter
     */
    public boolean accept(Object o);
}
