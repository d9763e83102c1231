/*
 * Holds the details every exception here passes up: a message key, optional params, a level, and
 * the class and method names. All but two constructors funnel into the six-argument one, filling
 * missing values with 0L or null; the no-argument and cause-only ones call Exception directly and
 * leave these fields unset. The getters return the stored values.
 */
package com.ibm.websphere.wmm.exception;

import java.util.Arrays;

/**
 * Base of the member manager's exceptions: a message key with its parameters, and the class and
 * method that raised it.
 */
public class WMMException extends Exception {
    private String messageKey;
    /**
     * Defaults to 0 in every overload that does not take it.
     */
    private long level;
    private String className;
    private String methodName;
    private Object[] params;

    public WMMException() { super(); }
    public WMMException(String messageKey) { this(messageKey, 0L, null, null, null, null); }
    public WMMException(Throwable cause) { super(cause); }
    public WMMException(String messageKey, String className, String methodName) { this(messageKey, 0L, className, methodName, null, null); }
    public WMMException(String messageKey, String className, String methodName, Throwable cause) { this(messageKey, 0L, className, methodName, null, cause); }
    public WMMException(String messageKey, String className, String methodName, Object[] params) { this(messageKey, 0L, className, methodName, params, null); }
    public WMMException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { this(messageKey, 0L, className, methodName, params, cause); }
    public WMMException(String messageKey, long level, String className, String methodName) { this(messageKey, level, className, methodName, null, null); }
    public WMMException(String messageKey, long level, String className, String methodName, Throwable cause) { this(messageKey, level, className, methodName, null, cause); }
    public WMMException(String messageKey, long level, String className, String methodName, Object[] params) { this(messageKey, level, className, methodName, params, null); }

    public WMMException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) {
        // The detail message is the key when params is null or empty, otherwise the key, a space
        // and the list form of params: key "k" with {"a", 3} gives "k [a, 3]", and a null key with
        // params gives "null [a, 3]".
        super(params == null || params.length == 0 ? messageKey : messageKey + " " + Arrays.asList(params), cause);
        this.messageKey = messageKey;
        this.level = level;
        this.className = className;
        this.methodName = methodName;
        // The array is stored, not copied, so later changes to it show through getMessageParams
        // while the built message stays as it was.
        this.params = params;
    }

    public String getMessageKey() { return messageKey; }
    public Object[] getMessageParams() { return params; }
    public long getLevel() { return level; }
    public String getClassName() { return className; }
    public String getMethodName() { return methodName; }
}
