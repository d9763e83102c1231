/*
 * A WMMApplicationException subtype made only of constructors; each of its eleven passes its
 * arguments in order to the superclass constructor with the same parameter list, so callers catch
 * it by type.
 */
package com.ibm.websphere.wmm.exception;

public class MaxResultsExceededException extends WMMApplicationException {
    public MaxResultsExceededException() { super(); }
    public MaxResultsExceededException(String messageKey) { super(messageKey); }
    /**
     * Only a cause reaches the superclass; no message key or class and method names are supplied.
     */
    public MaxResultsExceededException(Throwable cause) { super(cause); }
    public MaxResultsExceededException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public MaxResultsExceededException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public MaxResultsExceededException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    /**
     * A null in the params or cause position of the five-argument forms needs a cast, since the
     * four-argument overloads differ only in that parameter.
     */
    public MaxResultsExceededException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public MaxResultsExceededException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public MaxResultsExceededException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public MaxResultsExceededException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    /**
     * Takes every value at once: key, level, class and method names, params and cause.
     */
    public MaxResultsExceededException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
