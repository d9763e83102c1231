package com.ibm.wps.services.pool;

import com.ibm.portal.pool.ObjectPoolFactory;

/**
 * Keys are built from the ObjectPoolFactory class name. For example, the weak-reference key is
 * "com.ibm.portal.pool.ObjectPoolFactory.useWeakReferences".
 */
public interface Constants {

    /**
     * This variable represents the property key to enable weak references
     */
    public static final String ENABLE_WEAK_REFERENCES = ObjectPoolFactory.class.getName() + ".useWeakReferences";
    
    /**
     * This constant represents the property key for the hysteresisStrength
     */
    public static final String HYSTERESIS_STRENGTH = ObjectPoolFactory.class.getName() + ".hysteresisStrength";
    
    /**
     * This constant represents the default value for the hysteresisStrength
     */
    public static final int DEFAULT_HYSTERESIS = 10;

}
