/*
 * Logs SAX parse problems without rethrowing them, so reporting an error, fatal error or warning
 * through this handler never stops the caller. Each method writes the full stack trace at FINER
 * when that level is enabled, and otherwise a single WARNING line giving the message and the
 * logger name to enable for traces. box substitutes the shared instance for a null handler.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.ErrorHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

public class LoggingErrorHandler implements ErrorHandler {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static final String LOG_CLASS = LoggingErrorHandler.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    public static final ErrorHandler SINGLETON = new LoggingErrorHandler();

    /**
     * Lets callers use a handler without a null check: null yields SINGLETON.
     */
    public static final ErrorHandler box(ErrorHandler handler) {

        return handler != null ? handler : SINGLETON;
    }

    @Override
    public void error(SAXException e) throws SAXException {

        assert (e != null);
        // With tracing off the stack trace is dropped and only the exception message is logged.
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.log(LOG_LEVEL, "error", e);
        }
        else {
            LOGGER.log(Level.WARNING, "Exception [{0}], enable traces for [{1}] to see the stack trace.", new Object[] { e.getMessage(), LOGGER.getName() });
        }

    }

    public void fatalError(SAXException e) throws SAXException {

        assert (e != null);
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.log(LOG_LEVEL, "fatalError", e);
        }
        else {
            LOGGER.log(Level.WARNING, "Exception [{0}], enable traces for [{1}] to see the stack trace.", new Object[] { e.getMessage(), LOGGER.getName() });
        }

    }

    public void warning(SAXException e) throws SAXException {

        assert (e != null);
        // Warnings also reach WARNING level when tracing is off, so they appear in the log with
        // the same text as errors.
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.log(LOG_LEVEL, "exception", e);
        }
        else {
            LOGGER.log(Level.WARNING, "Exception [{0}], enable traces for [{1}] to see the stack trace.", new Object[] { e.getMessage(), LOGGER.getName() });
        }

    }

}
