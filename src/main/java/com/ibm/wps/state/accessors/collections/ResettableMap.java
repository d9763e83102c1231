package com.ibm.wps.state.accessors.collections;

import java.util.Map;

/**
 * A map that can be reset.
 */
public interface ResettableMap <K,V> extends Map<K,V>{

    /**
     * resets this <code>ResettableMap</code> instance.
     */
    public void reset();

}
