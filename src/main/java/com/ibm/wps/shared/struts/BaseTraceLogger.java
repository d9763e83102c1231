/*
 * Wraps a java.util.logging Logger named after the traced class. Each call converts the
 * framework's integer severity with toLevel, then logs through logp with that class name and the
 * caller's method name.
 */
package com.ibm.wps.shared.struts;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Trace logger shared by the Struts portlet framework: one logger per traced class, the
 * framework's severities mapped to java.util.logging levels.
 */
public class BaseTraceLogger {

    public static int TRACE = 110;
    public static int DEBUG = 111;
    public static int INFO  = 112;
    public static int WARN  = 101;
    public static int ERROR = 100;
    public static int FATAL = 99;

    private final Logger m_logger;
    private final String m_className;

    public BaseTraceLogger(Class aClass) {
        this(aClass.getName());
    }

    public BaseTraceLogger(String classname) {
        m_className = classname;
        m_logger = Logger.getLogger(classname);
    }

    /** Severities above WARN are trace levels, the rest are messages. */
    protected static Level toLevel(int level) {
        // TRACE 110 is not 111 and is at least 102, so it maps to FINER. DEBUG 111 maps to FINE,
        // INFO 112 to INFO, WARN 101 to WARNING, and ERROR 100 and FATAL 99 to SEVERE. Any value
        // above 112 also becomes INFO.
        if (level >= 112) return Level.INFO;
        if (level == 111) return Level.FINE;
        if (level >= 102) return Level.FINER;
        if (level == 101) return Level.WARNING;
        return Level.SEVERE;
    }

    public boolean isLogging(int level) {
        // Lets callers skip building costly text when the mapped level is off.
        return m_logger.isLoggable(toLevel(level));
    }

    public void text(int level, String method, String text) {
        m_logger.logp(toLevel(level), m_className, method, text);
    }

    public void text(int level, String method, String text, Throwable t) {
        m_logger.logp(toLevel(level), m_className, method, text, t);
    }

    public void entry(int level, String method) {
        m_logger.logp(toLevel(level), m_className, method, "ENTRY");
    }

    public void exit(int level, String method) {
        m_logger.logp(toLevel(level), m_className, method, "RETURN");
    }

    public void stackTrace(int level, String method, String text) {
        // The new Throwable records the stack at this call, so the log shows where stackTrace was
        // called, with the text as its message.
        m_logger.logp(toLevel(level), m_className, method, text, new Throwable(text));
    }
}
