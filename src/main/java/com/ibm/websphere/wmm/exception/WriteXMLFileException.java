/*
 * A checked exception under WMMSystemException rather than WMMApplicationException, so a catch of
 * WMMApplicationException does not take it while one of WMMSystemException or WMMException does.
 * Its constructors only pass their arguments up unchanged.
 */
package com.ibm.websphere.wmm.exception;

public class WriteXMLFileException extends WMMSystemException {
    public WriteXMLFileException() { super(); }
    /**
     * The key becomes the detail message, with level 0.
     */
    public WriteXMLFileException(String messageKey) { super(messageKey); }
    public WriteXMLFileException(Throwable cause) { super(cause); }
    public WriteXMLFileException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    /**
     * Keeps the cause but not its text: the message is the key alone.
     */
    public WriteXMLFileException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    public WriteXMLFileException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    /**
     * Params are appended to the key in the message, as in "k [a]"; the cause is kept for
     * getCause.
     */
    public WriteXMLFileException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public WriteXMLFileException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public WriteXMLFileException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public WriteXMLFileException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public WriteXMLFileException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
