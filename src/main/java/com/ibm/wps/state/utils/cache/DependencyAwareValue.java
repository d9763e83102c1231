package com.ibm.wps.state.utils.cache;

/**
 * A cached value that names the IDs it depends on: invalidating one of them evicts the value.
 */
public interface DependencyAwareValue {

    /**
     * @return the IDs of the entries the value depends on
     */
    Object[] getDependencyIds();
}
