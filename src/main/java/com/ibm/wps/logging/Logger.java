package com.ibm.wps.logging;

import com.ibm.wps.util.MessageCode;

/**
 * To receive a Logger Instance, call the {@link LogManager#getLogger(String)}.
 * A Logger instance is mapped to the calling class.
 * But can be received by any string -- therefore the String based {@link LogManager#getLogger(String)}.
 *
 */
public interface Logger
{
    /**
     * COPYRIGHT
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /** Level for logging Errors. */
    public static final int ERROR   = 100;

    /** Level for logging Warnings. */
    public static final int WARN    = 101;

    /** Level for logging User Information. */
    public static final int INFO    = 102;

    /** Level for Tracing Purposes. */
    public static final int TRACE_LOW    = 110;
    /**
     * The trace levels are numbered apart from ERROR, WARN and INFO (100 to 102), and the number
     * rises with detail. Pass these constants rather than other ints. Guard costly arguments with
     * isLogging, as the JNDI facade does before its entry and exit calls.
     */
    public static final int TRACE_MEDIUM = 111;
    /**
     * The most detailed level. The JNDI facade traces entry and exit here, and
     * LogManagerDefaultImpl writes its test output only when this level is logged.
     */
    public static final int TRACE_HIGH   = 112; // highest level


    /**
     * Detect if the passed in logging level is currently being logged.
     * @param   level which has to be checked.
     * @return  <code>true</code> if the level is being logged; else <code>false</code>.
     */
    public boolean isLogging(int level);


    //////////////////////////////////////////////////////////////////
    //                      Logging Methods                         //
    //////////////////////////////////////////////////////////////////
    /**
     * Log a locale specific message identified by a {@link MessageCode}.
     *
     * @param level A valid log level. This is one of the public constants of this interface.
     * @param method The name of the logging method
     * @param msgCode The {@link MessageCode} that describes the information to be logged.
     */
    public void message(int level, String method, MessageCode msgCode);

    /**
     * Log a locale specific message identified by a {@link MessageCode}.
     *
     * @param level A valid log level. This is one of the public constants of this interface.
     * @param method The name of the logging method
     * @param msgCode The {@link MessageCode} that describes the information to be logged.
     * @param msgObjects The dynamic content (parameters) to be included in the text that is to be logged.
     */
    public void message(int level, String method, MessageCode msgCode, Object[] msgObjects);

    /**
     * Log a locale specific message identified by a {@link MessageCode}.
     *
     * @param level A valid log level. This is one of the public constants of this interface.
     * @param method The name of the logging method
     * @param msgCode The {@link MessageCode} that describes the information to be logged.
     * @param throwable The {@link Throwable} object that provides the exception information to be logged.
     */
    public void message(int level, String method, MessageCode msgCode, Throwable throwable);

    /**
     * Log a locale specific message identified by a {@link MessageCode}.
     *
     * @param level A valid log level. This is one of the public constants of this interface.
     * @param method The name of the logging method
     * @param msgCode The {@link MessageCode} that describes the information to be logged.
     * @param msgObjects The dynamic content (parameters) to be included in the text that is to be logged.
     * @param throwable The {@link Throwable} object that provides the exception information to be logged.
     */
    public void message(int level, String method, MessageCode msgCode, Object msgObjects[], Throwable throwable);

    /**
     * Log a text.
     *
     * @param level A valid log level. This is one of the public constants of this interface.
     * @param method The name of the logging method
     * @param logString The text to be logged.
     */
    public void text(int level, String method, String logString);

    /**
     * Log a text. The <var>logString</var> can use replaceable parameter tokens {@code {0}, {1}, {2}, . . .}
     * to reference the elements of <var>objects</var>.
     *
     * @param level A valid log level. This is one of the public constants of this interface.
     * @param method The name of the logging method
     * @param logString The format {@link String} of the text to be logged.
     * @param objects The array containing the objects that are to be used as replacement values for the replaceables in
     *        the text.
     */
    public void text(int level, String method, String logString, Object[] objects);

