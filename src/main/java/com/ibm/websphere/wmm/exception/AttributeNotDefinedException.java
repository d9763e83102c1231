/*
 * Declares an exception subtype of WMMApplicationException that keeps no state of its own. Each of
 * its eleven constructors forwards its arguments unchanged to the superclass constructor with the
 * same parameter list, so any handling of the key, level or parameters happens in the superclass.
 */
package com.ibm.websphere.wmm.exception;

public class AttributeNotDefinedException extends WMMApplicationException {
    public AttributeNotDefinedException() { super(); }
    public AttributeNotDefinedException(String messageKey) { super(messageKey); }
    public AttributeNotDefinedException(Throwable cause) { super(cause); }
    /**
     * From here the key is paired with a class name and method name. The next three overloads add
     * params, a cause, or params followed by a cause.
     */
    public AttributeNotDefinedException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public AttributeNotDefinedException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public AttributeNotDefinedException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public AttributeNotDefinedException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * These four repeat the forms above, with a long level inserted after the key.
     */
    public AttributeNotDefinedException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public AttributeNotDefinedException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public AttributeNotDefinedException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public AttributeNotDefinedException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
