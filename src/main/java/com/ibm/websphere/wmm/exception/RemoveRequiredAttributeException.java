/*
 * Gives one failure its own checked exception type beneath WMMApplicationException; the body
 * consists of pass-through constructors only, so which overload a caller picks decides which of
 * key, level, class, method, params and cause end up set, and the rest keep null or 0.
 */
package com.ibm.websphere.wmm.exception;

public class RemoveRequiredAttributeException extends WMMApplicationException {
    /**
     * No key or cause, so getMessage returns null.
     */
    public RemoveRequiredAttributeException() { super(); }
    public RemoveRequiredAttributeException(String messageKey) { super(messageKey); }
    public RemoveRequiredAttributeException(Throwable cause) { super(cause); }
    public RemoveRequiredAttributeException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public RemoveRequiredAttributeException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public RemoveRequiredAttributeException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    /**
     * The message is fixed here from key and params; later edits to the params array change what
     * getMessageParams shows but not getMessage.
     */
    public RemoveRequiredAttributeException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public RemoveRequiredAttributeException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public RemoveRequiredAttributeException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    /**
     * Sets level but no cause.
     */
    public RemoveRequiredAttributeException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public RemoveRequiredAttributeException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
