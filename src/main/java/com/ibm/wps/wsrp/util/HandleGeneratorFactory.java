package com.ibm.wps.wsrp.util;

/**
 * Factory class to get access to the handle generator implementation
 * for WSRP.
 */
public interface HandleGeneratorFactory
{
     /**
     * Get the handle generator for that is used by the WSRP functionality.
     * By default, this is a HandleGeneratorImpl object.
     * 
     * @return the handle generator
     */
    public HandleGenerator getHandleGenerator();
}
