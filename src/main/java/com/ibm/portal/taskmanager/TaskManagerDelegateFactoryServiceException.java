/*
 * Abstract checked exception that implements Localized and is thrown by
 * HumanTaskManagerDelegateFactoryService. Subclasses supply the localized text and may wrap a
 * cause.
 */
package com.ibm.portal.taskmanager;

import com.ibm.portal.Localized;

public abstract class TaskManagerDelegateFactoryServiceException extends
        Exception implements Localized {

    static final long serialVersionUID = 5100L;

    public TaskManagerDelegateFactoryServiceException() {

    }

    public TaskManagerDelegateFactoryServiceException(Throwable e) {
        super(e);
    }
}
