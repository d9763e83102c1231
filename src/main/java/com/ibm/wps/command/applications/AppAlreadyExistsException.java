package com.ibm.wps.command.applications;

import com.ibm.wps.command.CommandUsageException;
import com.ibm.wps.util.MessageCode;

/**
 * Exception thrown to indicate that an application already exists.
 * This exception needs MessageCode object to contain a more specific
 * message to end user.
 */

public class AppAlreadyExistsException extends CommandUsageException {

    /**
     * throwPortletAppMgrException also produces this from a DuplicateAppException. Handlers of
     * CommandUsageException receive it.
     */
    public AppAlreadyExistsException(MessageCode aMessageCode) {
        super(aMessageCode);
    }

    public AppAlreadyExistsException(MessageCode aMessageCode, Object[] args) {
        super(aMessageCode, args);
    }

    public AppAlreadyExistsException(MessageCode aMessageCode, Object[] args, Throwable saveRef) {
        super(aMessageCode, args, saveRef);
    }
}
