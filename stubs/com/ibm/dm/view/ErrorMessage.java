/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * an error message, with the arguments of its text and the stack trace of its cause.
 */
package com.ibm.dm.view;

public class ErrorMessage extends Message {
    private final Object[] parameters;
    private final String stackTrace;

    public ErrorMessage(String operationCode, String messageCode, String objectType, String path,
                        Object[] parameters, String stackTrace) {
        super(operationCode, messageCode, objectType, path);
        this.parameters = parameters;
        this.stackTrace = stackTrace;
    }
    /** what the message is about (its path) */
    public Message getMessageInfo() { return this; }
    public Object[] getParameters() { return parameters; }
    public String getStackTrace() { return stackTrace; }
}
