/*
 * A WMMApplicationException subtype that only declares constructors; every one of the eleven
 * forwards its arguments unchanged to the superclass constructor with the same parameter list.
 */
package com.ibm.websphere.wmm.exception;

public class EntryNotFoundException extends WMMApplicationException {
    /**
     * The no-argument and Throwable-only forms supply no message key; a bare null in the
     * one-argument call is ambiguous between String and Throwable.
     */
    public EntryNotFoundException() { super(); }
    public EntryNotFoundException(String messageKey) { super(messageKey); }
    public EntryNotFoundException(Throwable cause) { super(cause); }
    /**
     * The className and methodName strings are passed through without checks.
     */
    public EntryNotFoundException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public EntryNotFoundException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public EntryNotFoundException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public EntryNotFoundException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * The long level goes between the message key and the class name, as in every level overload
     * here.
     */
    public EntryNotFoundException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public EntryNotFoundException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public EntryNotFoundException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public EntryNotFoundException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
