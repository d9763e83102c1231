package com.ibm.wps.engine.tags.html;

import com.ibm.portal.resolver.xml.XMLStreamHandler;

import java.io.IOException;
import java.io.Writer;

/**
 * Hands the text written to it to a stream handler as characters: the text of the page between
 * the HTML tags becomes the content of the open element, or the value of the open attribute.
 */
final class XMLStreamHandlerWriter extends Writer {

    private final XMLStreamHandler handler;

    XMLStreamHandlerWriter(final XMLStreamHandler aHandler) {
        this.handler = aHandler;
    }

    @Override
    public void write(final char[] cbuf, final int off, final int len) throws IOException {
        handler.characters(cbuf, off, len);
    }

    @Override
    public void write(final String str, final int off, final int len) throws IOException {
        handler.characters(str, off, len);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
