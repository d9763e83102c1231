/*
 * Passes each mashup content event (startDocument, handle, endDocument) unchanged to the handler
 * given to the constructor, with FINER entry and exit logging around each call. Subclasses inherit
 * this pass-through and can override single events. startDocument checks the log level again, so a
 * level change takes effect at the next document instead of only at construction.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * This utility base class forwards the mashup content events to a delegate.
 * </p>
 */
public class AbstractMashupContentHandler implements MashupContentHandler, DebugParser {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Acme Software 2001, 2011 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with Acme Software.";

    /**
     * Logging class
     */
    private static final String LOG_CLASS = AbstractMashupContentHandler.class.getName();
    /**
     * Logging level
     */
    private static final Level LOG_LEVEL = Level.FINER;
    /**
     * Logger
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * This value is never checked for null; a null handler makes the first forwarded event throw
     * NullPointerException.
     */
    private final MashupContentHandler delegate;
    /**
     * Caches whether FINER logging is enabled, so each event does not have to ask the logger
     * again; it is refreshed in startDocument.
     */
    private boolean bIsLogging;

    /**
     * Creates an instance of {@link AbstractMashupContentHandler}.
     */
    protected AbstractMashupContentHandler(MashupContentHandler aHandler) {
        // Set here as well as in startDocument, so events that arrive before startDocument still
        // find a value.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        this.delegate = aHandler;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.resolver.mashup.MashupContentHandler#endDocument()
     */
    public void endDocument() throws SAXException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endDocument()");
        }

        // There is no finally block, so when the delegate throws SAXException the exit is not
        // logged and the exception propagates unchanged.
        this.delegate.endDocument();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endDocument()");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map aMap) {

        // The dump covers only the delegate, which is the one piece of state forwarded to.
        return new DebugParserBase(this, aMap) {

            public void dump(Object aDumpHandler) throws SAXException, IOException {
                dumpObject("delegate", AbstractMashupContentHandler.this.delegate);
            }
        };
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.resolver.mashup.MashupContentHandler#handle(java.net.URI, java.lang.String, java.util.Map)
     */
    public void handle(URI aTarget, String aVerb, Map<String, String[]> someParams) throws SAXException {

        if (bIsLogging) {
            // The parameter map is formatted only when logging is enabled, so the cost of toString
            // is not paid otherwise.
            LOGGER.entering(LOG_CLASS, "handle(uri, verb, params)", new Object[] { aTarget, aVerb, toString(someParams) });
        }

        this.delegate.handle(aTarget, aVerb, someParams);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handle(uri, verb, params)");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.resolver.mashup.MashupContentHandler#startDocument()
     */
    public void startDocument() throws SAXException {

        // Refreshes the cached flag at the start of each document, before the entry log, so that
        // the entry and the matching exit use the same setting.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startDocument()");
        }

        this.delegate.startDocument();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startDocument()");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toDebugString(this);
    }

    /**
     * Helper which forwards the call to a global utility method.
     * 
     * @param someParams
     *            some parameters
     * @return a pretty printed representation to the specified params
     */
    protected String toString(Map<String, String[]> someParams) {
        return Helper.toString(someParams);
    }
}
