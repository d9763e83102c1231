/*
 * A WMMApplicationException subtype with no fields or logic; every one of its eleven constructors
 * forwards its arguments in order to the superclass constructor with the same parameter list, so
 * any handling of them is the superclass's.
 */
package com.ibm.websphere.wmm.exception;

public class InvalidMemberTypeException extends WMMApplicationException {
    /**
     * The no-argument form gives the superclass nothing from the caller.
     */
    public InvalidMemberTypeException() { super(); }
    public InvalidMemberTypeException(String messageKey) { super(messageKey); }
    public InvalidMemberTypeException(Throwable cause) { super(cause); }
    /**
     * className and methodName are passed on as given; nothing here checks them.
     */
    public InvalidMemberTypeException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public InvalidMemberTypeException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public InvalidMemberTypeException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public InvalidMemberTypeException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public InvalidMemberTypeException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public InvalidMemberTypeException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    /**
     * The fullest overload, carrying key, level, names, params and cause in one call.
     */
    public InvalidMemberTypeException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public InvalidMemberTypeException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
