/*
 * Defines a checked exception whose every constructor passes its arguments unchanged to
 * WMMApplicationException, so it adds no state and differs from its siblings only by type, letting
 * a caller catch this one case while a catch of WMMApplicationException or WMMException still
 * takes it.
 */
package com.ibm.websphere.wmm.exception;

public class MemberHasDescendantsException extends WMMApplicationException {
    public MemberHasDescendantsException() { super(); }
    public MemberHasDescendantsException(String messageKey) { super(messageKey); }
    /**
     * The message key stays null here; getMessage falls back to the cause's toString, or null when
     * the cause is null.
     */
    public MemberHasDescendantsException(Throwable cause) { super(cause); }
    public MemberHasDescendantsException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public MemberHasDescendantsException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public MemberHasDescendantsException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public MemberHasDescendantsException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * Only the overloads taking level set it; every other one leaves getLevel at 0.
     */
    public MemberHasDescendantsException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public MemberHasDescendantsException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public MemberHasDescendantsException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public MemberHasDescendantsException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
