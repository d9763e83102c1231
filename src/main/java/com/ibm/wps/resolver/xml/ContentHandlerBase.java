package com.ibm.wps.resolver.xml;

import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A convenience base class for a content handler that additionally implements {@link
 * org.xml.sax.ext.LexicalHandler}.
 */
public class ContentHandlerBase extends DefaultHandler implements LexicalHandler {

    /**
     * Sole constructor.
     */
    public ContentHandlerBase() {
        // Implementation handled by DefaultHandler
    }

    /**
     * {@inheritDoc}
     */
    public void comment(final char[] ch, final int start, final int length) throws SAXException {
        // Intentionally empty
    }

    /**
     * {@inheritDoc}
     */
    public void endCDATA() throws SAXException {
        // Intentionally empty
    }

    /**
     * {@inheritDoc}
     */
    public void endDTD() throws SAXException {
        // Intentionally empty
    }

    /**
     * {@inheritDoc}
     */
    public void endEntity(final String name) throws SAXException {
        // Intentionally empty
    }

    /**
     * {@inheritDoc}
     */
    public void startCDATA() throws SAXException {
        // Intentionally empty
    }

    /**
     * {@inheritDoc}
     */
    public void startDTD(final String name, final String publicId, final String systemId)
        throws SAXException {
        // Intentionally empty
    }

    /**
     * {@inheritDoc}
     */
    public void startEntity(final String name) throws SAXException {
        // Intentionally empty
    }

}
