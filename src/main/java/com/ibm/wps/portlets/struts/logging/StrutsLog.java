package com.ibm.wps.portlets.struts.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.logging.Log;

/**
 * A Commons Logging Log implementation that writes through StrutsBaseTraceLogger.
 * 
 */
public class StrutsLog implements Log {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Corp., 5724-B88, (C) Copyright Acme Corp. 2002 - All Rights reserved.";

    
    /**
     * Off by default. While it is off, messages are logged under fixed method names such as
     * "trace" or "warn". The flag is static, so it affects every StrutsLog at once.
     */
    private static boolean s_determineCallerInfo = false;
    
    private String m_logName;
    
    private StrutsBaseTraceLogger m_traceLogger = null;
    
    /**
     * A name that is not a loadable class still gets a logger; see StrutsBaseTraceLogger(String).
     */
    public StrutsLog(String logName) {
        m_traceLogger = new StrutsBaseTraceLogger(logName);
    }
    
    /**
     * Skips the lookup from name to class.
     */
    public StrutsLog(Class logClass) {
        m_traceLogger = new StrutsBaseTraceLogger(logClass);
    }
    
    /**
     * Logs a message with trace log level.
     * @param message log this message
     */
    public final void trace(Object message) {
        // The level is checked first because getCallerInfo renders a whole stack trace to a
        // string.
        if (isTraceEnabled()) {
            CallerInfo ci = getCallerInfo();
            if (ci != null) {
                // Precondition: message must be non-null, since toString() is called on it
                // directly and nothing here catches the exception.
                logText(StrutsBaseTraceLogger.TRACE, ci.getMethodName(), message.toString());
            }
            else {
                logText(StrutsBaseTraceLogger.TRACE, "trace", message.toString());
            }   
        }
    }

    /**
     * Logs an error with trace log level.
     * @param message log this message
     * @param t log this cause
     */
    public final void trace(Object message, Throwable t) {
        // Same as trace(Object), with t passed through to the logger.
        if (isTraceEnabled()) {
            CallerInfo ci = getCallerInfo();
            if (ci != null) {
                logText(StrutsBaseTraceLogger.TRACE, ci.getMethodName(), message.toString(), t);
            }
            else {
                logText(StrutsBaseTraceLogger.TRACE, "trace", message.toString(), t);
            }   
        }
    }

    /**
     * Logs a message with debug log level.
     * @param message log this message
     */
    public void debug(Object message) {
        // The level check comes before the costly caller lookup, as in every logging method here.
        if (isDebugEnabled()) {
            CallerInfo ci = getCallerInfo();
            if (ci != null) {
                logText(StrutsBaseTraceLogger.DEBUG, ci.getMethodName(), message.toString());
            }
            else {
                logText(StrutsBaseTraceLogger.DEBUG, "debug", message.toString());
            }   
        }
    }

    /**
     * Logs an error with debug log level.
     * @param message log this message
     * @param t log this cause
     */
    public final void debug(Object message, Throwable t) {
        if (isDebugEnabled()) {
            CallerInfo ci = getCallerInfo();
            if (ci != null) {
                logText(StrutsBaseTraceLogger.DEBUG, ci.getMethodName(), message.toString(), t);
            }
            else {
                logText(StrutsBaseTraceLogger.DEBUG, "debug", message.toString(), t);
            }   
        }
    }

    /**
     * Logs a message with info log level.
     * @param message log this message
     */
    public final void info(Object message) {
        // Info messages go through the same path as the other levels.
        if (isInfoEnabled()) {
            CallerInfo ci = getCallerInfo();
            if (ci != null) {
                logText(StrutsBaseTraceLogger.INFO, ci.getMethodName(), message.toString());
            }
            else {
                logText(StrutsBaseTraceLogger.INFO, "info", message.toString());
            }   
        }
    }

