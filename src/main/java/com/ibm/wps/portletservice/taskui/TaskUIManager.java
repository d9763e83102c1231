package com.ibm.wps.portletservice.taskui;

import com.ibm.portal.ObjectID;
import com.ibm.portal.taskui.TaskUIHandle;
import com.ibm.portal.taskui.TaskUIManagerException;

import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * Provides task manager user interface framework services.
 */
public interface TaskUIManager extends PortletService
{
  /**
   * Sets the page.
   * 
   * @param event the portlet event.
   * @param pageID the page id.
   * @throws TaskUIManagerException
   */
  void setPage(ActionEvent event, ObjectID pageID) throws TaskUIManagerException;
  
  /**
   * Closes the dynamic User Interface.
   * 
   * @param event  the portlet event.
   * @param taskUIHandle the task UI handle.
   * @throws TaskUIManagerException if the dynamic UI could not be closed.
   */
  void closeDynamicUI(ActionEvent event, TaskUIHandle taskUIHandle) throws TaskUIManagerException;
}
