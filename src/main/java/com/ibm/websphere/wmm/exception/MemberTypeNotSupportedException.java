/*
 * Gives callers a distinct checked exception type to throw and catch; it carries nothing beyond
 * what WMMApplicationException holds, since each constructor only hands its arguments straight up,
 * and the overload used decides which of key, level, class, method, params and cause are set.
 */
package com.ibm.websphere.wmm.exception;

public class MemberTypeNotSupportedException extends WMMApplicationException {
    public MemberTypeNotSupportedException() { super(); }
    public MemberTypeNotSupportedException(String messageKey) { super(messageKey); }
    /**
     * Leaves getMessageKey null even though getMessage reports the cause's toString when a cause
     * is given.
     */
    public MemberTypeNotSupportedException(Throwable cause) { super(cause); }
    /**
     * Level defaults to 0 and params to null, so the message is the key alone.
     */
    public MemberTypeNotSupportedException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public MemberTypeNotSupportedException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public MemberTypeNotSupportedException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public MemberTypeNotSupportedException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public MemberTypeNotSupportedException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public MemberTypeNotSupportedException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public MemberTypeNotSupportedException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public MemberTypeNotSupportedException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
