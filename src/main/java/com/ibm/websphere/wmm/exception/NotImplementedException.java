/*
 * A checked exception subclass of WMMApplicationException that adds nothing but its type; each
 * constructor passes its arguments on as they are, so the message and getters behave exactly as in
 * WMMException.
 */
package com.ibm.websphere.wmm.exception;

public class NotImplementedException extends WMMApplicationException {
    /**
     * Every field is left null and level 0, so getMessage is null.
     */
    public NotImplementedException() { super(); }
    public NotImplementedException(String messageKey) { super(messageKey); }
    public NotImplementedException(Throwable cause) { super(cause); }
    public NotImplementedException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public NotImplementedException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    /**
     * A params array of length zero counts like null: the message is just the key, though
     * getMessageParams still returns the empty array.
     */
    public NotImplementedException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public NotImplementedException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * Params and cause stay null here.
     */
    public NotImplementedException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public NotImplementedException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public NotImplementedException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public NotImplementedException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
