package com.ibm.portal.pool;

/**
 * A factory for creating new objects to be used in object pools.
 * 
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface Instantiator<E> {
    /** Factory call generating a new object. */
    public E newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException;
    
    
    /**
     * Disposes the given object.
     *  @param obj to be disposed
     */
    public void disposeObject(E obj);
}
