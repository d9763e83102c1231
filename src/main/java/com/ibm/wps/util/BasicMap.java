package com.ibm.wps.util;

/**
 * An interface that defines a minimial subset of methods that Maps
 * must support.
 * 
 */
public interface BasicMap
{

    /**
     * Gets the value for the given key.
     * @param key the key to get the value for
     * @return the value
     */
    Object get(Object key);

    /**
     * Associates the key to the value in out map
     * @param key the key to use
     * @param value the value to use
     */
    void put(Object key, Object value);

}
