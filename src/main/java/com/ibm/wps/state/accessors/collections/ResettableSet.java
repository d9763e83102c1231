package com.ibm.wps.state.accessors.collections;

import java.util.Set;

/**
 * Interface extension for the backend accessing collections 
 * 
 */
public interface ResettableSet extends ResettableCollection, Set {
}
