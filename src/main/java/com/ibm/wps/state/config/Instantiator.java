/*
 * Creates objects from a class name, with or without an argument array, and passes class loading,
 * access, construction and static initializer failures on to the caller.
 */
package com.ibm.wps.state.config;

public interface Instantiator
{
    Object newInstance(String clsName) throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
        SecurityException, ClassNotFoundException;
    Object newInstance(String clsName, Object[] params) throws IllegalAccessException, InstantiationException, 
        ExceptionInInitializerError, SecurityException, ClassNotFoundException;
}
