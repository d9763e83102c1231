/*
 * Adapts the content registry's Logger interface onto a portal logger by mapping each kind of
 * message to a numeric level. Entry and exit traces use 112, debug 111, info 102, warn 101 and
 * error 100, and fatal messages are routed through the error methods. The class name or source
 * object passed in is always dropped; only the method name, message, parameters, result and
 * throwable reach the delegate. Event traces are discarded and reported as disabled.
 */
package com.ibm.wps.resolver.impl.cor;

import com.ibm.content.operations.registry.internal.logging.Logger;

/**
 * Logger for CORE API.
 */
public class CorLogger implements Logger {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    
    /** Custom entry-exit code. */
    public static final int ENTRY_EXIT_LEVEL = 112;
    /** Custom trace code. */
    public static final int TRACE_LEVEL = 112;
    
    /**
     * Because ENTRY_EXIT_LEVEL and TRACE_LEVEL are both 112, isTraceEnabled and
     * isTraceEntryExitEnabled always give the same answer, while debug has its own level.
     */
    public static final int DEBUG_LEVEL = 111;
    public static final int INFO_LEVEL = 102;
    public static final int WARN_LEVEL = 101;
    /**
     * Error has the lowest number of the set and also serves fatal messages.
     */
    public static final int ERROR_LEVEL = 100;
    
    
    /**
     * Portal logger that receives every forwarded call; it is set once in the constructor.
     */
    private final com.ibm.wps.logging.Logger delegate;
    
    
    public CorLogger(com.ibm.wps.logging.Logger delegate) {
        this.delegate = delegate;
    }
    
    /**
     * All six event overloads drop their input, which matches isTraceEventEnabled returning false.
     */
    public void traceEvent(String className, String methodName, String message, Throwable throwable) {
    }

    public void traceEvent(Object source, String methodName, String message, Throwable throwable) {
    }

    public void traceEvent(String className, String methodName, String message) {
    }

    public void traceEvent(Object source, String methodName, String message) {
    }

    public void traceEvent(String className, String methodName, String message, Object[] params) {
    }

    public void traceEvent(Object source, String methodName, String message, Object[] params) {
    }

    /**
     * className is ignored; the delegate only learns the method name.
     */
    public void traceEntry(String className, String methodName) {
        delegate.entry(ENTRY_EXIT_LEVEL, methodName);
    }

    /**
     * The source object is ignored as well, so calls made from an instance and from a class trace
     * identically.
     */
    public void traceEntry(Object source, String methodName) {
        delegate.entry(ENTRY_EXIT_LEVEL, methodName);
    }

    public void traceEntry(String className, String methodName, Object[] params) {
        delegate.entry(ENTRY_EXIT_LEVEL, methodName, params);
    }

    public void traceEntry(Object source, String methodName, Object[] params) {
        delegate.entry(ENTRY_EXIT_LEVEL, methodName, params);
    }

    /**
     * A single String argument is passed as the one entry parameter.
     */
    public void traceEntry(String className, String methodName, String param) {
        delegate.entry(ENTRY_EXIT_LEVEL, methodName, param);
    }

    /**
     * Primitive parameters are boxed explicitly before they reach the delegate, and the boolean
     * and long overloads below do the same.
     */
    public void traceEntry(String className, String methodName, int param) {
        delegate.entry(ENTRY_EXIT_LEVEL, methodName, Integer.valueOf(param));
    }

    public void traceEntry(String className, String methodName, boolean param) {
        delegate.entry(ENTRY_EXIT_LEVEL, methodName, Boolean.valueOf(param));
    }

    public void traceEntry(String className, String methodName, long param) {
        delegate.entry(ENTRY_EXIT_LEVEL, methodName, Long.valueOf(param));
    }

