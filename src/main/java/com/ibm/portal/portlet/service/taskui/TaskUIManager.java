package com.ibm.portal.portlet.service.taskui;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.taskui.TaskUIHandle;
import com.ibm.portal.taskui.TaskUIManagerException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;

/**
 * The portlet service with which a task's portlet ends the dynamic page the task was shown on and
 * sends the user to another page.
 */
public interface TaskUIManager extends PortletService {

    /**
     * Closes the dynamic page of a task.
     */
    public void closeDynamicUI(ActionRequest request, ActionResponse response, TaskUIHandle taskUIHandle)
        throws TaskUIManagerException;

    /**
     * Makes the given page the page shown next.
     */
    public void setPage(ActionRequest request, ActionResponse response, ObjectID pageID) throws TaskUIManagerException;
}
