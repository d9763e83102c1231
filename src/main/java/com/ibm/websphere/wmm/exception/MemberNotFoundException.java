/*
 * A checked exception type with no fields or logic of its own: all its constructors forward as
 * they are to WMMApplicationException, which in turn forwards to WMMException, where the key,
 * level, class, method and params are stored and the message is built.
 */
package com.ibm.websphere.wmm.exception;

public class MemberNotFoundException extends WMMApplicationException {
    /**
     * All fields stay null and level 0, so getMessage returns null.
     */
    public MemberNotFoundException() { super(); }
    public MemberNotFoundException(String messageKey) { super(messageKey); }
    public MemberNotFoundException(Throwable cause) { super(cause); }
    public MemberNotFoundException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public MemberNotFoundException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    /**
     * For key "k" and params {"x", 2} the message becomes "k [x, 2]"; a null or empty params array
     * leaves it as "k".
     */
    public MemberNotFoundException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public MemberNotFoundException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public MemberNotFoundException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public MemberNotFoundException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public MemberNotFoundException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public MemberNotFoundException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