    /**
     * Exit traces mirror entry traces: level 112 with the method name and, where given, the
     * result.
     */
    public void traceExit(String className, String methodName) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName);
    }

    public void traceExit(String className, String methodName, Object result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    /**
     * Primitive results are handed over unchanged; the delegate's signatures decide which of its
     * overloads receives them.
     */
    public void traceExit(String className, String methodName, short result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(String className, String methodName, byte result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(String className, String methodName, char result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(String className, String methodName, int result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(String className, String methodName, long result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(String className, String methodName, float result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(String className, String methodName, double result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(String className, String methodName, boolean result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    /**
     * The exit overloads that take a source object behave exactly like the class-name ones, since
     * the source is dropped.
     */
    public void traceExit(Object source, String methodName) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName);
    }

    public void traceExit(Object source, String methodName, Object result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(Object source, String methodName, byte result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(Object source, String methodName, short result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(Object source, String methodName, int result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(Object source, String methodName, long result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(Object source, String methodName, float result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(Object source, String methodName, double result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(Object source, String methodName, char result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    public void traceExit(Object source, String methodName, boolean result) {
        delegate.exit(ENTRY_EXIT_LEVEL, methodName, result);
    }

    /**
     * With no method name available, the fixed text "undefined" is used in its place.
     */
    public void traceDebug(String message) {
        delegate.text(DEBUG_LEVEL, "undefined", message);
    }

    /**
     * className is dropped, as in every overload.
     */
    public void traceDebug(String className, String methodName, String message) {
        delegate.text(DEBUG_LEVEL, methodName, message);
    }

    public void traceDebug(Object source, String methodName, String message) {
        delegate.text(DEBUG_LEVEL, methodName, message);
    }

    /**
     * The throwable is passed through to the delegate at debug level.
     */
    public void traceDebug(String className, String methodName, String message, Throwable throwable) {
        delegate.text(DEBUG_LEVEL, methodName, message, throwable);
    }

    public void traceDebug(Object source, String methodName, String message, Throwable throwable) {
        delegate.text(DEBUG_LEVEL, methodName, message, throwable);
    }

    /**
     * Info, warn and error share one pattern: the method name and message go to the delegate at
     * their own level, together with the parameters and throwable where given.
     */
    public void info(String methodName, String message) {
        delegate.text(INFO_LEVEL, methodName, message);
    }

    public void info(String methodName, String message, Object[] params) {
        delegate.text(INFO_LEVEL, methodName, message, params);
    }

    public void info(String methodName, String message, Object[] params, Throwable throwable) {
        delegate.text(INFO_LEVEL, methodName, message, params, throwable);
    }

    /**
     * Warn messages are written at level 101.
     */
    public void warn(String methodName, String message) {
        delegate.text(WARN_LEVEL, methodName, message);
    }

    public void warn(String methodName, String message, Object[] params) {
        delegate.text(WARN_LEVEL, methodName, message, params);
    }

    public void warn(String methodName, String message, Object[] params, Throwable throwable) {
        delegate.text(WARN_LEVEL, methodName, message, params, throwable);
    }

    /**
     * Error messages are written at level 100, the level fatal messages also use.
     */
    public void error(String methodName, String message) {
        delegate.text(ERROR_LEVEL, methodName, message);
    }

    public void error(String methodName, String message, Object[] params) {
        delegate.text(ERROR_LEVEL, methodName, message, params);
    }

    public void error(String methodName, String message, Object[] params, Throwable throwable) {
        delegate.text(ERROR_LEVEL, methodName, message, params, throwable);
    }

    /**
     * Fatal has no level of its own. It calls the matching error overload, so fatal and error
     * entries look the same in the log.
     */
    public void fatal(String methodName, String message) {
        error(methodName, message);
    }

    public void fatal(String methodName, String message, Object[] params) {
        error(methodName, message, params);
    }

    public void fatal(String methodName, String message, Object[] params, Throwable throwable) {
        error(methodName, message, params, throwable);
    }

    /**
     * Checks level 112, the same check that isTraceEntryExitEnabled makes.
     */
    public boolean isTraceEnabled() {
        return delegate.isLogging(TRACE_LEVEL);
    }

    public boolean isTraceDebugEnabled() {
        return delegate.isLogging(DEBUG_LEVEL);
    }

    public boolean isTraceEntryExitEnabled() {
        return delegate.isLogging(ENTRY_EXIT_LEVEL);
    }

    /**
     * Constant false, since every traceEvent overload discards its input.
     */
    public boolean isTraceEventEnabled() {
        return false;
    }

    public boolean isInfoEnabled() {
        return delegate.isLogging(INFO_LEVEL);
    }

    public boolean isWarnEnabled() {
        return delegate.isLogging(WARN_LEVEL);
    }

    public boolean isErrorEnabled() {
        return delegate.isLogging(ERROR_LEVEL);
    }

    public boolean isFatalEnabled() {
        // Fatal messages are written at error level, so this follows the delegate's error level.
        return delegate.isLogging(ERROR_LEVEL);
    }
}
