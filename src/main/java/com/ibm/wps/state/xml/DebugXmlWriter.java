/*
 * Wraps another XMLWriter and forwards every call to it unchanged, printing the local name of each
 * element to standard output as the element starts and ends. startElement prints before forwarding
 * and endElement prints after, so if the delegate throws, the start line still appears but the end
 * line does not.
 */
package com.ibm.wps.state.xml;

import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class DebugXmlWriter implements XMLWriter {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved.";

    /**
     * The writer that receives every call; set once by the constructor and never replaced.
     */
    protected final XMLWriter delegate;

    /**
     * There is no null check, so a null delegate fails only at the first forwarded call.
     */
    public DebugXmlWriter(XMLWriter aDelegate) {
        delegate = aDelegate;
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        delegate.characters(ch, start, length);
    }

    public void endDocument() throws SAXException {
        delegate.endDocument();
    }

    /**
     * Prints only after the delegate returns normally.
     */
    public void endElement(String uri, String localName, String qName) throws SAXException {
        delegate.endElement(uri, localName, qName);
        System.out.println("endElement: " + localName);
    }

    public void endPrefixMapping(String prefix) throws SAXException {
        delegate.endPrefixMapping(prefix);
    }

    /**
     * True for the wrapper itself or for anything the delegate counts as equal, so a wrapper
     * equals its own delegate.
     */
    public boolean equals(Object obj) {
        return obj == this || delegate.equals(obj);
    }

    /**
     * Matches the delegate's hash code, in line with equals above.
     */
    public int hashCode() {
        return delegate.hashCode();
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        delegate.ignorableWhitespace(ch, start, length);
    }

    public void processingInstruction(String target, String data) throws SAXException {
        delegate.processingInstruction(target, data);
    }

    /**
     * The wrapper keeps no stream of its own; redirecting output is left wholly to the delegate,
     * and its return value is passed back.
     */
    public Writer reset(Writer out) throws IOException {
        return delegate.reset(out);
    }

    public void setDocumentLocator(Locator locator) {
        delegate.setDocumentLocator(locator);
    }

    /**
     * Like reset, this returns whatever previous writer the delegate reports.
     */
    public ResettableWriter setWriter(ResettableWriter out) throws IOException {
        return delegate.setWriter(out);
    }

    public void skippedEntity(String name) throws SAXException {
        delegate.skippedEntity(name);
    }

    public void startDocument() throws SAXException {
        delegate.startDocument();
    }

    /**
     * Prints before forwarding, so the line appears even when the delegate throws.
     */
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        System.out.println("startElement: " + localName);
        delegate.startElement(uri, localName, qName, atts);
    }

    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        delegate.startPrefixMapping(prefix, uri);
    }

    public String toString() {
        return delegate.toString();
    }

}
