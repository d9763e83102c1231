/*
 * Joins the task home with the find-all contract typed to Task, and adds one bulk delete keyed by
 * a virtual portal ID.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ai.Task;
import com.ibm.wps.datastore.ai.TaskHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public interface TaskInternalHome extends TaskHome, FindAllInternalHome<Task>
{
  /**
   * Callers must handle both a backend error and a concurrent-modification error.
   */
  public abstract void deleteByVP(ObjectID virtualPortalId) throws DataBackendException, ConcurrentModificationException;
}
