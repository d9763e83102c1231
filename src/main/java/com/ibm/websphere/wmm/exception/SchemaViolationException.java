/*
 * Adds no behaviour to WMMApplicationException: its eleven constructors only call super with the
 * same arguments in the same order. This makes the class a distinct type that catch blocks can
 * match on its own.
 */
package com.ibm.websphere.wmm.exception;

public class SchemaViolationException extends WMMApplicationException {
    /**
     * Only these first three overloads omit the class name and method name.
     */
    public SchemaViolationException() { super(); }
    public SchemaViolationException(String messageKey) { super(messageKey); }
    public SchemaViolationException(Throwable cause) { super(cause); }
    /**
     * Four shapes follow: the key with class and method names, then that form plus a cause, plus
     * params, or plus params and a cause.
     */
    public SchemaViolationException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public SchemaViolationException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public SchemaViolationException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public SchemaViolationException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * The last four match the previous group except for a long level passed second.
     */
    public SchemaViolationException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public SchemaViolationException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public SchemaViolationException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public SchemaViolationException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
