package com.ibm.wps.logging;

import com.ibm.wps.util.MessageCode;

import javax.servlet.ServletConfig;

/**
 * This class provides the logging facilities for portal if AppServer logging
 * facilities are used.
 */
public class LogManagerAppServerImpl extends LogManager {

    /**
     * The base constructor still builds the type map and reads log.properties. Its
     * processTraceString call goes to this class's empty override, so no default disable event is
     * fired.
     */
    protected LogManagerAppServerImpl() {
    }

    /**
     * Nothing to set up here. init() only marks the singleton as initialized after this returns.
     */
    protected void initialize(ServletConfig config, String configRoot, String driverHome) {
    }

    /**
     * Get a <code>Logger</code> object associated with the class 
     * loggingClass.  loggingClass should be the Class object for the class invoking getLogger.
     * 
     * @param loggingClass  The class for which the returned object will be used
     * @return A Logger
     */
    public synchronized Logger getLogger(Class loggingClass) {
        // Rejects null, because null cannot be a Hashtable key.
        if (loggingClass == null)
            throw new IllegalArgumentException("Class must not be null!");

        // Creating and storing the logger under this method's lock means concurrent first requests
        // for a class receive the same instance.
        LoggerAppServerImpl logger = (LoggerAppServerImpl) loggers.get(loggingClass);

        if (logger == null) {
            logger = new LoggerAppServerImpl(loggingClass);
            loggers.put(loggingClass, logger);
        }

        return logger;
    }

    synchronized String getTraceSpecification() {
        return super.getTraceSpecification();
    }

    /**
     * This and the following log methods accept and discard their arguments.
     */
    void log(int level, String className, String methodName, Throwable thrown, String message, Object[] args) {
        // not used by the app server implementation
    }

    void log(int level, String className, String methodName, Throwable thrown, MessageCode messageCode, Object[] args) {
        // not used by the app server implementation
    }

    void logEntry(int level, String className, String methodName, Object[] args) {
        // not used by the app server implementation
    }

    void logEntry(int level, String className, String methodName) {
        // not used by the app server implementation
    }

    void logExit(int level, String className, String methodName, Object returnValue) {
        // not used by the app server implementation
    }

    void logExit(int level, String className, String methodName) {
        // not used by the app server implementation
    }

    void logStackTrace(int level, String className, String methodName, String stackTrace) {
        // not used by the app server implementation
    }

    // Trace strings are not processed by the app server implementation.
    synchronized void processTraceString(String _traceString, boolean setDefault) {
    }
}
