/*
 * A WMMApplicationException subtype that adds no fields or logic; each of its eleven constructors
 * hands its arguments, in the same order, to the superclass constructor with the same parameter
 * list, so callers can catch this type apart from its siblings.
 */
package com.ibm.websphere.wmm.exception;

public class AttributeAlreadyExistsException extends WMMApplicationException {
    public AttributeAlreadyExistsException() { super(); }
    /**
     * A bare null argument here does not compile, since it matches both this String form and the
     * Throwable form; cast it.
     */
    public AttributeAlreadyExistsException(String messageKey) { super(messageKey); }
    public AttributeAlreadyExistsException(Throwable cause) { super(cause); }
    public AttributeAlreadyExistsException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public AttributeAlreadyExistsException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    /**
     * params reaches the superclass as the same array reference; a literal null fourth argument is
     * ambiguous with the Throwable overload.
     */
    public AttributeAlreadyExistsException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public AttributeAlreadyExistsException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * In all four level overloads the long level sits between the message key and the class name.
     */
    public AttributeAlreadyExistsException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public AttributeAlreadyExistsException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public AttributeAlreadyExistsException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public AttributeAlreadyExistsException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
