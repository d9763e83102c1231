package com.ibm.portal.resolver.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.Channel;

import org.xml.sax.ContentHandler;

/**
 * XMLOutputStream extends java.io.OutputStream to pass SAX2 events to a Content Handler.
 * 
 */
public abstract class XMLOutputStream extends OutputStream implements XMLPropertyProvider, XMLContentHandlerProvider, Channel {

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

    /**
     * Reset the state of the XMLOutputStream to accept a new document.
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
