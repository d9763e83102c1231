package com.ibm.ws.wmm.datatype.impl.gql.exception;

/**
 * A query (GQL) that cannot be scanned or parsed, or a failure while one is run (its cause, such
 * as a WMMException, is handed on).
 */
public class ParserRuntimeException extends RuntimeException {

    private final String messageKey;

    public ParserRuntimeException(String messageKey, String message, String className, String methodName, Throwable cause) {
        super(messageKey + ": " + message + " (" + className + "." + methodName + ")", cause);
        this.messageKey = messageKey;
    }

    public ParserRuntimeException(Throwable cause) {
        super(cause);
        this.messageKey = null;
    }

    public String getMessageKey() {
        return messageKey;
    }
}
