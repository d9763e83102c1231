/*
 * Adapts SAX parsing to an XMLStreamHandler: each SAX callback overridden here calls the matching
 * handler method in the parser's order. Any IOException is wrapped so it can leave through the SAX
 * signature.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.XMLStreamHandler;
import com.ibm.portal.resolver.xml.exception.IOSAXException;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Turns SAX events into stream events: each attribute of an element's start becomes an attribute
 * event with its value as characters.
 */
public class ContentHandlerOnXMLStreamHandler extends DefaultHandler {

    private final XMLStreamHandler handler;

    public ContentHandlerOnXMLStreamHandler(final XMLStreamHandler aHandler) {
        this.handler = aHandler;
    }

    @Override
    public void startDocument() throws SAXException {
        try {
            handler.startDocument();
        } catch (IOException e) {
            throw new IOSAXException(e);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        try {
            handler.endDocument();
        } catch (IOException e) {
            throw new IOSAXException(e);
        }
    }

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes atts)
        throws SAXException {
        try {
            // Only the qualified name is passed; the namespace URI and local name are dropped.
            handler.startElement(qName);
            // Attributes are sent right after the element's start, before any of its content. For
            // example, an element a with href x gives startElement("a"), startAttribute("href",
            // "CDATA"), characters("x", 0, 1), endAttribute().
            for (int i = 0, n = atts.getLength(); i < n; i++) {
                final String value = atts.getValue(i);
                handler.startAttribute(atts.getQName(i), atts.getType(i));
                handler.characters(value, 0, value.length());
                handler.endAttribute();
            }
        } catch (IOException e) {
            throw new IOSAXException(e);
        }
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) throws SAXException {
        try {
            // No name is passed, so an end is paired with its start by nesting alone.
            handler.endElement();
        } catch (IOException e) {
            throw new IOSAXException(e);
        }
    }

    /**
     * Events not overridden here, such as ignorableWhitespace, fall to DefaultHandler's empty
     * methods and are dropped.
     */
    @Override
    public void characters(final char[] ch, final int start, final int length) throws SAXException {
        try {
            handler.characters(ch, start, length);
        } catch (IOException e) {
            throw new IOSAXException(e);
        }
    }
}
