/*
 * Portlet service interface whose one method supplies a task manager delegate, or throws a
 * service-specific exception when it cannot.
 */
package com.ibm.portal.portlet.service.taskmanager;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.task.api.TaskManagerDelegate;

public interface TaskManagerDelegateFactoryService extends PortletService {

    public TaskManagerDelegate getTaskManagerDelegate() throws TaskManagerDelegateFactoryServiceException;
}
