package com.ibm.wps.state.accessors.collections;

import com.ibm.portal.ListModel;

import java.util.Collection;

/**
 * Interface extension for the backend accessing collections 
 * 
 */
public interface ResettableCollection extends Collection, ListModel {

   /**
     * Reset the collection data.
     */
    public void reset();

}
