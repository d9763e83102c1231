package com.ibm.wps.datastore.cleanup;

import com.ibm.portal.ObjectID;

/**
 * This listener should be implemented to receive deleteResource
 * notifications from the resource cleaner.
 */
public interface DeleteResourceListener {
   /**
     * Notifies a listener that a resource should be logically deleted.
     *
     * @param resource the object id of the resource to delete
     */
  public void delete(ObjectID resource);
      
   /**
     * Notifies a listener that a resource should be physically deleted.
     *
     * @param resource the object id of the resource to delete
     */
  public void commit(ObjectID resource);
    
   /**
     * Notifies a listener that the logical delete should be rolled back.
     *
     * @param resource the object id of the resource to delete
     */
  public void rollback(ObjectID resource);
}
