/*
 * Defines a subtype of WMMApplicationException with no fields or methods beyond eleven
 * constructors. Each one passes its arguments straight to the superclass constructor of the same
 * shape. Callers choose an overload by which of key, level, class and method names, params and
 * cause they have.
 */
package com.ibm.websphere.wmm.exception;

public class MemberAlreadyExistsException extends WMMApplicationException {
    /**
     * The no-argument and cause-only forms carry no message key.
     */
    public MemberAlreadyExistsException() { super(); }
    public MemberAlreadyExistsException(String messageKey) { super(messageKey); }
    public MemberAlreadyExistsException(Throwable cause) { super(cause); }
    /**
     * Class and method names always follow the key as a pair, and params, when given, come before
     * the cause.
     */
    public MemberAlreadyExistsException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public MemberAlreadyExistsException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public MemberAlreadyExistsException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public MemberAlreadyExistsException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * These have the same four shapes as the preceding group, with the long level placed between
     * the key and the class name.
     */
    public MemberAlreadyExistsException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public MemberAlreadyExistsException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public MemberAlreadyExistsException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public MemberAlreadyExistsException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
