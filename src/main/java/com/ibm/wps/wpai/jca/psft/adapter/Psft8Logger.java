package com.ibm.wps.wpai.jca.psft.adapter;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Logging helper class for the entire implementation.
 * 
 */
public class Psft8Logger {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77," +
        " (C) Copyright Acme Software 2001, 2004 - All Rights reserved.";

    // these represent the different "levels" of logging that might occur
    private static final int LOG_NONE = 0;
    /**
     * Levels are cumulative: a message prints when logLevel is at least its level. 3 shows debug,
     * warnings and errors; 0 shows nothing. Values above 4 act as 4 and values below 1 as 0.
     */
    private static final int LOG_ERROR = 1;
    private static final int LOG_WARNING = 2;
    private static final int LOG_DEBUG = 3;
    private static final int LOG_ENTRYEXIT = 4;

    // timestamp format for the log statements
    private static final String TIMESTAMP_FORMAT = "MM.dd.yyyy hh:mm:ss aa";
    private PrintWriter printWriter;
    private int logLevel;
    /**
     * TIMESTAMP_FORMAT uses a 12-hour clock with an AM/PM marker.
     */
    private SimpleDateFormat dateFormat;

    /**
     * The default level of 2 prints only warnings and errors. The default writer flushes on every
     * println.
     */
    public Psft8Logger() {
        // set default level to be WARNING
        logLevel = Psft8Logger.LOG_WARNING;

        // set the default logwriter to be standard out with autoflushing
        printWriter = new PrintWriter(System.out, true);
        
        // set default date/time stamp format
        dateFormat = new SimpleDateFormat(Psft8Logger.TIMESTAMP_FORMAT);
    }
    
    public int getLogLevel() {
        return logLevel;
    }
    
    public PrintWriter getPrintWriter(){
        return printWriter;
    }
    public void setLogLevel(int newLevel) {
        // There is no range check; see the level rules above.
        logLevel = newLevel;
    }
    
    public void setPrintWriter(PrintWriter newWriter) {
        // Must not be null while any level is enabled, since every enabled call writes to it.
        printWriter = newWriter;
    }
    
    public void entry(Object object, String functionObject) {

        if(logLevel >= Psft8Logger.LOG_ENTRYEXIT) {

            // The markers >>, <<, --, !! and XX tag entry, exit, debug, warning and error lines.
            printWriter.println(this.dateFormat.format(new Date()) + ": >> " + 
                    object.getClass().getName() + "." + functionObject);
            printWriter.flush();
        }
    }
    
     /**
     * This method should only be called to log the exit of a method
     * that has no specific return value, such as a <code>void</code> 
     * method.
     */
    public void exit(Object object, String functionObject) {

        // Still prints "returnValue: " followed by nothing.
        this.exit(object, functionObject, "");
    }
    
    public void exit(Object object, String functionObject, 
            String returnValue) {
        
        if(logLevel >= Psft8Logger.LOG_ENTRYEXIT) {

            printWriter.println(this.dateFormat.format(new Date()) + ": << " + 
                    object.getClass().getName() + "." + functionObject + ", returnValue: " 
                    + returnValue);
            printWriter.flush();
        }
    }
    
    // Method to log debug messages
    public void debug(Object object, String message) {

        if(logLevel >= Psft8Logger.LOG_DEBUG) {
            
            printWriter.println(this.dateFormat.format(new Date()) + ": -- " + 
                    object.getClass().getName() + ": " + message);
            printWriter.flush();
        }
    }

    // Method to log warning messages
    public void warning(Object object, String message) {
        
        if(logLevel >= Psft8Logger.LOG_WARNING) {

            // There is no explicit flush, so output depends on the writer's own autoflush.
            printWriter.println(this.dateFormat.format(new Date()) + ": !! " + 
                    object.getClass().getName() + ": " + message);
        }
    }

    public void error(Object object, String message, Throwable t) {
        
        if(logLevel >= Psft8Logger.LOG_ERROR) {
            printWriter.println(this.dateFormat.format(new Date()) + ": XX " + 
                    object.getClass().getName() + ": " + message);

            // Without a throwable, only the message line is printed.
            if(t != null) {
                printWriter.println("Stack trace follows: ");
                t.printStackTrace(printWriter);
                printWriter.flush();
            }
        }
    }
}
