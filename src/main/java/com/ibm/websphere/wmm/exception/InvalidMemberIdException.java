/*
 * A WMMApplicationException subtype that declares only constructors; each of the eleven passes its
 * arguments unchanged to the superclass constructor of identical signature, so catching this type
 * is how callers tell it apart.
 */
package com.ibm.websphere.wmm.exception;

public class InvalidMemberIdException extends WMMApplicationException {
    public InvalidMemberIdException() { super(); }
    public InvalidMemberIdException(String messageKey) { super(messageKey); }
    /**
     * Only a cause is passed; a literal null here clashes with the String overload and needs a
     * cast.
     */
    public InvalidMemberIdException(Throwable cause) { super(cause); }
    public InvalidMemberIdException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public InvalidMemberIdException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    /**
     * A null last argument is ambiguous between this Object[] form and the Throwable form, so it
     * needs a cast.
     */
    public InvalidMemberIdException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public InvalidMemberIdException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public InvalidMemberIdException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public InvalidMemberIdException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    /**
     * params goes to the superclass as the same array reference, after the level and the two
     * names.
     */
    public InvalidMemberIdException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public InvalidMemberIdException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
