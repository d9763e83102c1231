package com.ibm.wps.state.accessors.collections;

import java.util.Collection;

/**
 * SetOnNode passes the burst forms only values that change the set.
 */
public interface SetController extends CollectionController{

    /**
     * Removes a single value.
     * @param value
     */
    public void remove(Object value);
    
    /**
     * Burst removal if supported.
     */
    public void remove(final Collection values);
    /**
     * Adds a single value.
     * @param value
     */
    public void add(Object value);
    
    /**
     * Burst addition if supported.
     */
    public void add(Collection values);
}
