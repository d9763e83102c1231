package com.ibm.wps.resolver.webdav.data;

import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.xml.Constants;
import com.ibm.wps.resolver.webdav.servlet.WebdavRootXMLReader;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implementation of a {@link DataSource} for WebDAV responses to <i>PROPFIND</i> requests targeting the root collection.
 * <p>
 * This implementation assumes that a {@link PropFindRootDataSinkImpl} triggers the response, so it does not offer
 * generic handling of 'Depth' header values or generic webdav XML request messages.
 */
public class PropFindRootDataSourceImpl extends DefaultDataSource implements XmlDataSource, DebugParser, Constants {
    // ---------------------------------------------------------- Inner Classes
    public static interface Dependencies extends WebdavRootXMLReader.Parameters {
    }

    // --------------------------------------------------------------- Constants
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private static final String LOG_CLASS = PropFindRootDataSourceImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    // ----------------------------------------------------------- Private State
    private final XMLReader xmlReader;
    /**
     * Set by reset and used as the system id of the InputSource handed to the reader. It is null
     * before reset and after dispose.
     */
    private String requestURL;

    // -- optimization use cached isLoggable() values for FINER log level
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    // ------------------------------------------------------------ Constructors
    public PropFindRootDataSourceImpl(Dependencies params) throws SAXException {
        // DefaultDataSource is initialised before the reader is created.
        super();

        // One reader is built per data source and shared by every SAXSource that getSource
        // returns.
        xmlReader = new WebdavRootXMLReader(params);
    }

    // --------------------------------------------------- DefaultDataSink Hooks
    /**
     * {@inheritDoc}
     */
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()"); //$NON-NLS-1$
        }

        // Only the request URL is cleared. The reader stays, since it is final and was built from
        // the dependencies.
        requestURL = null;

        // invoke the super class.
        super.dispose();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     */
    public XMLReader getDumpReader(Map aConfig) {
        return new DebugParserBase(this, aConfig) {
            public void dump(Object aObj) throws SAXException, IOException {
                dumpObject("requestURL", PropFindRootDataSourceImpl.this.requestURL); // $NON-NLS-1$
            }
        };
    }

    // ------------------------------------------------------------ DataSource
    // API
    /** {@inheritDoc} */
    public Source getSource() throws TransformerException, SAXException, IOException {
        // A new SAXSource is created on each call, but all of them share the same xmlReader. The
        // InputSource carries only the request URL as its system id, so the reader itself must
        // produce the document.
        return new SAXSource(xmlReader, new InputSource(requestURL));
    }

    // ----------------------------------------------------------------- Public
    // WebDAV API
    /**
     * Reset this DataSource for a <i>PROPFIND</i> request targeting the WebDAV
     * root collection.
     * 
     * @param aRequestURL
     *            String representation of the request URL
     * @param aURI
     *            URI of the root collection
     */
    public void reset(String aRequestURL, URI aURI) {
        // The flag is refreshed per reset so that a reused instance follows the current logger
        // level.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aRequestURL, aURI)", new Object[] { aRequestURL, aURI });//$NON-NLS-1$
        }

        requestURL = aRequestURL;

        // The content type is always application/xml, whatever type the request carried.
        setContentType("application/xml");
        // The URI is stored in DefaultDataSource, not in a field of this class.
        setUri(aURI);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aRequestURL, aURI)");//$NON-NLS-1$
        }
    }

    // -------------------------------------------------------------- Debugging
    /**
     * Convenience methods to retrieve a string representation of this object
     * for debugging purposes
     * 
     * @return A String representation for debugging purposes
     */
    public String toString() {
        // Delegates to the shared debug helper so that output matches the other logging classes.
        return Helper.toDebugString(this);
    }
}
