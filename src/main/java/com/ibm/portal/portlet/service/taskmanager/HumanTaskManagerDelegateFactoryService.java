package com.ibm.portal.portlet.service.taskmanager;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.task.api.HumanTaskManagerDelegate;

/**
 * This PortletService provides access to a HumanTaskManagerDelegate instance,
 * either the default one or one identified by name.
 */
public interface HumanTaskManagerDelegateFactoryService extends
        PortletService {

    /**
     * Returns the default delegate. Failures come back as
     * TaskManagerDelegateFactoryServiceException.
     */
    HumanTaskManagerDelegate getHumanTaskManagerDelegate()
            throws TaskManagerDelegateFactoryServiceException;

    /**
     * Returns the delegate registered under the given name.
     */
    HumanTaskManagerDelegate getHumanTaskManagerDelegate(String name)
            throws TaskManagerDelegateFactoryServiceException;

}
