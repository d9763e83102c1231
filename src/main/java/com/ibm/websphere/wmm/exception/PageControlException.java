/*
 * Defines a checked exception whose constructors only pass their arguments to
 * WMMApplicationException; it keeps no fields, so key, level, class, method, params and cause are
 * all held and returned by WMMException.
 */
package com.ibm.websphere.wmm.exception;

public class PageControlException extends WMMApplicationException {
    /**
     * Leaves every inherited field unset, so getMessage is null.
     */
    public PageControlException() { super(); }
    /**
     * The key is used as the message text with no params appended, and level is 0.
     */
    public PageControlException(String messageKey) { super(messageKey); }
    public PageControlException(Throwable cause) { super(cause); }
    public PageControlException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public PageControlException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public PageControlException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    /**
     * Stores both params and cause; a null or empty params array still leaves the message as the
     * bare key.
     */
    public PageControlException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public PageControlException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public PageControlException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public PageControlException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public PageControlException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
