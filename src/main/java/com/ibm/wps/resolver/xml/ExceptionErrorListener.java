/*
 * Acts as both a JAXP transformer ErrorListener and the portal ErrorHandler for SAX exceptions.
 * Errors and fatal errors abort the operation by rethrowing the exception received, while warnings
 * are recorded and then ignored. Each callback first writes a trace when the portal logger has
 * that level enabled (111 for errors, 101 for warnings), then passes the exception to
 * ExceptionLogger. The two box helpers replace a null handler or listener with the shared
 * SINGLETON, so callers always have one to install.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.ErrorHandler;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Implementation of a {@link javax.xml.transform.ErrorListener} which rethrows the errors it receives.
 * 
 */
public class ExceptionErrorListener implements ErrorListener, ErrorHandler {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected static final Logger LOGGER = LogManager
            .getLogManager()
            .getLogger(ExceptionErrorListener.class);

    /**
     * This is the trace level for the error and fatal error callbacks; the warning callbacks use
     * 101 instead.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Shared instance returned by both box overloads. The class declares no instance fields, so
     * one object can serve every caller.
     */
    public final static ExceptionErrorListener SINGLETON = new ExceptionErrorListener();

    /**
     * Helper function for ensuring that an error handler is non-null.
     * 
     * @param aHandler the handler from the user
     * @return definitely non-null handler
     */
    public static final ErrorHandler box(final ErrorHandler aHandler) {
        // box(null) returns SINGLETON, while box(h) returns h itself unchanged.
        return aHandler != null ? aHandler : SINGLETON;
    }

    /**
     * Helper function for ensuring that an error listener is non-null.
     * 
     * @param aListener the listener from the user
     * @return definitely non-null listener
     */
    public static final ErrorListener box(final ErrorListener aListener) {
        return aListener != null ? aListener : SINGLETON;
    }

    // log a thrown exception
    private static void logThrowable(final Throwable t) {
        // Every callback, including warnings, routes through this method, so exception recording
        // is done in one place.
        ExceptionLogger.logThrowable(t);
    }

    /**
     * {@inheritDoc}
     */
    public void error(final SAXException aCause) throws SAXException {

        if (LOGGER.isLogging(LOG_LEVEL)) {
            LOGGER.text(LOG_LEVEL, "error(ex)", "error", aCause);
        }

        logThrowable(aCause);

        // The same object is rethrown rather than wrapped, so callers see the original message and
        // stack trace.
        throw aCause;
    }

    /**
     * {@inheritDoc}
     */
    public void error(final TransformerException aCause) throws TransformerException {

        if (LOGGER.isLogging(LOG_LEVEL)) {
            LOGGER.text(LOG_LEVEL, "error(ex)", "error", aCause);
        }

        logThrowable(aCause);

        throw aCause;
    }

    /**
     * {@inheritDoc}
     */
    public void fatalError(final SAXException aCause) throws SAXException {

        if (LOGGER.isLogging(LOG_LEVEL)) {
            LOGGER.text(LOG_LEVEL, "fatalError(ex)", "error", aCause);
        }

        logThrowable(aCause);

        throw aCause;
    }

    /**
     * {@inheritDoc}
     */
    public void fatalError(final TransformerException aCause) throws TransformerException {

        if (LOGGER.isLogging(LOG_LEVEL)) {
            LOGGER.text(LOG_LEVEL, "fatalError(ex)", "fatalError", aCause);
        }

        logThrowable(aCause);

        throw aCause;
    }

    /**
     * {@inheritDoc}
     */
    public void warning(final SAXException aCause) throws SAXException {

        if (LOGGER.isLogging(101)) {
            LOGGER.text(101, "warning(ex)", "warning", aCause);
        }

        // The exception is recorded but not rethrown, so parsing continues past the warning.
        logThrowable(aCause);
    }

    /**
     * {@inheritDoc}
     */
    public void warning(final TransformerException aCause) throws TransformerException {

        if (LOGGER.isLogging(101)) {
            LOGGER.text(101, "warning(ex)", "warning", aCause);
        }

        // As with SAX warnings, the exception is recorded and the transformation goes on.
        logThrowable(aCause);
    }
}