    /**
     * Logs an error with info log level.
     * @param message log this message
     * @param t log this cause
     */
    public final void info(Object message, Throwable t) {
        if (isInfoEnabled()) {
            CallerInfo ci = getCallerInfo();
            if (ci != null) {
                logText(StrutsBaseTraceLogger.INFO, ci.getMethodName(), message.toString(), t);
            }
            else {
                logText(StrutsBaseTraceLogger.INFO, "info", message.toString(), t);
            }   
        }
    }

    /**
     * Logs a message with warn log level.
     * @param message log this message
     */
    public final void warn(Object message) {
        if (isWarnEnabled()) {
            CallerInfo ci = getCallerInfo();
            if (ci != null) {
                logText(StrutsBaseTraceLogger.WARN, ci.getMethodName(), message.toString());
            }
            else {
                logText(StrutsBaseTraceLogger.WARN, "warn", message.toString());
            }   
        }
    }

    /**
     * Logs an error with warn log level.
     * @param message log this message
     * @param t log this cause
     */
    public final void warn(Object message, Throwable t) {
        if (isWarnEnabled()) {
            CallerInfo ci = getCallerInfo();
            if (ci != null) {
                logText(StrutsBaseTraceLogger.WARN, ci.getMethodName(), message.toString(), t);
            }
            else {
                logText(StrutsBaseTraceLogger.WARN, "warn", message.toString(), t);
            }   
        }
    }

    /**
     * Logs a message with error log level.
     * @param message log this message
     */
    public final void error(Object message) {
        if (isErrorEnabled()) {
            CallerInfo ci = getCallerInfo();
            if (ci != null) {
                logText(StrutsBaseTraceLogger.ERROR, ci.getMethodName(), message.toString());
            }
            else {
                logText(StrutsBaseTraceLogger.ERROR, "error", message.toString());
            }   
        }
    }

    /**
     * Logs an error with error log level.
     * @param message log this message
     * @param t log this cause
     */
    public final void error(Object message, Throwable t) {
        if (isErrorEnabled()) {
            CallerInfo ci = getCallerInfo();
            if (ci != null) {
                logText(StrutsBaseTraceLogger.ERROR, ci.getMethodName(), message.toString(), t);
            }
            else {
                logText(StrutsBaseTraceLogger.ERROR, "error", message.toString(), t);
            }   
        }
    }

    /**
     * Logs a message with fatal log level.
     * @param message log this message
     */
    public final void fatal(Object message) {
        if (isFatalEnabled()) {
            CallerInfo ci = getCallerInfo();
            if (ci != null) {
                logText(StrutsBaseTraceLogger.FATAL, ci.getMethodName(), message.toString());
            }
            else {
                logText(StrutsBaseTraceLogger.FATAL, "fatal", message.toString());
            }   
        }
    }

    /**
     * Logs an error with fatal log level.
     * @param message log this message
     * @param t log this cause
     */
    public final void fatal(Object message, Throwable t) {
        if (isFatalEnabled()) {
            CallerInfo ci = getCallerInfo();
            if (ci != null) {
                logText(StrutsBaseTraceLogger.FATAL, ci.getMethodName(), message.toString(), t);
            }
            else {
                logText(StrutsBaseTraceLogger.FATAL, "fatal", message.toString(), t);
            }   
        }
    }

    /**
     * Returns wether trace is enabled. 
     */
    public final boolean isTraceEnabled() {
        // Each check is a reflective call. It gives false whenever the underlying logger is
        // unavailable.
        return m_traceLogger.isLogging(StrutsBaseTraceLogger.TRACE);
    }

    /**
     * Returns wether debug is enabled. 
     */
    public final boolean isDebugEnabled() {
        return m_traceLogger.isLogging(StrutsBaseTraceLogger.DEBUG);
    }

    /**
     * Returns wether info is enabled. 
     */
    public final boolean isInfoEnabled() {
        return m_traceLogger.isLogging(StrutsBaseTraceLogger.INFO);
    }

    /**
     * Returns wether warn is enabled. 
     */
    public final boolean isWarnEnabled() {
        return m_traceLogger.isLogging(StrutsBaseTraceLogger.WARN);
    }

