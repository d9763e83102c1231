/*
 * A WMMApplicationException subtype that adds only constructors; all eleven pass their arguments,
 * in the order received, to the superclass constructor with the same parameter list, so any use of
 * the key, level, names, params or cause belongs to the superclass.
 */
package com.ibm.websphere.wmm.exception;

public class InvalidAttributeDefinitionException extends WMMApplicationException {
    public InvalidAttributeDefinitionException() { super(); }
    /**
     * new InvalidAttributeDefinitionException(null) is a compile error, as null fits both this
     * String form and the Throwable one.
     */
    public InvalidAttributeDefinitionException(String messageKey) { super(messageKey); }
    public InvalidAttributeDefinitionException(Throwable cause) { super(cause); }
    public InvalidAttributeDefinitionException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public InvalidAttributeDefinitionException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    /**
     * params goes on as the same array reference, and a null here must be cast because the
     * Throwable overload also fits.
     */
    public InvalidAttributeDefinitionException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public InvalidAttributeDefinitionException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public InvalidAttributeDefinitionException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public InvalidAttributeDefinitionException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    /**
     * Same as the params form above with a long level placed after the message key.
     */
    public InvalidAttributeDefinitionException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public InvalidAttributeDefinitionException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
