package com.ibm.wps.state.parsers.factories;

import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.streams.ResettableOutput;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handler for wml data. It writes the character data found inside the
 * "key" element (and its nested elements) to the delegate writer.
 * 
 */
public class WmlHandler extends DefaultHandler implements ResettableOutput, XMLWriter {
    
    static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    

    protected ResettableWriter delegate;
    protected int nestingLevel;
    protected final String key;

    /**
     * default constructor
     */
    public WmlHandler(String key) {
        this.key = key;
    }

    /* (non-Javadoc)
    * @see com.ibm.wps.state.streams.ResettableOutput#reset(java.io.Writer)
    */
    @Override
    public Writer reset(Writer writer) throws IOException {
        // The delegate is null until setWriter has run, so calling this first throws
        // NullPointerException.
        return delegate.reset(writer);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.streams.ResettableOutput#setWriter(com.ibm.wps.state.streams.ResettableWriter)
     */
    @Override
    public ResettableWriter setWriter(ResettableWriter writer) throws IOException {
        // The previous writer is returned so the caller can restore it afterwards.
        ResettableWriter tmpWriter = delegate;
        delegate = writer;
        return tmpWriter;
    }

    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Only text at depth one or more reaches the delegate; text outside the "key" element is
        // dropped.
        if (nestingLevel > 0) {
            try {
                delegate.write(ch, start, length);
            } catch (IOException e) {
                // SAX callbacks may only throw SAXException, so the I/O failure is wrapped.
                throw new NlsSAXIOException(e);
            }
        }
    }

    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        // The guard keeps depth from going below zero on end tags outside the captured element,
        // such as the root's end tag.
        if (nestingLevel > 0) {
            nestingLevel--;
        }
    }

    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes attributes) throws SAXException {
        // Once inside "key", every nested start tag raises the depth, so an inner element also
        // named "key" cannot end capture early. The match compares the local name with the key
        // field.
        if (nestingLevel > 0 || key.equals(localName)) {
            nestingLevel++;
        }
    }

    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startDocument()
     */
    @Override
    public void startDocument() throws SAXException {
        // The depth is reset per document so a reused handler starts outside the key element.
        nestingLevel = 0;
    }

    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#endDocument()
     */
    @Override
    public void endDocument() throws SAXException {
        try {
            // The delegate is closed when the document ends, so it must be replaced or reset
            // before another document is written.
            delegate.close();
        } catch (IOException e) {
            throw new NlsSAXIOException(e);
        }
    }
}
