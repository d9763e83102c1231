/*
 * A WMMApplicationException subtype with no state of its own; each of its eleven constructors
 * forwards its arguments to the same-signature superclass constructor and keeps nothing, so any
 * use of them belongs to the superclass.
 */
package com.ibm.websphere.wmm.exception;

public class InvalidSortControlException extends WMMApplicationException {
    /**
     * Builds the exception with no caller data.
     */
    public InvalidSortControlException() { super(); }
    public InvalidSortControlException(String messageKey) { super(messageKey); }
    /**
     * Wraps a caught Throwable with no message key; passing a bare null here is ambiguous with the
     * String overload.
     */
    public InvalidSortControlException(Throwable cause) { super(cause); }
    public InvalidSortControlException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public InvalidSortControlException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public InvalidSortControlException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public InvalidSortControlException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * The level forms take the long right after the message key and pass it on unchanged.
     */
    public InvalidSortControlException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public InvalidSortControlException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public InvalidSortControlException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public InvalidSortControlException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
