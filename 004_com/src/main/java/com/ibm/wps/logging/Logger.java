package com.ibm.wps.logging;

import com.ibm.wps.util.MessageCode;

/**
 * This interface is used to declare message and tracing capabilities.
 */
public interface Logger
{
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // logging levels
    static final int ERROR = 100;
    /**
     * Message levels must stay below 110, because LogManager sends every level from 110 up to the
     * trace logger. ERROR, WARN and INFO map to JRAS bits 4, 2 and 1, which WPSFormatter prints as
     * 'E', 'W' and 'I'.
     */
    static final int WARN = 101;
    /**
     * INFO is also the level LogManager uses for any level it does not know.
     */
    static final int INFO = 102;
    // trace levels
    static final int TRACE_LOW = 110;
    /**
     * Trace levels must stay at 110 or above. LogManager maps TRACE_LOW, TRACE_MEDIUM and
     * TRACE_HIGH to JRAS bits 2048, 4096 and 8192, which WPSFormatter prints as 'l', 'm' and 'h'.
     */
    static final int TRACE_MEDIUM = 111;
    static final int TRACE_HIGH = 112;

    /**
     * This method is used to determine if a certain log level is going to be logged within the current logger.
     *
     * @param level the logging level to check
     * @return true if the logging level is going to be logged, false otherwise.
     */
    public boolean isLogging(int level);



    /**
     * This method logs at a specified severity level a specific message identified via a
     * MessageCode instance. The first parameter <i>level</i> is one of the logging levels
     * ERROR, WARN or INFO.
     * The <i>method</i> indicates the name of the method in which the message occurred.
     *
     * @param level
     *            the log level of the message.
     * @param method
     *            the name of the method in which this message occurred
     * @param msg
     *            the message that will be appended to the log prefixed with the identifier and localized.
     */
    public void message(int level, String method, MessageCode msg);

    /**
     * @see com.ibm.wps.logging.Logger#message(int, String, MessageCode)
     * @param parameters parameters for the formatted message.
     */
    public void message(int level, String method, MessageCode msg, Object[] parameters);

    /**
     * @see com.ibm.wps.logging.Logger#message(int, String, MessageCode)
     * @param t an exception to log, including a stack trace.
     */
    public void message(int level, String method, MessageCode msg, Throwable t);

    /**
     * @see com.ibm.wps.logging.Logger#message(int, String, MessageCode, Object[])
     * @param t an exception to log, including a stack trace.
     */
    public void message(int level, String method, MessageCode msg, Object[] parameters, Throwable t);

    /**
     * This method logs at a specified severity level a specific text.
     *
     * @see com.ibm.wps.logging.Logger#message(int, String, MessageCode)
     */
    public void text(int level, String method, String text);

    /**
     * @see com.ibm.wps.logging.Logger#text(int, String, String)
     * @param parameters parameters for the formatted text.
     */
    public void text(int level, String method, String text, Object[] parameters);

    /**
     * This method logs at a specified severity level a specific text and an exception or error
     * object.
     *
     * @see com.ibm.wps.logging.Logger#text(int, String, String)
     */
    public void text(int level, String method, String text, Throwable t);

    /**
     * @see com.ibm.wps.logging.Logger#text(int, String, String, Object[])
     * @see com.ibm.wps.logging.Logger#text(int, String, String, Throwable)
     */
    public void text(int level, String method, String text, Object[] parameters, Throwable t);

    /**
     * Logs a stack trace at the given trace level.
     *
     * @param level
     *            the trace level
     * @param method
     *            the name of the method in which this trace occurred
     * @param description
     *            A description of the specific location in the method.
     */
    public void stackTrace(int level, String method, String description);

    /**
     * Entry trace is used to identify the entry point into a method and to record the values of key
     * parameters.
     *
     * @see com.ibm.wps.logging.Logger#exit(int, String)
     * @param method
     *            the name of the method in which this message occurred
     */
    public void entry(int level, String method);

    /**
     * @see com.ibm.wps.logging.Logger#entry(int, String)
     * @param parm The parameter to log with trace
     */
    public void entry(int level, String method, Object parm);

    /**
     * @see com.ibm.wps.logging.Logger#entry(int, String)
     * @param parm1 The first parameter to log with trace
     * @param parm2 The second parameter to log with trace
     */
    public void entry(int level, String method, Object parm1, Object parm2);

    /**
     * @see com.ibm.wps.logging.Logger#entry(int, String)
     * @param parms The parameters to log with trace
     */
    public void entry(int level, String method, Object[] parms);

    /**
     * Exit trace is used to identify the exit point from a method and to indicate important data such as a
     * return object or value.
     *
     * @see com.ibm.wps.logging.Logger#entry(int, String)
     * @param method
     *            the name of the method in which this message occurred
     */
    public void exit(int level, String method);

    /**
     * @see com.ibm.wps.logging.Logger#exit(int, String)
     * @param retValue the byte return value
     */
    public void exit(int level, String method, byte retValue);

    /**
     * @see com.ibm.wps.logging.Logger#exit(int, String)
     * @param retValue the short return value
     */
    public void exit(int level, String method, short retValue);

    /**
     * @see com.ibm.wps.logging.Logger#exit(int, String)
     * @param retValue the integer return value
     */
    public void exit(int level, String method, int retValue);

    /**
     * @see com.ibm.wps.logging.Logger#exit(int, String)
     * @param retValue the long return value
     */
    public void exit(int level, String method, long retValue);

    /**
     * @see com.ibm.wps.logging.Logger#exit(int, String)
     * @param retValue the float return value
     */
    public void exit(int level, String method, float retValue);

    /**
     * @see com.ibm.wps.logging.Logger#exit(int, String)
     * @param retValue the double return value
     */
    public void exit(int level, String method, double retValue);

    /**
     * @see com.ibm.wps.logging.Logger#exit(int, String)
     * @param retValue the char return value
     */
    public void exit(int level, String method, char retValue);

    /**
     * @see com.ibm.wps.logging.Logger#exit(int, String)
     * @param retValue the boolean return value
     */
    public void exit(int level, String method, boolean retValue);

    /**
     * @see com.ibm.wps.logging.Logger#exit(int, String)
     * @param  retValue The object return value
     */
    public void exit(int level, String method, Object retValue);
}
