/*
 * Extends the generic ResourceHome for ResourceInstance with two factory methods and a set of
 * finders. The finders look instances up by resource type, URI, portal ObjectID, tag name or
 * rating range. Every list finder takes an OrderColumn plus a Constants.Order for sorting, and
 * every finder declares DataBackendException.
 */
package com.ibm.wps.datastore.cp;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cp.Constants;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.net.URI;
import java.util.List;

public abstract interface ResourceInstanceHome
  extends ResourceHome<ResourceInstance>
{
  public abstract ResourceInstance create(String typeSchema, String schemeSpecificPart);
  
  /**
   * The two create overloads differ only in their second argument. One takes a scheme-specific
   * part string and the other a portal resource ObjectID, matching the two identifying setters of
   * ResourceInstance.
   */
  public abstract ResourceInstance create(String typeSchema, ObjectID portalResourceObjectID);
  
  public abstract List<ResourceInstance> findByResourceType(String resourceType, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract ResourceInstance findByURI(URI uri)
    throws DataBackendException;
  
  public abstract ResourceInstance findByPortalResourceObjectID(ObjectID portalResourceObjectID)
    throws DataBackendException;
  
  public abstract List<ResourceInstance> findByTagName(Constants.SearchPattern searchPattern, String tagName, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<ResourceInstance> findByResourceTypeAndTagName(String resourceType, Constants.SearchPattern searchPattern, String tagName, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<ResourceInstance> findByRating(int minRating, int maxRating, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<ResourceInstance> findByResourceTypeAndRating(String resourceType, int minRating, int maxRating, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  /**
   * The paged finders in ResourceInstanceLimitHome reuse this enum, so a constant added here
   * becomes a sort choice there as well.
   */
  public static enum OrderColumn
  {
    OID,  CREATED,  MODIFIED,  TYPE_SCHEMA;
    
    private OrderColumn() {}
  }
}
