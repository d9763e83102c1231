/*
 * A WMMApplicationException subtype that adds only constructors; all eleven hand their arguments
 * unchanged to the superclass constructor with the same parameters, so the type itself is what
 * marks the failure when caught.
 */
package com.ibm.websphere.wmm.exception;

public class InvalidSearchCriteriaException extends WMMApplicationException {
    public InvalidSearchCriteriaException() { super(); }
    /**
     * new InvalidSearchCriteriaException(null) does not compile, since null fits this form and the
     * Throwable one.
     */
    public InvalidSearchCriteriaException(String messageKey) { super(messageKey); }
    public InvalidSearchCriteriaException(Throwable cause) { super(cause); }
    public InvalidSearchCriteriaException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    /**
     * This and the next overload differ only in the fourth parameter, so a literal null there must
     * be cast to Throwable or Object[].
     */
    public InvalidSearchCriteriaException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public InvalidSearchCriteriaException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    /**
     * The params array and the cause both go to the superclass unchanged, with no copy made here.
     */
    public InvalidSearchCriteriaException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public InvalidSearchCriteriaException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public InvalidSearchCriteriaException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public InvalidSearchCriteriaException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public InvalidSearchCriteriaException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
