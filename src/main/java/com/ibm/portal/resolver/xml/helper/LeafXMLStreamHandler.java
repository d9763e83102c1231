/*
 * Forwards each XMLStreamHandler event, unchanged and in the order it arrives, to one wrapped
 * handler, so a subclass overrides only the events it alters and inherits pass-through for the
 * rest.
 */
package com.ibm.portal.resolver.xml.helper;

import com.ibm.portal.resolver.xml.XMLStreamHandler;

import java.io.IOException;

/**
 * Hands every event on to the handler it wraps; subclasses override the events they change.
 */
public class LeafXMLStreamHandler implements XMLStreamHandler {

    private final XMLStreamHandler delegate;

    /**
     * Does not check the argument: with a null delegate, the first event throws a
     * NullPointerException.
     */
    public LeafXMLStreamHandler(final XMLStreamHandler aDelegate) {
        this.delegate = aDelegate;
    }

    public void startDocument() throws IOException {
        delegate.startDocument();
    }

    public void endDocument() throws IOException {
        delegate.endDocument();
    }

    public void startElement(final String aQName) throws IOException {
        delegate.startElement(aQName);
    }

    /**
     * Carries no name, so the delegate has to track which element the call closes.
     */
    public void endElement() throws IOException {
        delegate.endElement();
    }

    public void startAttribute(final String aQName, final String aType) throws IOException {
        delegate.startAttribute(aQName, aType);
    }

    public void endAttribute() throws IOException {
        delegate.endAttribute();
    }

    public void characters(final char[] aChars, final int aStart, final int aLength) throws IOException {
        delegate.characters(aChars, aStart, aLength);
    }

    /**
     * Forwarded as the String overload, so the delegate receives the form the caller chose.
     */
    public void characters(final String aData, final int aStart, final int aLength) throws IOException {
        delegate.characters(aData, aStart, aLength);
    }
}
