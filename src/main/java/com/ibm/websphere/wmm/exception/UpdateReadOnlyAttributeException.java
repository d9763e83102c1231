/*
 * Exception subtype of WMMApplicationException whose whole body is eleven constructors that
 * delegate to super with identical parameter lists. It holds no state, so anything kept from the
 * key, level, names, params or cause is held by the superclass.
 */
package com.ibm.websphere.wmm.exception;

public class UpdateReadOnlyAttributeException extends WMMApplicationException {
    public UpdateReadOnlyAttributeException() { super(); }
    /**
     * This is the only overload that accepts a bare message key without class or method names.
     */
    public UpdateReadOnlyAttributeException(String messageKey) { super(messageKey); }
    public UpdateReadOnlyAttributeException(Throwable cause) { super(cause); }
    /**
     * Where params and a cause are both supplied, params always comes before the cause.
     */
    public UpdateReadOnlyAttributeException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public UpdateReadOnlyAttributeException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public UpdateReadOnlyAttributeException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public UpdateReadOnlyAttributeException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * Every overload that takes a level also requires the class and method names; there is no
     * level-only or key-and-level form.
     */
    public UpdateReadOnlyAttributeException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public UpdateReadOnlyAttributeException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public UpdateReadOnlyAttributeException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public UpdateReadOnlyAttributeException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
