/*
 * A WMMApplicationException subtype with no state; each of its eleven constructors hands its
 * arguments straight to the superclass constructor of matching signature, so catching this type is
 * what sets it apart.
 */
package com.ibm.websphere.wmm.exception;

public class InvalidAttributeException extends WMMApplicationException {
    public InvalidAttributeException() { super(); }
    public InvalidAttributeException(String messageKey) { super(messageKey); }
    /**
     * Keeps only a cause; no message key or class and method names are given to the superclass.
     */
    public InvalidAttributeException(Throwable cause) { super(cause); }
    public InvalidAttributeException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    /**
     * This and the params overload differ only in the fourth parameter, so a literal null there is
     * ambiguous; cast it to Throwable or Object[].
     */
    public InvalidAttributeException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public InvalidAttributeException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    /**
     * The array and the cause both pass through unchanged in one call.
     */
    public InvalidAttributeException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public InvalidAttributeException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public InvalidAttributeException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public InvalidAttributeException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public InvalidAttributeException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
