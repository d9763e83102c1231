/*
 * Wraps one class in a Logger whose constructor asks the application server's RAS Manager for a
 * message logger and a trace logger, both keyed by that class's fully qualified name. After
 * construction no shown method reads those loggers: isLogging answers false for every level, and
 * the message, text, entry, exit and stackTrace overloads have empty bodies.
 */
package com.ibm.wps.logging;

import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;
import com.ibm.websphere.ras.Manager;
import com.ibm.wps.util.MessageCode;

/**
 * A logger bound to the application server's RAS loggers. All logging methods are no-ops.
 */
public class LoggerAppServerImpl implements Logger {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Message logger from the RAS Manager; package-private, so other classes in this package can
     * reach it directly.
     */
    RASMessageLogger msgLog;

    /**
     * Trace logger created with the same four identifiers as msgLog; the two differ only in the
     * factory method used.
     */
    RASTraceLogger trcLog;

    private Class iClass;

    /**
     * Result of getName on iClass, computed once in the constructor and passed as the last
     * identifier to both RAS factory calls.
     */
    private String iClassName;

    /**
     * Requires a non-null class: getName is called on it first, so null throws
     * NullPointerException before either logger is created.
     */
    LoggerAppServerImpl(Class clazz) {
        iClass = clazz;
        iClassName = iClass.getName();
        // The first three arguments are fixed strings shared by both loggers, so only the class
        // name distinguishes one instance's loggers from another's.
        msgLog = Manager.getManager().createRASMessageLogger("IBM Corp.", "WebSphere Portal",
                "WebSphere Portal Server", iClassName);
        trcLog = Manager.getManager().createRASTraceLogger("IBM Corp.", "WebSphere Portal",
                "WebSphere Portal Server", iClassName);
    }

    /**
     * Ignores level and returns false, so any caller that guards its logging on this check takes
     * the not-logging branch.
     */
    public boolean isLogging(int level) {
        return false;
    }

    public void message(int level, String messageLabel, MessageCode message) {

    }

    public void message(int level, String messageLabel, MessageCode message, Object[] formatArgs) {

    }

    public void message(int level, String messageLabel, MessageCode message, Throwable t) {

    }

    public void message(int level, String messageLabel, MessageCode message, Object[] formatArgs,
            Throwable t) {

    }

    public void text(int level, String messageLabel, String message) {

    }

    public void text(int level, String messageLabel, String message, Object[] formatArgs) {

    }

    public void text(int level, String messageLabel, String message, Throwable t) {

    }

    public void text(int level, String messageLabel, String message, Object[] formatArgs, Throwable t) {

    }

    public void entry(int level, String methodName) {

    }

    public void entry(int level, String methodName, Object param) {

    }

    public void entry(int level, String methodName, Object param1, Object param2) {

    }

    public void entry(int level, String methodName, Object[] param) {

    }

    public void exit(int level, String methodName) {

    }

    public void exit(int level, String methodName, byte returnValue) {

    }

    public void exit(int level, String methodName, short returnValue) {

    }

    public void exit(int level, String methodName, int returnValue) {

    }

    public void exit(int level, String methodName, long returnValue) {

    }

    public void exit(int level, String methodName, float returnValue) {

    }

    public void exit(int level, String methodName, double returnValue) {

    }

    public void exit(int level, String methodName, char returnValue) {

    }

    public void exit(int level, String methodName, boolean returnValue) {

    }

    public void exit(int level, String methodName, Object returnValue) {

    }

    public void stackTrace(int level, String methodName, String stack) {

    }

}
