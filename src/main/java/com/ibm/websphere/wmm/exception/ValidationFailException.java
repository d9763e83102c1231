/*
 * Defines a checked exception type under WMMApplicationException whose constructors each forward
 * their arguments as they are; it adds no fields or checks, so its messages and getters work as
 * WMMException defines them.
 */
package com.ibm.websphere.wmm.exception;

public class ValidationFailException extends WMMApplicationException {
    public ValidationFailException() { super(); }
    public ValidationFailException(String messageKey) { super(messageKey); }
    /**
     * The key stays null here; getMessage reports the cause's toString, or null when the cause is
     * null.
     */
    public ValidationFailException(Throwable cause) { super(cause); }
    /**
     * Level stays 0 and params null, so the message is the key alone.
     */
    public ValidationFailException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public ValidationFailException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public ValidationFailException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public ValidationFailException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public ValidationFailException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public ValidationFailException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    /**
     * For key "k", level 1 and params {"x"}, getMessage is "k [x]" and getLevel is 1.
     */
    public ValidationFailException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public ValidationFailException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
