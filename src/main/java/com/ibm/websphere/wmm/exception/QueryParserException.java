/*
 * Declares a separate checked exception that adds no state; every constructor delegates unchanged
 * to WMMApplicationException and from there to WMMException, which stores the values and builds
 * the message.
 */
package com.ibm.websphere.wmm.exception;

public class QueryParserException extends WMMApplicationException {
    public QueryParserException() { super(); }
    public QueryParserException(String messageKey) { super(messageKey); }
    /**
     * Wraps a cause without a key: getMessageKey is null and the message is the cause's toString,
     * or null.
     */
    public QueryParserException(Throwable cause) { super(cause); }
    public QueryParserException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public QueryParserException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    /**
     * Key "k" with params {1, 2} yields message "k [1, 2]"; an empty array yields "k".
     */
    public QueryParserException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public QueryParserException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    /**
     * Level is stored as given; nothing limits its range.
     */
    public QueryParserException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public QueryParserException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public QueryParserException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public QueryParserException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
