/*
 * A WMMApplicationException subtype that adds no fields; all eleven constructors forward their
 * arguments in order to the superclass constructor with the same parameter list, so any handling
 * of the key, level, names, params or cause is the superclass's.
 */
package com.ibm.websphere.wmm.exception;

public class DuplicateLogonIdException extends WMMApplicationException {
    public DuplicateLogonIdException() { super(); }
    /**
     * new DuplicateLogonIdException(null) does not compile, as null fits both this overload and
     * the Throwable one.
     */
    public DuplicateLogonIdException(String messageKey) { super(messageKey); }
    public DuplicateLogonIdException(Throwable cause) { super(cause); }
    public DuplicateLogonIdException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    /**
     * This and the next overload share their first three parameters, so a literal null last
     * argument is ambiguous and needs a cast to Throwable or Object[].
     */
    public DuplicateLogonIdException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    /**
     * The params array reference is passed on unchanged; this constructor does not copy it.
     */
    public DuplicateLogonIdException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public DuplicateLogonIdException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public DuplicateLogonIdException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public DuplicateLogonIdException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public DuplicateLogonIdException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public DuplicateLogonIdException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
