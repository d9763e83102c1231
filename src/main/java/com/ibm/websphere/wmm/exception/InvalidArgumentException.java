/*
 * Signals an invalid argument within the exception family rooted at WMMApplicationException. Every
 * constructor forwards its arguments unchanged and in the same order to the superclass constructor
 * with the matching signature, so this class adds no checks or state of its own.
 */
package com.ibm.websphere.wmm.exception;

/**
 * Callers can catch this type apart from other WMMApplicationException subclasses, while all
 * message and cause data is handled by the superclass.
 */
public class InvalidArgumentException extends WMMApplicationException {
    public InvalidArgumentException() { super(); }
    public InvalidArgumentException(String messageKey) { super(messageKey); }
    public InvalidArgumentException(Throwable cause) { super(cause); }
    public InvalidArgumentException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public InvalidArgumentException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    /**
     * The params array is handed on as given; this class neither checks nor copies it.
     */
    public InvalidArgumentException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public InvalidArgumentException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * This and the following overloads take an extra long level before className and methodName,
     * passed through with no range check here.
     */
    public InvalidArgumentException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public InvalidArgumentException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public InvalidArgumentException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public InvalidArgumentException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
