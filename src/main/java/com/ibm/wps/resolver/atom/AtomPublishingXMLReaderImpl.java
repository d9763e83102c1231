/*
 * Reads Atom Publishing documents through a parent XMLReader. parse makes this object the parent's
 * content handler, or a logging wrapper around it, and then lets the parent run the parse. The
 * events then pass through the namespace filtering inherited from AtomPublishingXmlParserImpl on
 * their way to its Atom handler. Whether logging is used is decided again on every parse, by
 * checking the logger at LOG_LEVEL.
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomPublishingXMLReader;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.xml.LoggingContentHandler;

import java.io.IOException;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The implementation of a class that can read the AtomPublishing XML document.
 */
public class AtomPublishingXMLReaderImpl extends AtomPublishingXmlParserImpl implements AtomPublishingXMLReader,
        com.ibm.portal.resolver.atom.Constants
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * The same level is used for the isLogging check and passed to LoggingContentHandler, so the
     * wrapper is created only when it would record something.
     */
    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(AtomPublishingXMLReaderImpl.class);

    /**
     * Constructor for AtomPublishingXMLReaderImpl.
     */
    public AtomPublishingXMLReaderImpl(XMLReader parent)
    {
        super();
        // The parent must be set here because parse fetches it with getParent and calls it without
        // a null check.
        this.setParent(parent);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
     */
    public void parse(InputSource input) throws SAXException, IOException
    {
        XMLReader myParent = this.getParent();
        // Log the parser events before they reach this reader.
        myParent.setContentHandler(this.getLoggingProxy(this));
        myParent.parse(input);
    }

    protected ContentHandler getLoggingProxy(ContentHandler delegate)
    {
        ContentHandler result = delegate;
        // With logging off, the delegate is returned as is and no wrapper is created.
        if (LOGGER.isLogging(LOG_LEVEL))
        {
            // The logger name is the runtime class name, so subclasses log under their own name.
            ResettableContentHandler xmlLogger = new LoggingContentHandler(this.getClass().getName(), LOG_LEVEL, LOGGER);
            xmlLogger.setContentHandler(delegate);
            result = xmlLogger;
        }
        return result;
    }
}
