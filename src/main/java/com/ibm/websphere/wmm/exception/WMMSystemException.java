/*
 * A second checked branch under WMMException, apart from WMMApplicationException, so catching one
 * of the two does not catch the other; WriteXMLFileException extends it. Each constructor forwards
 * its arguments unchanged to WMMException.
 */
package com.ibm.websphere.wmm.exception;

public class WMMSystemException extends WMMException {
    /**
     * Leaves key and cause unset, so getMessage is null.
     */
    public WMMSystemException() { super(); }
    public WMMSystemException(String messageKey) { super(messageKey); }
    /**
     * Message key null; the message is the cause's toString, or null for a null cause.
     */
    public WMMSystemException(Throwable cause) { super(cause); }
    public WMMSystemException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public WMMSystemException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public WMMSystemException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public WMMSystemException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * Takes level from the caller; params and cause stay null.
     */
    public WMMSystemException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public WMMSystemException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public WMMSystemException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public WMMSystemException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
