/*
 * Extends ResourceHome for RatingInstance with one factory and three kinds of query. Some finders
 * return RatingInstance lists, some return RatingSpace aggregates, and
 * getUsersByResourceTypeAndRating returns a List of ObjectID. Most queries take an OrderColumn and
 * Constants.Order; findByTypeAndSSP, findByTypeAndPortalResourceOID and
 * findDedicatedRatingSpacesByResourceIDs take none. Every query declares DataBackendException, and
 * create declares none.
 */
package com.ibm.wps.datastore.cp.rating;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cp.Constants;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract interface RatingInstanceHome
  extends ResourceHome<RatingInstance>
{
  /**
   * create takes all three RatingInstance values at once, unlike the comment home, whose overloads
   * leave some fields to setters.
   */
  public abstract RatingInstance create(ObjectID resourceID, ObjectID ownerID, int rating);
  
  public abstract List<RatingInstance> findByOwner(ObjectID ownerID, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<RatingInstance> findByRating(int minRating, int maxRating, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<RatingInstance> findByResourceID(ObjectID resourceID, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<RatingInstance> findByResourceType(String resourceType, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<RatingInstance> findByResourceIDAndOwner(ObjectID resourceID, ObjectID ownerID, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<RatingInstance> findByResourceTypeAndOwner(String resourceType, ObjectID ownerID, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  /**
   * This finder and findByTypeAndPortalResourceOID pair a resource type with one of the two
   * identifiers a ResourceInstance can be created from, a scheme-specific part or a portal
   * ObjectID, and take no sort arguments.
   */
  public abstract List<RatingInstance> findByTypeAndSSP(String resourceType, String schemeSpecificPart)
    throws DataBackendException;
  
  public abstract List<RatingInstance> findByTypeAndPortalResourceOID(String resourceType, ObjectID portalResourceObjectID)
    throws DataBackendException;
  
  public abstract List<RatingSpace> findRatingSpaces(OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<RatingSpace> findRatingSpacesByResourceTypes(Collection<String> resourceTypes, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<RatingSpace> findRatingSpacesByResourceID(ObjectID resourceID, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  /**
   * Unlike the other RatingSpace finders, this one takes a Collection of IDs and fixes no sort
   * order. It answers with a Map keyed by ObjectID, whose values are Lists of RatingSpace.
   */
  public abstract Map<ObjectID, List<RatingSpace>> findDedicatedRatingSpacesByResourceIDs(Collection<ObjectID> resourceIDs)
    throws DataBackendException;
  
  public abstract List<ObjectID> getUsersByResourceTypeAndRating(String resourceType, int minRating, int maxRating, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  /**
   * The paged finders in RatingInstanceLimitHome reuse this enum.
   */
  public static enum OrderColumn
  {
    OID,  RESOURCE_OID,  CREATED,  MODIFIED,  OWNER_ID,  RATING;
    
    private OrderColumn() {}
  }
}
