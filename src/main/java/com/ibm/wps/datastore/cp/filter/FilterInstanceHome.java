package com.ibm.wps.datastore.cp.filter;

import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

/**
 * Home interface for filter instances in the data backend.
 * 
 */
public interface FilterInstanceHome extends ResourceHome<FilterInstance>
{

  /**
   * Creates a new filter instance for the given filter id.
   * 
   * @param filterID
   *            the filter id
   * @return the new filter instance
   */
  FilterInstance create(String filterID);

  /**
   * Finds the filter instance for the filter with the given filter id.
   * 
   * @param filterID
   *            the filter id
   * @return the filter instance or <code>null</code> if no instance can be found
   * @throws DataBackendException
   */
  FilterInstance findByFilterID(String filterID) throws DataBackendException;

}