    /**
     * Log a text together with an exception.
     *
     * @param level A valid log level. This is one of the public constants of this interface.
     * @param method The name of the logging method
     * @param logString The text to be logged.
     * @param throwable The instance that is to be processed as an exception.
     */
    public void text(int level, String method, String logString, Throwable throwable);

    /**
     * Log a text together with an exception. The <var>logString</var> can use replaceable parameter tokens
     * {@code {0}, {1}, {2}, . . .} to reference the elements of <var>objects</var>.
     *
     * @param level A valid log level. This is one of the public constants of this interface.
     * @param method The name of the logging method
     * @param logString The format {@link String} of the text to be logged.
     * @param objects The array containing the objects that are to be used as replacement values for the replaceables in
     *        the text.
     * @param throwable The instance that is to be processed as an exception.
     */
    public void text(int level, String method, String logString, Object objects[], Throwable throwable);

    /**
     * Log an entry to a method.
     *
     * @param level A valid log level. This is one of the public constants of this interface.
     * @param method The name of the method
     */
    public void entry(int level, String method);

    /**
     * Log an entry to a method.
     *
     * @param level A valid log level. This is one of the public constants of this interface.
     * @param method The name of the method
     * @param parameter The method parameter
     */
    public void entry(int level, String method, Object parameter);

    /**
     * Log an entry to a method.
     *
     * @param level A valid log level. This is one of the public constants of this interface.
     * @param method The name of the method
     * @param parameter1 The first method parameter
     * @param parameter2 The second method parameter
     */
    public void entry(int level, String method, Object parameter1, Object parameter2);

    /**
     * Log an entry to a method.
     *
     * @param level A valid log level. This is one of the public constants of this interface.
     * @param method The name of the method
     * @param parameters An array of the method parameters. The array index corresponds to the order of the parameters
     *        used with the method.
     */
    public void entry(int level, String method, Object parameters[]);

    /**
     * Log an exit from a method.
     *
     * @param level A valid log level. This is one of the public constants of this interface.
     * @param method The name of the method
     */
    public void exit(int level, String method);

    /**
     * Log an exit from a method and indicate the <var>returnValue</var>. A variant of this method is provided for
     * each of the Java primitives and for {@link Object}.
     *
     * @param level A valid log level. This is one of the public constants of this interface.
     * @param method The name of the method
     * @param returnValue the return value
     */
    public void exit(int level, String method, byte returnValue);
    /** @see #exit(int, String, byte) */
    public void exit(int level, String method, short returnValue);
    /** @see #exit(int, String, byte) */
    public void exit(int level, String method, int returnValue);
    /** @see #exit(int, String, byte) */
    public void exit(int level, String method, long returnValue);
    /** @see #exit(int, String, byte) */
    public void exit(int level, String method, float returnValue);
    /** @see #exit(int, String, byte) */
    public void exit(int level, String method, double returnValue);
    /** @see #exit(int, String, byte) */
    public void exit(int level, String method, char returnValue);
    /** @see #exit(int, String, byte) */
    public void exit(int level, String method, boolean returnValue);
    /** @see #exit(int, String, byte) */
    public void exit(int level, String method, Object returnValue);

    /** Obtain a stack trace and log it. */
    public void stackTrace(int level, String method, String log);

    /**
     * Logs the text, followed by at most <code>depth</code> frames of the stack that called
     * the logging method, so the caller of a questionable call can be identified.
     */
    public default void identifyCaller(int level, String method, String text, int depth) {
        if (isLogging(level)) {
            final StackTraceElement[] stack = new Throwable().getStackTrace();
            final StringBuilder sb = new StringBuilder(text);
            for (int i = 1; i < stack.length && i <= depth; i++) {
                sb.append("\n\tat ").append(stack[i]);
            }
            text(level, method, sb.toString());
        }
    }

    /**
     * Logs which caller used the deprecated method, with the method to use instead.
     * @return <code>true</code> in all cases, so that the call can stand in an assert.
     */
    public default boolean identifyDeprecatedMethodCaller(int level, String method, String replacement) {
        identifyCaller(level, method, "The deprecated method " + method + " was called; use " + replacement + " instead.", 10);
        return true;
    }
}
