package com.ibm.wps.util.pool;

/**
 * This is the instantiator to be used by pools.
 */
public interface Instantiator {

    /**
     * Creates a new object of type specified for this factory.
     * @return The object instance prepared for action
     */
    public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException;

    /**
     * Disposes of an object. Implementations can use this to permanently
     * deallocate some resources. No object can be obtained from this
     * instantiator after this method is called!
     */
    public void disposeObject(Object aObj);
}
