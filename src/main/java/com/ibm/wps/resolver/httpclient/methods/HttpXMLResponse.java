/*
 * Receives an HTTP response whose body is XML and turns the body bytes into SAX events for a
 * ContentHandler. One XMLOutputStream is created in the constructor and reused: startBody attaches
 * the current handler and resets the stream, the body bytes are written into it, and endBody
 * closes it. The Content-Type header is recorded as headers arrive and cleared when a new message
 * starts, while the handler stays until reset().
 */
package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.portal.resolver.xml.XMLContentHandlerProvider;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.resolver.xml.XMLOutputStream;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Asynchronous API for receiving the response of an HTTP method.
 */
public class HttpXMLResponse extends AbstractHttpResponse implements XMLContentHandlerProvider, Constants {
    public interface Dependencies { 
        /**
         * Get the XML factory.
         */
        XMLFactory getXMLFactory();
    }

    private static final String LOG_CLASS = HttpXMLResponse.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private ContentHandler contentHandler;
    private String contentType;
    /**
     * Shared across messages; startBody resets it before each body.
     */
    private final XMLOutputStream xmlOutputStream;

    public HttpXMLResponse(final Dependencies somePreconditions) throws SAXException {
        this.xmlOutputStream = somePreconditions.getXMLFactory().createXMLOutputStream();
    }

    public void endBody() throws IOException {
        final boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if(log) LOGGER.entering(LOG_CLASS, "startBody()");
        this.xmlOutputStream.close();
        if(log) LOGGER.exiting(LOG_CLASS, "startBody()");
    }

    public ContentHandler getContentHandler() {
        return this.contentHandler;
    }

    public String getContentType() {
        return this.contentType;
    }

    /**
     * Get an XMLReader for dumping the internal state of this object.
     * 
     * @param params  The parameters. 
     * @return an XMLReader - must not be null. 
     */
    public XMLReader getDumpReader(final Map params) {
        // Extends the parent's dump, which covers status and headers, with the current content
        // handler.
        return new DebugParserBase(this, params, super.getDumpReader(params)) {
            public void dump(final Object params) throws SAXException, IOException {
                this.dumpObject("contentHandler", contentHandler);
            }
        };
    }

    /**
     * This method is called before the conversation begins. 
     * It may be used to reset the state of this object.
     */
    private void internalReset() {
        this.contentType = null;
    }

    /**
     * The header name is matched exactly and case-sensitively, and a repeated Content-Type leaves
     * the last value. The header is still passed on so that getHeader can see it.
     */
    protected void onHeader(final String aName, final String aValue) {
        if("Content-Type".equals(aName)) {
            this.contentType = aValue;
        }
        super.onHeader(aName, aValue);
    }

    /**
     * Clears only the handler, so a new one must be set before the next body starts.
     */
    public void reset() {
        this.contentHandler = null;
    }

    public void setContentHandler(final ContentHandler aHandler) {
        this.contentHandler = aHandler;
    }

    public OutputStream startBody() throws IOException {
        // The handler must be set first, for example through setContentHandler. The assertion
        // enforces this only when assertions are enabled.
        assert this.contentHandler != null;
        final boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if(log) LOGGER.entering(LOG_CLASS, "startBody()");
        this.xmlOutputStream.setContentHandler(this.contentHandler);
        this.xmlOutputStream.reset();
        if(log) LOGGER.exiting(LOG_CLASS, "startBody()");
        return this.xmlOutputStream;
    }

    public void startMessage() throws IOException {
        // The content type is cleared before the parent clears headers and status, so no value
        // from an earlier message carries into this one.
        this.internalReset();
        super.startMessage();
    }
}