    /**
     * Returns wether error is enabled. 
     */
    public final boolean isErrorEnabled() {
        return m_traceLogger.isLogging(StrutsBaseTraceLogger.ERROR);
    }
    /**
     * Returns wether fatal is enabled. 
     */
    public final boolean isFatalEnabled() {
        return m_traceLogger.isLogging(StrutsBaseTraceLogger.FATAL);
    }

    public static boolean getDetermineCallerInfo() {
        return s_determineCallerInfo;
    }

    /**
     * The flag is static, so this changes caller lookup for all StrutsLog instances.
     */
    public static void setDetermineCallerInfo(boolean determineCallerInfo) {
        s_determineCallerInfo = determineCallerInfo;
    }
    
    /**
     * Returns null when the flag is off or the stack trace cannot be parsed, and callers then use
     * a fixed method name. This must be called directly from the public logging method, because
     * the frame count below depends on it.
     */
    private CallerInfo getCallerInfo () {
        CallerInfo ci = null;
        if (getDetermineCallerInfo()) {
            try {
                // Create a Throwable so that we can find out the name of our
                // caller from its stack trace to use it as methodName
                Throwable t = new Throwable();
                StringWriter sw = new StringWriter();
                t.printStackTrace(new PrintWriter(sw));
                String str = sw.toString();
                sw.close();
                int offset = 0;
                int end = str.length();
                // Line 1 is the Throwable itself, line 2 is getCallerInfo, and line 3 is the
                // logging method such as warn. Skipping 3 newlines lands on line 4, the code that
                // called warn. One more helper in between would shift this by one.
                int lineToSkip = 3;
                // Only '\n' is counted. A trailing '\r' stays on the line and is removed by
                // trim().
                while (offset < end && lineToSkip > 0) {
                    char ch = str.charAt (offset);
                    if (ch == '\n') {
                        lineToSkip--;
                    }
                    offset++;
                }
                if (lineToSkip == 0) {
                    StringBuffer line = new StringBuffer(50);
                    boolean done = false;
                    // If the text ends without a newline, done stays false and no CallerInfo is
                    // made.
                    while (!done && offset < end) {
                        char ch = str.charAt (offset);
                        if (ch != '\n') {
                            line.append (ch);
                            offset++;
                        }
                        else {
                            done = true;
                        }
                    }
                    if (done) {
                        String sLine = line.toString().trim();
                        // Example: "at com.x.Foo.bar(Foo.java:42)" gives "com.x.Foo.bar", which
                        // then splits into class "com.x.Foo" and method "bar".
                        int idx1 = sLine.indexOf("at ");
                        String sClassAndMethod;
                        int idx2 = 0;
                        if (((idx2 = sLine.indexOf("(", idx1 + 3)) > 0)) {
                            sClassAndMethod = sLine.substring(idx1 + 3, idx2);
                        }
                        else {
                            // Without a parenthesis, the rest of the line is taken whole.
                            sClassAndMethod = sLine.substring(idx1 + 3);
                        }
                        String methodName = null;
                        String className = null;
                        int idxDot = sClassAndMethod.lastIndexOf(".");
                        // If there is no dot before the method name, no CallerInfo is made.
                        if (idxDot > 0) {
                            className = sClassAndMethod.substring(0, idxDot);
                            methodName = sClassAndMethod.substring(idxDot + 1);
                            ci = new CallerInfo(className, methodName);
                        }
                    }
                }
            }
            catch (Exception e) {
                // give up - at least we found out we can't determine method name.
            }
        }
        return ci;
    }

    /**
     * StrutsBaseTraceLogger.text swallows its own failures.
     */
    private void logText(int level, String methodName, String message) {
        if (m_traceLogger != null) {
            m_traceLogger.text(level, methodName, message);
        }
    }

    private void logText(int level, String methodName, String message, Throwable t) {
        if (m_traceLogger != null) {
            m_traceLogger.text(level, methodName, message, t);
        }
    }
}
