package com.ibm.wps.pe.mgr.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.deployment.Deployment;

/**
 * Subsystem which records time spent in different steps of the deployment. The
 * time spent in each step is traced to the WPS logger and/or to STDERR. Nested
 * function calls are indented.
 * 
 * The start time is recorded by logStartTime() and the duration is recorded by
 * logDuration(). At the point where a method starts, a logStartTime() is
 * placed. This records the time and extends the indentation by one "|",
 * allowing subsequent traces to be indented. At the point where a method ends,
 * a logDuration() is placed. This records the duration and outputs a trace
 * with the same indentation so the end-trace lines up with the start-trace.
 * 
 * logStartTime() returns the time and logDuration() records the difference
 * between current time and the time that was passed in.
 */
public class LogTimes {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Holds one "|" per logStartTime that is still open. It is static and not synchronized, so all
     * threads share and change the same indentation.
     */
    private static String indent = "";

    private static final String M_LST = "logStartTime";
    private static final String M_D = "logDuration";
    
    /**
     * This is read once at class load, so enabling STDERR timing later has no effect on this
     * class.
     */
    private static final boolean logTimes = Deployment.isLogTimesEnabled();
    private static final Logger logger = LogManager.getLogManager().getLogger(
            LogTimes.class);
    
    /**
     * returns true if the WPS logger is logging at level 112.
     */
    private static boolean isWpsLogging() {
        // The level is checked on every call, so it can differ between a logStartTime and its
        // matching logDuration.
        return logger.isLogging(112);
    }

    /**
     * returns true if logging enabled
     */
    public static boolean isLogging() {
        return logTimes;
    }
    /**
     * logStartTime records the current time indented by the current level.
     */
    public static long logStartTime(String msg) {
    	
        long startTime = 0;
        // Set once the logger branch has already indented and read the clock, so the STDERR branch
        // adds no second "|".
        boolean done = false;
        if (isWpsLogging()) {
            indent += "|";
            startTime = System.currentTimeMillis();
            logger.text(112, M_LST, "Start: {0} --> {1}.",
                    new Object[] { indent, msg });
            done = true;
        }
        if (logTimes) {
            if (!done) {
                indent += "|";
                startTime = System.currentTimeMillis();
            }
            System.err.println(" start " + indent + " --> " + msg);
        }
        // This is 0 when both outputs are off. The value is meant to be passed unchanged to the
        // matching logDuration.
        return startTime;
    }

    /**
     * logDuration calculates the time difference between the current time and
     * the startTime and records this.
     */
    public static long logDuration(String msg, long startTime) {
    	
        long endTime = 0;
        boolean done = false;
        if (isWpsLogging()) {
            done = true;
            endTime = System.currentTimeMillis();
            // The int cast truncates the difference to 32 bits, so a gap longer than 2^31 ms
            // (about 24.8 days) shows up negative.
            long elapsedTime = (int)(endTime - startTime);
            logger.text(112, M_D,
                    "End:   {0} <-- {1}: Duration {2} ms.", 
                    	new Object[] { indent, msg,  String.valueOf(elapsedTime) });
        }
        if (logTimes) {
            if (!done) {
                endTime = System.currentTimeMillis();
            }
            long elapsedTime = (int)(endTime - startTime);
            System.err.println(" end   " + indent + " <-- " + msg
                    + " Duration = " + elapsedTime + " ms");
        }
        // The guard keeps a logDuration without a matching start from failing on an empty indent.
        // Each call removes exactly one "|".
        if (indent.length() > 0)
            indent = indent.substring(0, indent.length() - 1);
        return endTime;
    }
}
