package com.ibm.wps.propertybroker.core.lock;

/**
 * The Lock Factory. Creates {@link Lock} instances.
 * 
 */
public interface LockFactory
{
    /**
     * Takes no key or name; every lock comes from this single no-argument call.
     */
    public Lock createLock();

}
