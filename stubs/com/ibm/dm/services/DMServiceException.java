/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the failure of a repository operation, with its error messages.
 */
package com.ibm.dm.services;

import com.ibm.dm.view.ErrorMessage;

import java.util.ArrayList;
import java.util.List;

public class DMServiceException extends Exception {
    private final List errorMessage;

    public DMServiceException(ErrorMessage message) {
        super(message.toString());
        errorMessage = new ArrayList();
        errorMessage.add(message);
    }
    public DMServiceException(List messages) {
        super(String.valueOf(messages));
        errorMessage = messages;
    }
    /** the error messages, the first one first */
    public List getErrorMessage() { return errorMessage; }
}
