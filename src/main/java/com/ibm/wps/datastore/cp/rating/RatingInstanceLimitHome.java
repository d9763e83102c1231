/*
 * Declares paged variants of six RatingInstanceHome finders and of
 * getUsersByResourceTypeAndRating. Each adds startIndex and maxResults ints before the
 * RatingInstanceHome.OrderColumn and Constants.Order arguments. The RatingSpace finders and the
 * two sort-free type lookups have no paged form here, and the interface does not extend
 * RatingInstanceHome.
 */
package com.ibm.wps.datastore.cp.rating;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cp.Constants;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public abstract interface RatingInstanceLimitHome
{
  public abstract List<RatingInstance> findByOwner(ObjectID ownerID, int startIndex, int maxResults, RatingInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  /**
   * The rating range is passed as two separate ints, minRating then maxRating, before the paging
   * ints.
   */
  public abstract List<RatingInstance> findByRating(int minRating, int maxRating, int startIndex, int maxResults, RatingInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<RatingInstance> findByResourceID(ObjectID resourceID, int startIndex, int maxResults, RatingInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<RatingInstance> findByResourceType(String resourceType, int startIndex, int maxResults, RatingInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<RatingInstance> findByResourceIDAndOwner(ObjectID resourceID, ObjectID ownerID, int startIndex, int maxResults, RatingInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<RatingInstance> findByResourceTypeAndOwner(String resourceType, ObjectID ownerID, int startIndex, int maxResults, RatingInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  /**
   * The paged form still returns ObjectIDs rather than RatingInstance records, and keeps the
   * rating range as two ints ahead of the paging ints.
   */
  public abstract List<ObjectID> getUsersByResourceTypeAndRating(String resourceType, int minRating, int maxRating, int startIndex, int maxResults, RatingInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
}
