/*
 * Declares paged variants of the list finders in ResourceInstanceHome. Each one adds startIndex
 * and maxResults ints ahead of the same OrderColumn and Constants.Order sort arguments. The
 * interface does not extend ResourceInstanceHome; ResourceInstanceInternalHome joins the two.
 */
package com.ibm.wps.datastore.cp;

import com.ibm.portal.cp.Constants;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public abstract interface ResourceInstanceLimitHome
{
  /**
   * Sort columns come from ResourceInstanceHome.OrderColumn, not from an enum of this interface,
   * so both the full and the paged finders share one set of column choices.
   */
  public abstract List<ResourceInstance> findByResourceType(String resourceType, int startIndex, int maxResults, ResourceInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<ResourceInstance> findByTagName(Constants.SearchPattern searchPattern, String tagName, int startIndex, int maxResults, ResourceInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<ResourceInstance> findByResourceTypeAndTagName(String resourceType, Constants.SearchPattern searchPattern, String tagName, int startIndex, int maxResults, ResourceInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<ResourceInstance> findByRating(int minRating, int maxRating, int startIndex, int maxResults, ResourceInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<ResourceInstance> findByResourceTypeAndRating(String resourceType, int minRating, int maxRating, int startIndex, int maxResults, ResourceInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
}
