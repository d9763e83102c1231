/*
 * Provides its own checked exception type for callers to throw and catch; all constructors forward
 * unchanged to WMMApplicationException, so it holds no state of its own and inherits how
 * WMMException builds the message from the key and params.
 */
package com.ibm.websphere.wmm.exception;

public class OperationNotSupportedException extends WMMApplicationException {
    public OperationNotSupportedException() { super(); }
    public OperationNotSupportedException(String messageKey) { super(messageKey); }
    /**
     * getMessageKey returns null for this overload; only getCause and getMessage reflect the
     * argument.
     */
    public OperationNotSupportedException(Throwable cause) { super(cause); }
    public OperationNotSupportedException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public OperationNotSupportedException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public OperationNotSupportedException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public OperationNotSupportedException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * Level comes from the caller; params and cause stay null.
     */
    public OperationNotSupportedException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public OperationNotSupportedException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    /**
     * For key "k", level 2 and params {"a", "b"}, getLevel returns 2 and getMessage "k [a, b]".
     */
    public OperationNotSupportedException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public OperationNotSupportedException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
