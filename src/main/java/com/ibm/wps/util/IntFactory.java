package com.ibm.wps.util;

/**
 * A factory for Integer instances.<br>
 * Large maps require a way to store keys as objects, but it's not always "cost efficient" to create
 * new Integer instances, so fixed instances of Integer are reused as needed.
 * 
 */
public interface IntFactory
{
    Integer get(int l);
    
    /**
     * Shared instance for callers.
     */
    IntFactory SINGLETON = StaticIntFactoryImpl.SINGLETON;
}
