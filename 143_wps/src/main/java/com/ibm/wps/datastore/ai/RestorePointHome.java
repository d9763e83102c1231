/*
 * Declares storage operations for RestorePoint resources, each tied to an Application. Restore
 * points are found per application or per list of applications, and the reverse lookup maps a
 * restore point ID back to its application ID. Creation optionally takes an explicit Date, and
 * bulk deletion can fail with ConcurrentModificationException. State lists WORKING, COMPLETE,
 * PARTIAL and FAILED.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

public abstract interface RestorePointHome
  extends ResourceHome<RestorePoint>
{
  public abstract List<RestorePoint> findByApplication(Application application)
    throws DataBackendException;

  public abstract List<RestorePoint> findByApplications(List<ObjectID> applicationIds)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByApplication(ObjectID applicationId)
    throws DataBackendException;

  /**
   * Despite the find prefix, this returns application ObjectIDs rather than RestorePoint objects.
   */
  public abstract List<ObjectID> findAllApplicationsHavingRestorePoints()
    throws DataBackendException;

  /**
   * Narrows the given application IDs to those that have restore points, so the result holds no
   * IDs outside the input collection.
   */
  public abstract List<ObjectID> getOIDsOfApplicationsHavingRestorePoints(Collection<ObjectID> applicationIds)
    throws DataBackendException;

  public abstract RestorePoint create(Application application);

  public abstract RestorePoint create(ObjectID applicationId);

  /**
   * Overloads with a Date let the caller set the restore point's time instead of leaving it to the
   * implementation.
   */
  public abstract RestorePoint create(Application application, Date date);

  public abstract RestorePoint create(ObjectID applicationId, Date date);

  /**
   * Deletes many restore points in one call; the Set input keeps each ID unique.
   */
  public abstract void delete(Set<ObjectID> restorePointIds)
    throws DataBackendException, ConcurrentModificationException;

  public abstract ObjectID findApplicationByRestorepointID(ObjectID restorePointId)
    throws DataBackendException;

  public static enum State
  {
    WORKING, 
    COMPLETE, 
    PARTIAL, 
    FAILED;
  }
}
