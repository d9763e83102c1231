/*
 * Extends ResourceHome for CommentInstance with two factory methods and seven finders. They select
 * comments by owner, text pattern, approval state, target resource ID or resource type, or by a
 * resource ID or type combined with an owner. Each finder returns a List, takes an OrderColumn and
 * Constants.Order for sorting, and declares DataBackendException.
 */
package com.ibm.wps.datastore.cp.commenting;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cp.Constants;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

public abstract interface CommentInstanceHome
  extends ResourceHome<CommentInstance>
{
  public abstract CommentInstance create(ObjectID resourceID, ObjectID ownerID, String commentText);
  
  /**
   * The overloads differ only by the Locale argument. Neither create takes a MIME type or an
   * approval state; CommentInstance exposes those only through its setters.
   */
  public abstract CommentInstance create(ObjectID resourceID, ObjectID ownerID, String commentText, Locale locale);
  
  public abstract List<CommentInstance> findByOwner(ObjectID ownerID, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<CommentInstance> findByCommentText(Constants.SearchPattern searchPattern, String commentText, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<CommentInstance> findByApprovalState(int approvalState, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<CommentInstance> findByResourceID(ObjectID resourceID, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<CommentInstance> findByResourceType(String resourceType, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<CommentInstance> findByResourceIDAndOwner(ObjectID resourceID, ObjectID ownerID, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<CommentInstance> findByResourceTypeAndOwner(String resourceType, ObjectID ownerID, OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  /**
   * CommantInstanceLimitHome reuses this enum for its paged finders, so these constants set the
   * sort choices of both interfaces.
   */
  public static enum OrderColumn
  {
    OID,  RESOURCE_OID,  CREATED,  MODIFIED,  OWNER_ID,  MIME_TYPE,  COMMENT,  APPROVAL_STATE;
    
    private OrderColumn() {}
  }
}
