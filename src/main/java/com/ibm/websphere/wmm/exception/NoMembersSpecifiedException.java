/*
 * Exists only as a separate checked exception type: its body is a set of constructors, each a
 * direct pass-through to WMMApplicationException, so storage of the key, level, class, method and
 * params and building of the message all happen in WMMException.
 */
package com.ibm.websphere.wmm.exception;

public class NoMembersSpecifiedException extends WMMApplicationException {
    public NoMembersSpecifiedException() { super(); }
    public NoMembersSpecifiedException(String messageKey) { super(messageKey); }
    /**
     * Here the message key is null and the detail message is the cause's toString, or null for a
     * null cause.
     */
    public NoMembersSpecifiedException(Throwable cause) { super(cause); }
    public NoMembersSpecifiedException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public NoMembersSpecifiedException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public NoMembersSpecifiedException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public NoMembersSpecifiedException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * Sets level from the caller; params stay null, so the message is the key alone.
     */
    public NoMembersSpecifiedException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public NoMembersSpecifiedException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public NoMembersSpecifiedException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public NoMembersSpecifiedException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
