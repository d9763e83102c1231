/*
 * Declares a checked exception type whose constructors all hand their arguments on, unchanged, to
 * WMMApplicationException; it has no fields of its own, and catching WMMApplicationException or
 * WMMException also catches it.
 */
package com.ibm.websphere.wmm.exception;

public class NoLookAsideSupportedException extends WMMApplicationException {
    public NoLookAsideSupportedException() { super(); }
    /**
     * Goes through the full WMMException constructor, so the key becomes the message and level
     * stays 0.
     */
    public NoLookAsideSupportedException(String messageKey) { super(messageKey); }
    public NoLookAsideSupportedException(Throwable cause) { super(cause); }
    public NoLookAsideSupportedException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public NoLookAsideSupportedException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public NoLookAsideSupportedException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public NoLookAsideSupportedException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public NoLookAsideSupportedException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public NoLookAsideSupportedException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public NoLookAsideSupportedException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    /**
     * The widest overload: every value is stored, and a non-empty params array is appended to the
     * key in the message, as in "k [p1, p2]".
     */
    public NoLookAsideSupportedException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
