package com.ibm.wps.resolver.xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import javax.swing.text.html.parser.ParserDelegator;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

/**
 * An XMLReader over HTML: the document is read by the HTML parser of the JDK's
 * <code>HTMLEditorKit</code>, and {@link HtmlXmlParserCallback} turns its calls into SAX events
 * (XHTML elements) on the content handler.
 */
public class HtmlXmlReader implements XMLReader {

    private static final String FEATURE_NAMESPACES = "http://xml.org/sax/features/namespaces";

    private static final String FEATURE_NAMESPACE_PREFIXES = "http://xml.org/sax/features/namespace-prefixes";

    private final HtmlXmlParserCallback callback = new HtmlXmlParserCallback();

    private final int bufferSize;

    private DTDHandler dtdHandler;

    private EntityResolver entityResolver;

    private ErrorHandler errorHandler;

    /**
     * @param bufferSize size of the buffer that the document is read through
     */
    public HtmlXmlReader(final int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public ContentHandler getContentHandler() {
        return callback.getContentHandler();
    }

    public void setContentHandler(final ContentHandler handler) {
        callback.setContentHandler(handler);
    }

    public DTDHandler getDTDHandler() {
        return dtdHandler;
    }

    public void setDTDHandler(final DTDHandler handler) {
        dtdHandler = handler;
    }

    public EntityResolver getEntityResolver() {
        return entityResolver;
    }

    public void setEntityResolver(final EntityResolver resolver) {
        entityResolver = resolver;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public void setErrorHandler(final ErrorHandler handler) {
        errorHandler = handler;
    }

    /**
     * The events carry namespaces and no prefix attributes.
     */
    public boolean getFeature(final String name) throws SAXNotRecognizedException, SAXNotSupportedException {
        if (FEATURE_NAMESPACES.equals(name)) {
            return true;
        }
        if (FEATURE_NAMESPACE_PREFIXES.equals(name)) {
            return false;
        }
        throw new SAXNotRecognizedException(name);
    }

    public void setFeature(final String name, final boolean value) throws SAXNotRecognizedException,
        SAXNotSupportedException {
        if (getFeature(name) != value) {
            throw new SAXNotSupportedException(name);
        }
    }

    public Object getProperty(final String name) throws SAXNotRecognizedException, SAXNotSupportedException {
        return callback.getProperty(name);
    }

    public void setProperty(final String name, final Object value) throws SAXNotRecognizedException,
        SAXNotSupportedException {
        callback.setProperty(name, value);
    }

    public void parse(final String systemId) throws IOException, SAXException {
        parse(new InputSource(systemId));
    }

    /**
     * Reads the character stream of the input, else its byte stream in its encoding (UTF-8 if it
     * names none), else the document its system ID names. An error that the callback met while
     * parsing is thrown once the document is read.
     */
    public void parse(final InputSource input) throws IOException, SAXException {
        Reader reader = input.getCharacterStream();
        if (reader == null) {
            InputStream in = input.getByteStream();
            if (in == null) {
                in = new URL(input.getSystemId()).openStream();
            }
            reader = new InputStreamReader(in, input.getEncoding() == null ? "UTF-8" : input.getEncoding());
        }
        callback.startDocument();
        new ParserDelegator().parse(new BufferedReader(reader, bufferSize), callback, true);
        callback.endDocument();
        callback.rethrowException();
    }
}
