package com.ibm.wps.datastore.ai;

import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

/**
 * The resources home interface for a task.
 */
@SuppressWarnings("SpellCheckingInspection")
public interface TaskHome
    extends ResourceHome<Task>
{
  /**
   * Create a new task.
   */
  public Task create(String name, String taskClass);

  /**
   * Return a task by name.
   */
  public Task findByName(String name)
  throws DataBackendException;
}
