/*
 * A checked exception that holds nothing itself: each constructor passes its arguments straight to
 * WMMApplicationException, so the message key and its params, the level and the raising class and
 * method are kept in WMMException.
 */
package com.ibm.websphere.wmm.exception;

public class SortingMemberException extends WMMApplicationException {
    public SortingMemberException() { super(); }
    /**
     * The key alone becomes the detail message; class, method and params stay null.
     */
    public SortingMemberException(String messageKey) { super(messageKey); }
    public SortingMemberException(Throwable cause) { super(cause); }
    public SortingMemberException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public SortingMemberException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public SortingMemberException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public SortingMemberException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public SortingMemberException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    /**
     * Keeps the cause for getCause while the message stays the bare key, not the cause's text.
     */
    public SortingMemberException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public SortingMemberException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    /**
     * All values set; non-empty params are appended to the key after a space.
     */
    public SortingMemberException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
