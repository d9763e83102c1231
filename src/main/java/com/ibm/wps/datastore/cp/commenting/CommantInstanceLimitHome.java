/*
 * Declares paged finders for CommentInstance records that mirror the seven list finders of
 * CommentInstanceHome. Each inserts startIndex and maxResults ints before the sort arguments. The
 * interface stands alone; CommentInstanceInternalHome combines it with CommentInstanceHome and
 * FindAllInternalHome, so an implementor of that interface must provide both the full and the
 * paged lookups.
 */
package com.ibm.wps.datastore.cp.commenting;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cp.Constants;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public abstract interface CommantInstanceLimitHome
{
  public abstract List<CommentInstance> findByOwner(ObjectID ownerID, int startIndex, int maxResults, CommentInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  /**
   * How the text is matched is chosen by the Constants.SearchPattern argument, which comes before
   * the text and the paging ints.
   */
  public abstract List<CommentInstance> findByCommentText(Constants.SearchPattern searchPattern, String commentText, int startIndex, int maxResults, CommentInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  /**
   * approvalState is compared as a plain int; no constants for it are declared in these types, so
   * its values are those stored through CommentInstance.setApprovalState.
   */
  public abstract List<CommentInstance> findByApprovalState(int approvalState, int startIndex, int maxResults, CommentInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<CommentInstance> findByResourceID(ObjectID resourceID, int startIndex, int maxResults, CommentInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<CommentInstance> findByResourceType(String resourceType, int startIndex, int maxResults, CommentInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<CommentInstance> findByResourceIDAndOwner(ObjectID resourceID, ObjectID ownerID, int startIndex, int maxResults, CommentInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
  
  public abstract List<CommentInstance> findByResourceTypeAndOwner(String resourceType, ObjectID ownerID, int startIndex, int maxResults, CommentInstanceHome.OrderColumn orderColumn, Constants.Order order)
    throws DataBackendException;
}
