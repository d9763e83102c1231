/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * makes the error messages of the repository's operations.
 */
package com.ibm.dm.mediator.util;

import com.ibm.dm.base.User;
import com.ibm.dm.view.ErrorMessage;

public class ErrorUtil {
    /** the message of the message code ("0001": no access) and operation code ("008": lock) about the user's object of the type at the path */
    public static ErrorMessage createErrorMessage(String messageCode, String operationCode, User user, String path, String objectType) {
        return new ErrorMessage(operationCode, messageCode, objectType, path, new Object[] {user == null ? null : user.getUniqueId(), path}, null);
    }
}
