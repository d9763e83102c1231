/*
 * A checked exception that adds no behaviour: every constructor forwards to
 * WMMApplicationException, so a handler can tell this case apart by its type alone while still
 * reading the key, params, level, class and method through the getters inherited from
 * WMMException.
 */
package com.ibm.websphere.wmm.exception;

public class MultipleEntriesFoundException extends WMMApplicationException {
    /**
     * Builds an instance with no message, key or cause.
     */
    public MultipleEntriesFoundException() { super(); }
    public MultipleEntriesFoundException(String messageKey) { super(messageKey); }
    public MultipleEntriesFoundException(Throwable cause) { super(cause); }
    public MultipleEntriesFoundException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public MultipleEntriesFoundException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    /**
     * The params array is kept as passed, so getMessageParams returns that same array, but the
     * message text is built once when the exception is made.
     */
    public MultipleEntriesFoundException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public MultipleEntriesFoundException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public MultipleEntriesFoundException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public MultipleEntriesFoundException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public MultipleEntriesFoundException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public MultipleEntriesFoundException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
