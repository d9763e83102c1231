/*
 * Serves as the common checked parent of MemberNotFoundException, ValidationFailException and the
 * other exceptions declared to extend it, so one catch of this type takes them all, while
 * WMMSystemException and WriteXMLFileException fall outside it; each constructor forwards its
 * arguments unchanged to WMMException.
 */
package com.ibm.websphere.wmm.exception;

public class WMMApplicationException extends WMMException {
    /**
     * Leaves all fields unset, so getMessage is null.
     */
    public WMMApplicationException() { super(); }
    public WMMApplicationException(String messageKey) { super(messageKey); }
    /**
     * Message key null; the message is the cause's toString when a cause is given.
     */
    public WMMApplicationException(Throwable cause) { super(cause); }
    public WMMApplicationException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public WMMApplicationException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public WMMApplicationException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public WMMApplicationException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public WMMApplicationException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public WMMApplicationException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public WMMApplicationException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public WMMApplicationException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
