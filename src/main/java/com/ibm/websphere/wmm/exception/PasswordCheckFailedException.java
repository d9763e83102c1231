/*
 * A checked exception type that only forwards: each constructor calls the WMMApplicationException
 * constructor with the same parameter list, so nothing is added, changed or checked on the way to
 * WMMException.
 */
package com.ibm.websphere.wmm.exception;

public class PasswordCheckFailedException extends WMMApplicationException {
    /**
     * No message, key or cause is set.
     */
    public PasswordCheckFailedException() { super(); }
    public PasswordCheckFailedException(String messageKey) { super(messageKey); }
    public PasswordCheckFailedException(Throwable cause) { super(cause); }
    /**
     * Sets class and method name with level 0 and no params, so getMessage equals the key.
     */
    public PasswordCheckFailedException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public PasswordCheckFailedException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public PasswordCheckFailedException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    /**
     * With key "k", params {"u"} and a cause, getMessage is "k [u]"; params elements appear
     * through their toString.
     */
    public PasswordCheckFailedException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public PasswordCheckFailedException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public PasswordCheckFailedException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public PasswordCheckFailedException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    /**
     * The one overload setting every field at once.
     */
    public PasswordCheckFailedException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
