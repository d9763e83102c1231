package com.ibm.wps.state.accessors.collections;

/**
 * Extension of the collection loader to support specific collection
 * implementation methods
 * 
 */
public interface SetLoader extends CollectionLoader {
}
