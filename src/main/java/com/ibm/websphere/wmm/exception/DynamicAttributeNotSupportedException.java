/*
 * A WMMApplicationException subtype made only of constructors; each of the eleven hands its
 * arguments, in order, to the superclass constructor of identical signature and stores nothing, so
 * the type itself is what distinguishes it when caught.
 */
package com.ibm.websphere.wmm.exception;

public class DynamicAttributeNotSupportedException extends WMMApplicationException {
    /**
     * Builds the exception with no caller data; whatever the superclass sets by itself is all it
     * carries.
     */
    public DynamicAttributeNotSupportedException() { super(); }
    public DynamicAttributeNotSupportedException(String messageKey) { super(messageKey); }
    /**
     * Wraps a caught Throwable as the cause with no message key; passing a bare null here is
     * ambiguous with the String form.
     */
    public DynamicAttributeNotSupportedException(Throwable cause) { super(cause); }
    public DynamicAttributeNotSupportedException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public DynamicAttributeNotSupportedException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public DynamicAttributeNotSupportedException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public DynamicAttributeNotSupportedException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * The level overloads mirror the four key-and-names forms above, with the long placed right
     * after the key.
     */
    public DynamicAttributeNotSupportedException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public DynamicAttributeNotSupportedException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public DynamicAttributeNotSupportedException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    /**
     * Takes every value at once: key, level, class and method names, params and cause.
     */
    public DynamicAttributeNotSupportedException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
