package com.ibm.wps.state.logging;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Produces output with the java.util.logging package. If no {@link Logger} is provided, the global logger
 * is used. Logs entering and exiting for the start and end of each element.
 */
public class JdkLoggingHandler extends DefaultHandler {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, " //$NON-NLS-1$
            + "5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    protected final Logger logger;

    /**
     * @param logger to write the element events to
     */
    public JdkLoggingHandler( final Logger logger ) {
        super();
        this.logger = logger;
    }

    /**
     * Falls back to the global java.util.logging logger.
     */
    public JdkLoggingHandler() {
        this(Logger.global);
    }

    /**
     * {@inheritDoc}
     */
    public void characters( final char[] ch, final int start, final int length ) throws SAXException {
        // Character data is not logged.
        super.characters(ch, start, length);
    }

    /**
     * {@inheritDoc} Method endElement
     * @param uri
     * @param localName
     * @param qName
     * @exception SAXException
     */
    public void endElement( final String uri, final String localName, final String qName ) throws SAXException {
        // The namespace URI becomes the source class and the local name the source method. qName
        // is not logged.
        logger.exiting(uri, localName);
    }

    /**
     * {@inheritDoc} Method startElement
     * @param uri
     * @param localName
     * @param qName
     * @param attributes the attributes to start parsing with
     * @exception SAXException
     */
    public void startElement( final String uri, final String localName, final String qName, final Attributes attributes )
            throws SAXException {
        // Attributes are not logged, only the element entry.
        logger.entering(uri, localName);
    }

}
