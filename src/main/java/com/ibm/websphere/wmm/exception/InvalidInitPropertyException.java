/*
 * Extends InitializationException, so it is also a WMMSystemException; every one of its eleven
 * constructors forwards its arguments unchanged to the InitializationException constructor with
 * the same parameters, which passes them on again.
 */
package com.ibm.websphere.wmm.exception;

public class InvalidInitPropertyException extends InitializationException {
    /**
     * Builds the exception with no caller data.
     */
    public InvalidInitPropertyException() { super(); }
    public InvalidInitPropertyException(String messageKey) { super(messageKey); }
    public InvalidInitPropertyException(Throwable cause) { super(cause); }
    /**
     * A try block that catches both this type and InitializationException must list this one
     * first, since a catch of the subclass after the superclass does not compile.
     */
    public InvalidInitPropertyException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public InvalidInitPropertyException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public InvalidInitPropertyException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public InvalidInitPropertyException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * The long level goes after the message key and reaches WMMSystemException through
     * InitializationException unchanged.
     */
    public InvalidInitPropertyException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public InvalidInitPropertyException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public InvalidInitPropertyException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public InvalidInitPropertyException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
