package com.ibm.wps.resolver.xml;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Rethrows SAX errors and fatal errors as they are seen.
 * 
 */
public class ExceptionSAXErrorHandler implements ErrorHandler {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Vendor 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final String LOG_CLASS = ExceptionSAXErrorHandler.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Holds no per-instance state, so one shared instance serves all parsers.
     */
    public final static ErrorHandler SINGLETON = new ExceptionSAXErrorHandler();

    /**
     * {@inheritDoc}
     */
    public void error(SAXParseException cause) throws SAXException {
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "error(cause)", "error", cause);
        }
        // Rethrowing stops the parse at the first recoverable error. The SAXParseException keeps
        // its line and column information for the caller.
        throw cause;
    }

    /**
     * {@inheritDoc}
     */
    public void fatalError(SAXParseException cause) throws SAXException {
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "error(cause)", "error", cause);
        }
        // Fatal errors are rethrown the same way as ordinary errors.
        throw cause;
    }

    /**
     * While the exception is logged (debug) note that unlike error
     * and fatalError calls it is not rethrown allowing warning only
     * exceptions to be ignored.
     */
    public void warning(SAXParseException cause) throws SAXException {
        // Warnings are only traced, never rethrown, so the parser continues past them.
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "warning(cause)", "error", cause);
        }
    }
}
