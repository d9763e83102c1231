package com.ibm.wps.portletservice.taskmanager;

import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.task.api.HumanTaskManagerDelegate;

import org.apache.jetspeed.portlet.service.PortletService;

/**
 * The portlet service that hands out the human task manager's delegate, for the portlets of the
 * older portlet API: the one of the configured name, or of a given JNDI name.
 */
public interface HumanTaskManagerDelegateFactoryService extends PortletService
{
  public HumanTaskManagerDelegate getHumanTaskManagerDelegate() throws TaskManagerDelegateFactoryServiceException;

  public HumanTaskManagerDelegate getHumanTaskManagerDelegate(String jndiName) throws TaskManagerDelegateFactoryServiceException;
}
