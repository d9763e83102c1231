package com.ibm.wps.portlets.struts.logging;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.commons.logging.Log;

/**
 * Adapts the commons-logging Log interface to the portal Logger. Each commons-logging level maps
 * to a fixed portal severity, and every call quietly does nothing while m_logger is null.
 */
public class BaseLog implements Log
{
    /**
     * All logging and level checks test this for null, so a null logger means nothing is logged
     * and every is*Enabled returns false.
     */
    private Logger m_logger = null;
    
    /**
     * Obtains the portal logger for the named class. If the class cannot be
     * loaded, the logger for BaseLog itself is used instead.
     */
    public BaseLog(String classname)
    {
        try
        {
            // Class.forName(String) resolves through the class loader that defined BaseLog. A
            // class that only the thread context loader can see throws here and falls through to
            // the BaseLog logger.
            Class cl = Class.forName(classname);
            m_logger = LogManager.getLogManager().getLogger(cl);
        }
        catch (Exception ex)
        {
            m_logger = LogManager.getLogManager().getLogger(
                           BaseLog.class);
        }
    }
    
    /**
     * Obtains the portal logger for the given class.
     */
    public BaseLog(Class aClass)
    {
        m_logger = LogManager.getLogManager().getLogger(aClass);
    }
    
    /**
     * logs trace messages to the logging strategy. It relies
     * on the toString() method for the message Object to produce
     * the string logged.
     * @param message Object for displaying in the trace
     */
    public final void trace(Object message) {
        // The level check comes first, so toString is only paid for when the message will be
        // logged. An enabled level with a null message throws on toString.
        if(isTraceEnabled()) {
            logText(110, "trace", message.toString());
        }
    }

    /**
     * logs trace messages and exceptions to the logging strategy. It relies
     * on the toString() method for the message Object to produce
     * the string logged.
     * @param message Object for displaying in the trace
     * @param t      Exception to trace
     */
    public final void trace(Object message, Throwable t) {
        if(isTraceEnabled()) {
            logText(110, "trace", message.toString(), t);
        }
    }

    /**
     * logs debug messages to the logging strategy. It relies
     * on the toString() method for the message Object to produce
     * the string logged.
     * @param message Object for displaying in the debug
     */
    public void debug(Object message) {
        // Unlike the other logging methods, this one is not final, so a subclass may override
        // single-argument debug.
        if(isDebugEnabled()) {
            logText(112, "debug", message.toString());
        }
    }

    /**
     * logs debug messages and exceptions to the logging strategy. It relies
     * on the toString() method for the message Object to produce
     * the string logged.
     * @param message Object for displaying in the debug
     * @param t      Exception to debug
     */
    public final void debug(Object message, Throwable t) {
        if(isDebugEnabled()) {
            logText(112, "debug", message.toString(), t);
        }
    }

    /**
     * logs information messages to the logging strategy. It relies
     * on the toString() method for the message Object to produce
     * the string logged.
     * @param message Object for displaying in the Info message
     */
    public final void info(Object message) {
        if(isInfoEnabled()) {
            logText(102, "info", message.toString());
        }
    }

    /**
     * logs info messages and exceptions to the logging strategy. It relies
     * on the toString() method for the message Object to produce
     * the string logged.
     * @param message Object for displaying in the info message
     * @param t      Exception to info
     */
    public final void info(Object message, Throwable t) {
        if(isInfoEnabled()) {
            logText(102, "info", message.toString(), t);
        }
    }

    /**
     * logs warning messages to the logging strategy. It relies
     * on the toString() method for the message Object to produce
     * the string logged.
     * @param message Object for displaying in the Warning message
     */
    public final void warn(Object message) {
        if(isWarnEnabled()) {
            logText(101, "warn", message.toString());
        }
    }

    /**
     * logs warning messages and exceptions to the logging strategy. It relies
     * on the toString() method for the message Object to produce
     * the string logged.
     * @param message Object for displaying in the warning message
     * @param t      Exception to warn
     */
    public final void warn(Object message, Throwable t) {
        if(isWarnEnabled()) {
            logText(101, "warn", message.toString(), t);
        }
    }

    /**
     * logs error messages to the logging strategy. It relies
     * on the toString() method for the message Object to produce
     * the string logged.
     * @param message Object for displaying in the Error message
     */
    public final void error(Object message) {
        if(isErrorEnabled()) {
            logText(100, "error", message.toString());
        }
    }

    /**
     * logs error messages and exceptions to the logging strategy. It relies
     * on the toString() method for the message Object to produce
     * the string logged.
     * @param message Object for displaying in the error message
     * @param t      Exception to error
     */
    public final void error(Object message, Throwable t) {
        if(isErrorEnabled()) {
            logText(100, "error", message.toString(), t);
        }
    }

    /**
     * logs fatal messages to the logging strategy. It relies
     * on the toString() method for the message Object to produce
     * the string logged.
     * @param message Object for displaying in the fatal message
     */
    public final void fatal(Object message) {
        if(isFatalEnabled()) {
            logText(100, "fatal", message.toString());
        }
    }

    /**
     * logs fatal messages and exceptions to the logging strategy. It relies
     * on the toString() method for the message Object to produce
     * the string logged.
     * @param message Object for displaying in the fatal message
     * @param t      Exception to fatal
     */
    public final void fatal(Object message, Throwable t) {
        if(isFatalEnabled()) {
            logText(100, "fatal", message.toString(), t);
        }
    }


    /**
     * Returning false without a logger keeps the guarded logging methods from reaching logText at
     * all.
     */
    public final boolean isTraceEnabled() {
        boolean result = false;
        if(m_logger != null) {
            result = m_logger.isLogging(110);
        }
        return result;
    }

    public final boolean isDebugEnabled() {
        boolean result = false;
        if(m_logger != null) {
            result = m_logger.isLogging(112);
        }
        return result;
    }

    public final boolean isInfoEnabled() {
        boolean result = false;
        if(m_logger != null) {
            result = m_logger.isLogging(102);
        }
        return result;
    }

    public final boolean isWarnEnabled() {
        boolean result = false;
        if(m_logger != null) {
            result = m_logger.isLogging(101);
        }
        return result;
    }

    public final boolean isErrorEnabled() {
        boolean result = false;
        if(m_logger != null) {
            result = m_logger.isLogging(100);
        }
        return result;
    }
    
    // fatal uses the same severity as error
    public final boolean isFatalEnabled() {
        boolean result = false;
        if(m_logger != null) {
            result = m_logger.isLogging(100);
        }
        return result;
    }

    /**
     * The level name travels alongside the numeric severity. The null check is repeated so this
     * stays callable without a prior is*Enabled check.
     */
    private void logText(int severity, String level, String message) {
        if(m_logger != null) {
            m_logger.text(severity, level, message);
        }
    }

    private void logText(int severity, String level, String message, Throwable t) {
        if(m_logger != null) {
            m_logger.text(severity, level, message, t);
        }
    }
}
