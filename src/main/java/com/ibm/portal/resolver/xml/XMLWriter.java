package com.ibm.portal.resolver.xml;

import java.io.IOException;
import java.io.Writer;
import java.nio.channels.Channel;

import org.xml.sax.ContentHandler;

/**
 * An XMLWriter is a XML event producer.
 * 
 * XMLWriter extends java.io.Writer to pass SAX2 events to a Content Handler.
 *
 */
public abstract class XMLWriter extends Writer implements XMLPropertyProvider, XMLContentHandlerProvider, Channel {

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

    /**
     * Reset the state of the XMLWriter to accept a new document.
     * 
     * @throws IOException
     */
    public abstract void reset() throws IOException;

    /**
     * @param handler
     *            the handler that receives the SAX events of the XML written to this stream
     */
    public abstract void setContentHandler(ContentHandler handler);

}
