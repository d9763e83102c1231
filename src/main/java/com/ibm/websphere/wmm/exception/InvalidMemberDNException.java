/*
 * A WMMApplicationException subtype made only of constructors; all eleven forward their arguments,
 * in order, to the superclass constructor with the same parameter list and store nothing here.
 */
package com.ibm.websphere.wmm.exception;

public class InvalidMemberDNException extends WMMApplicationException {
    public InvalidMemberDNException() { super(); }
    /**
     * A bare null argument here is ambiguous with the String overload and does not compile; cast
     * it to Throwable.
     */
    public InvalidMemberDNException(String messageKey) { super(messageKey); }
    public InvalidMemberDNException(Throwable cause) { super(cause); }
    public InvalidMemberDNException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public InvalidMemberDNException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    /**
     * The params array reference goes to the superclass unchanged; no copy or check is made here.
     */
    public InvalidMemberDNException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public InvalidMemberDNException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * The four level forms repeat the key-and-names forms with a long placed after the message
     * key.
     */
    public InvalidMemberDNException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public InvalidMemberDNException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public InvalidMemberDNException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public InvalidMemberDNException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
