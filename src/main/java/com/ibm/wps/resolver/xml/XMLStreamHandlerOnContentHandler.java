/*
 * Adapts a stream of element, attribute and text events to a SAX ContentHandler. startElement only
 * records the name as pending, and attribute events collect into one shared AttributesImpl. The
 * SAX start is sent once anything other than an attribute follows: a child element, text, the
 * element's end or the document's end. Open elements sit on a stack because endElement takes no
 * name. SAXExceptions from the handler come back wrapped in SAXIOException.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.XMLStreamHandler;
import com.ibm.portal.resolver.xml.exception.SAXIOException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Turns stream events into SAX events: an element's start is held until its attributes are
 * complete, and the characters of an attribute become its value.
 */
public class XMLStreamHandlerOnContentHandler implements XMLStreamHandler {

    /**
     * The SAX attribute type used when startAttribute is given none.
     */
    private static final String CDATA = "CDATA";

    private final ContentHandler handler;

    private final String namespaceURI;

    /**
     * Names of started elements, innermost on top; each endElement pops one, so it must match an
     * earlier startElement or pop throws NoSuchElementException.
     */
    private final Deque<String> elements = new ArrayDeque<String>();

    /**
     * Attributes of the pending element; this one instance is reused and cleared after each start,
     * so a handler must copy what it needs during startElement.
     */
    private final AttributesImpl attributes = new AttributesImpl();

    private final StringBuilder value = new StringBuilder();

    /** the element whose start is not handed on yet, <code>null</code> if none */
    private String pendingElement;

    /** the attribute being written, <code>null</code> outside an attribute */
    private String attribute;

    private String attributeType;

    /**
     * @param aNamespaceURI the namespace of the elements, such as XHTML's for HTML elements
     */
    public XMLStreamHandlerOnContentHandler(final ContentHandler aHandler, final String aNamespaceURI) {
        this.handler = aHandler;
        this.namespaceURI = aNamespaceURI;
    }

    /**
     * Sends the held start with the collected attributes, then pushes the name; every event that
     * ends an element's attribute list calls this first.
     */
    private void startPendingElement() throws SAXException {
        if (pendingElement != null) {
            handler.startElement(namespaceURI, pendingElement, pendingElement, attributes);
            elements.push(pendingElement);
            pendingElement = null;
            attributes.clear();
        }
    }

    public void startDocument() throws IOException {
        try {
            handler.startDocument();
        } catch (SAXException e) {
            throw new SAXIOException(e);
        }
    }

    public void endDocument() throws IOException {
        try {
            startPendingElement();
            handler.endDocument();
        } catch (SAXException e) {
            throw new SAXIOException(e);
        }
    }

    public void startElement(final String aQName) throws IOException {
        try {
            startPendingElement();
        } catch (SAXException e) {
            throw new SAXIOException(e);
        }
        // Not started yet, so following startAttribute calls can still add to this element.
        pendingElement = aQName;
    }

    public void endElement() throws IOException {
        try {
            startPendingElement();
            final String qName = elements.pop();
            handler.endElement(namespaceURI, qName, qName);
        } catch (SAXException e) {
            throw new SAXIOException(e);
        }
    }

    public void startAttribute(final String aQName, final String aType) throws IOException {
        if (pendingElement == null) {
            throw new IOException("The attribute " + aQName + " does not follow the start of an element.");
        }
        attribute = aQName;
        attributeType = aType != null ? aType : CDATA;
        value.setLength(0);
    }

    public void endAttribute() throws IOException {
        // a later value of the same attribute replaces the earlier one
        final int index = attributes.getIndex(attribute);
        if (index >= 0) {
            attributes.setValue(index, value.toString());
        } else {
            // Attributes get no namespace; the qName serves as local name too.
            attributes.addAttribute("", attribute, attribute, attributeType, value.toString());
        }
        attribute = null;
    }

    public void characters(final char[] aChars, final int aStart, final int aLength) throws IOException {
        // Inside an attribute, text goes to its value and does not start the pending element.
        if (attribute != null) {
            value.append(aChars, aStart, aLength);
        } else {
            try {
                startPendingElement();
                handler.characters(aChars, aStart, aLength);
            } catch (SAXException e) {
                throw new SAXIOException(e);
            }
        }
    }

    public void characters(final String aData, final int aStart, final int aLength) throws IOException {
        characters(aData.toCharArray(), aStart, aLength);
    }
}
