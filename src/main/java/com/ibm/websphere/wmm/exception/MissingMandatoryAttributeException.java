/*
 * Names one failure case as its own checked exception; the body is only constructors, each passing
 * its arguments unchanged to WMMApplicationException, so the stored message key, level, class
 * name, method name and params all come from WMMException and are read back through its getters.
 */
package com.ibm.websphere.wmm.exception;

public class MissingMandatoryAttributeException extends WMMApplicationException {
    public MissingMandatoryAttributeException() { super(); }
    public MissingMandatoryAttributeException(String messageKey) { super(messageKey); }
    public MissingMandatoryAttributeException(Throwable cause) { super(cause); }
    /**
     * Class and method name are stored as given, null included; nothing here checks them.
     */
    public MissingMandatoryAttributeException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public MissingMandatoryAttributeException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public MissingMandatoryAttributeException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    /**
     * Both params and cause are kept: with key "k", params {"a"} and a cause, getMessage gives "k
     * [a]" and getCause returns that cause.
     */
    public MissingMandatoryAttributeException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public MissingMandatoryAttributeException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public MissingMandatoryAttributeException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public MissingMandatoryAttributeException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public MissingMandatoryAttributeException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
