package com.ibm.wps.resolver.helper.xml;

import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.utils.TeeHandler;

import java.io.IOException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.apache.xml.serialize.SerializerFactory;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * A {@link ResettableContentHandler} which forwards all events it receives to its content handler and logs them serialized as <code>xml</code>.
 */
public class LoggingContentHandler extends LeafContentHandler {
    
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " + 
            "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "               +
            "US Government Users Restricted Rights - "                                        +
            "Use, duplication or disclosure restricted "                                      +
            "by GSA ADP Schedule Contract with Examplesoft Inc."                              ;

    /**
     * The format used for serialization.
     */
    protected static final OutputFormat SERIALIZATION_FORMAT = getOutputFormat();

    /**
     * Gets the format used for serialization.
     * 
     * @return an <code>OutputFormat</code>
     */
    protected static final OutputFormat getOutputFormat() {
        // UTF-8, four-space indent, lines wrapped at 72 characters. The format is built once and
        // shared by every serializer this class makes.
        final OutputFormat result = new OutputFormat();
        result.setEncoding("UTF-8");
        result.setIndent(4);
        result.setLineWidth(72);
        result.setIndenting(true);
        return result;
    }

    /**
     * The method used for serialization.
     */
    protected static final String SERIALIZATION_METHOD = "xml";

    /**
     * The <code>CharWriter</code> the result is written to.
     */
    protected final CharWriter buffer = new CharWriter();

    /**
     * The <code>Logger</code> used for output.
     */
    protected final Logger logger;

    /**
     * The level at which output is done.
     */
    protected final int logLevel;

    /**
     * The method the output is done for.
     */
    protected final String method;

    /**
     * The proxy as {@link ContentHandler}.
     */
    protected final ResettableContentHandler proxy;

    /**
     * The {@link Serializer} used.
     */
    protected final Serializer serializer;

    /**
     * The {@link ResettableContentHandler} the events are sent to for serialization.
     */
    protected final ResettableContentHandler serProxy;
    
    /**
     * Creates a new instance.
     * 
     * @param aMethod the method to log for
     * @param aLogLevel the level to write the log output to
     * @param aLogger the {@link Logger} to use for logging
     */
    public LoggingContentHandler(final String aMethod, final int aLogLevel, final Logger aLogger) {
        super();
        proxy = new LeafContentHandler();
        serProxy = new LeafContentHandler();
        logger = aLogger;
        logLevel = aLogLevel;
        method = aMethod;
        final SerializerFactory sf = SerializerFactory.getSerializerFactory(SERIALIZATION_METHOD);
        serializer = sf.makeSerializer(SERIALIZATION_FORMAT);
        // Every event goes both to proxy, which forwards to the real handler, and to serProxy,
        // which feeds the serializer. super is used here because this class's setContentHandler
        // would only change proxy's target.
        super.setContentHandler(new TeeHandler(proxy, serProxy));
    }

    /**
     * Finishes the logged representation of the parsed document.
     * 
     * @throws SAXException if any error occurs.
     */
    public void endDocument() throws SAXException {
        // The superclass runs first so the serializer receives the final event before the buffer
        // is closed and its content logged.
        super.endDocument();
        buffer.close();
        logger.exit(logLevel, method, buffer);
    }

    /**
     * Gets the current <code>ContentHandler</code>.
     * 
     * @return a <code>ContentHandler</code>
     * 
     * @see ResettableContentHandler#getContentHandler()
     */
    public ContentHandler getContentHandler() {
        // Returns the downstream handler behind proxy, not the tee installed in the superclass.
        return proxy.getContentHandler();
    }

    /**
     * Sets the <code>ContentHandler</code> to use.
     * 
     * @param aHandler the <code>ContentHandler</code> to use, non null
     * 
     * @see ResettableContentHandler#setContentHandler(org.xml.sax.ContentHandler)
     */
    public void setContentHandler(final ContentHandler aHandler) {
        proxy.setContentHandler(aHandler);
    }

    /**
     * Starts the logged representation of the parsed document.
     * 
     * @throws SAXException if any error occurs.
     */
    public void startDocument() throws SAXException {
        try {
            // The buffer is cleared and the serializer rebound to a fresh content handler for
            // every document, so one instance can log several documents in turn.
            buffer.reset();
            logger.entry(logLevel, method);
            serializer.setOutputCharStream(buffer);
            serProxy.setContentHandler(serializer.asContentHandler());
            // Forwarded last, so the serializer is already attached when startDocument reaches it.
            super.startDocument();
        }
        catch (final IOException e) {
            // An IOException from rebinding the serializer is wrapped, because startDocument may
            // only throw SAXException.
            throw new NlsSAXIOException(e);
        }
    }

}
