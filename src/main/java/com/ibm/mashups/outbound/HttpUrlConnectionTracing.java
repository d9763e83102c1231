/*
 * Writes FINER trace records about HttpURLConnection objects: creation with its URL and optional
 * proxy, entry into and exit from a named method with its arguments or return value, and thrown
 * exceptions. Each record names the connection by its hash code through _dump, so records for one
 * connection can be matched. Every log method builds its message string before the logger checks
 * the level, so callers can use isLogging to skip those calls.
 */
package com.ibm.mashups.outbound;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class for the java.net.HttpURLConnection objects to log some internal
 * information about them.
 */

public class HttpUrlConnectionTracing {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /*
     * Class/Interface References
     */
    private static String LOG_CLASS = HttpUrlConnectionTracing.class.getName();

    /*
     * Formatting Constants
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS, "com.ibm.mm.proxy.resources.Messages");

    /**
     * Returns true only when FINER is enabled, and in that case it also writes one FINER record,
     * so each positive check adds a line to the log.
     */
    public static boolean isLogging() {
        boolean isLogging = LOGGER.isLoggable(Level.FINER);
        if (isLogging) {
            LOGGER.log(Level.FINER, "use tracing endpoint filter.");
        }
        return isLogging;
    }

    public static void log_api_new(final URL url, final java.net.HttpURLConnection connection, final Proxy proxy) {
        LOGGER.log(Level.FINER, "HttpURLConnection(" + _dump(connection) + ").new: url=" + url + ", proxy=" + proxy);
    }

    public static void log_api_new(final URL url, final java.net.HttpURLConnection connection) {
        LOGGER.log(Level.FINER, "HttpURLConnection(" + _dump(connection) + ").new: url=" + url);
    }

    public static void log_api_in(final java.net.HttpURLConnection connection, final String method,
            final Object... params) {
        // entering and exiting write FINER records in the standard ENTRY and RETURN form, with a
        // method name such as HttpURLConnection(12345).getInputStream that carries the
        // connection's hash code.
        LOGGER.entering(LOG_CLASS, "HttpURLConnection(" + _dump(connection) + ")." + method, params);
    }

    public static void log_api_out(final java.net.HttpURLConnection connection, final String method) {
        LOGGER.exiting(LOG_CLASS, "HttpURLConnection(" + _dump(connection) + ")." + method);
    }

    public static void log_api_out(final java.net.HttpURLConnection connection, final String method, final Object value) {
        LOGGER.exiting(LOG_CLASS, "HttpURLConnection(" + _dump(connection) + ")." + method, value);
    }

    public static void log_api_exception(final java.net.HttpURLConnection connection, final Throwable exception) {
        LOGGER.log(Level.FINER, "HttpURLConnection(" + _dump(connection) + ").exception: ", exception);
    }

    /**
     * Render the connection for log messages by its hash code.
     * 
     * @param connection
     * @return string rendering of the connection.
     */
    private static String _dump(final java.net.HttpURLConnection connection) {
        // A null connection renders as <null>, so every log method accepts a null connection
        // without failing.
        return connection != null ? connection.hashCode() + "" : "<null>";
    }
}
