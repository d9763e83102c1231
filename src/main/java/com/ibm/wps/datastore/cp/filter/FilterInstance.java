package com.ibm.wps.datastore.cp.filter;

import com.ibm.wps.datastore.Resource;

/**
 * Interface for filter beans.
 * 
 */
public interface FilterInstance extends Resource
{

  /**
   * @return the stringbased (canonical) representation of the filter id
   */
  String getFilterID();

  /**
   * @param filterID
   *            the stringbased (canonical) representation of the filter id
   */
  void setFilterID(String filterID);

}
