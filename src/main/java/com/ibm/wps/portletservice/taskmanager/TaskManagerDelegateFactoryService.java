package com.ibm.wps.portletservice.taskmanager;

import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.task.api.TaskManagerDelegate;

import org.apache.jetspeed.portlet.service.PortletService;

/**
 * Returns a task manager delegate instance
 */
public interface TaskManagerDelegateFactoryService extends PortletService
{
  /**
   * Retrieve the task manager delegate.
   *  
   * @return the task manager delegate.
   * @throws TaskManagerDelegateFactoryServiceException
   */
  public TaskManagerDelegate getTaskManagerDelegate() throws TaskManagerDelegateFactoryServiceException;
}
