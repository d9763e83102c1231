/*
 * A WMMSystemException subtype with no fields of its own; each of its eleven constructors forwards
 * its arguments to the same-signature superclass constructor, and since
 * InvalidInitPropertyException extends it, a catch of this type also catches that one.
 */
package com.ibm.websphere.wmm.exception;

public class InitializationException extends WMMSystemException {
    /**
     * Carries no caller data beyond what the superclass sets without arguments.
     */
    public InitializationException() { super(); }
    public InitializationException(String messageKey) { super(messageKey); }
    public InitializationException(Throwable cause) { super(cause); }
    public InitializationException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public InitializationException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    /**
     * A literal null last argument matches both this Object[] form and the Throwable form, so it
     * needs a cast.
     */
    public InitializationException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public InitializationException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * The level forms take the long right after the message key and pass it on unchanged.
     */
    public InitializationException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public InitializationException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public InitializationException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public InitializationException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
