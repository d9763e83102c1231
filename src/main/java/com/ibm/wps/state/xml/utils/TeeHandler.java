/*
 * Forwards each ContentHandler callback it receives to two handlers, always the left one first and
 * then the right one, so a single SAX parse can feed two consumers at once. Arguments pass through
 * unchanged and the two targets are fixed at construction. If the left handler throws, the
 * exception propagates and the right handler never sees that event. Other DefaultHandler
 * callbacks, such as error and DTD events, are not overridden and so reach neither target.
 */
package com.ibm.wps.state.xml.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TeeHandler extends DefaultHandler
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(TeeHandler.class);

    /**
     * Receives every event before the right handler; neither target is null-checked, so a null one
     * fails with a NullPointerException at the first event.
     */
    protected final ContentHandler left;

    protected final ContentHandler right;

    public TeeHandler(final ContentHandler left, final ContentHandler right)
    {
        this.left = left;

        this.right = right;
    }

    public void characters(final char[] ch, final int start, final int length) throws SAXException
    {
        // The order matters: an exception from the left handler ends the call before the right
        // handler gets the same characters.
        this.left.characters(ch, start, length);

        this.right.characters(ch, start, length);
    }

    public void endDocument() throws SAXException
    {
        this.left.endDocument();

        this.right.endDocument();
    }

    public void endElement(final String uri, final String localName, final String qName) throws SAXException
    {
        this.left.endElement(uri, localName, qName);

        this.right.endElement(uri, localName, qName);
    }

    public void endPrefixMapping(final String prefix) throws SAXException
    {
        this.left.endPrefixMapping(prefix);

        this.right.endPrefixMapping(prefix);
    }

    public void ignorableWhitespace(final char[] ch, final int start, final int length) throws SAXException
    {
        this.left.ignorableWhitespace(ch, start, length);

        this.right.ignorableWhitespace(ch, start, length);
    }

    public void processingInstruction(final String target, final String data) throws SAXException
    {
        this.left.processingInstruction(target, data);

        this.right.processingInstruction(target, data);
    }

    public void setDocumentLocator(final Locator locator)
    {
        // Both handlers get the same Locator object, so both read the same live parse position.
        this.left.setDocumentLocator(locator);

        this.right.setDocumentLocator(locator);
    }

    public void skippedEntity(final String name) throws SAXException
    {
        this.left.skippedEntity(name);

        this.right.skippedEntity(name);
    }

    public void startDocument() throws SAXException
    {
        this.left.startDocument();

        this.right.startDocument();
    }

    public void startElement(final String uri, final String localName, final String qName,
            final Attributes attributes) throws SAXException
    {
        // Both handlers get the same Attributes instance; under SAX rules it is only valid during
        // the call, so a handler that keeps values must copy them.
        this.left.startElement(uri, localName, qName, attributes);

        this.right.startElement(uri, localName, qName, attributes);
    }

    public void startPrefixMapping(final String prefix, final String uri) throws SAXException
    {
        this.left.startPrefixMapping(prefix, uri);

        this.right.startPrefixMapping(prefix, uri);
    }
}
