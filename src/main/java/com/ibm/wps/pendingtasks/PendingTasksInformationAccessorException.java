/*
 * Abstract checked exception thrown by PendingTasksInformationAccessor.
 * PendingTasksInformationAccessorExceptionImpl supplies its localized, message-code based text.
 */
package com.ibm.wps.pendingtasks;

import com.ibm.portal.Localized;

public abstract class PendingTasksInformationAccessorException extends Exception
        implements Localized {

    public PendingTasksInformationAccessorException() {

    }

    public PendingTasksInformationAccessorException(Throwable e) {
        super(e);
    }
}
