/*
 * Acts as an XMLReader that does no parsing of its own. It copies raw input into a
 * CarstenXmlStreamImpl and registers itself as that stream's content handler. parse takes the
 * first input the source offers, in this order: byte stream, then character stream re-encoded as
 * UTF-8, then a URL opened from the system id. Feature and property calls go straight to the
 * stream. Every parse on one instance uses the same stream, so parse resets it first.
 */
package com.ibm.wps.resolver.xmlparser;

import com.ibm.portal.resolver.xml.XMLOutputStream;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class CarstenXMLReader extends XMLReaderBase {

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String LOG_CLASS = CarstenXMLReader.class.getName();

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * This is the copy buffer size in bytes, and the same value is used to size the stream.
     */
    private final int bufferSize;

    private final XMLOutputStream xmlOut;

    public CarstenXMLReader(int bufferSize) {
        super();
        // The stream is created before setContentHandler(this) runs, so it reports its events back
        // to this reader.
        this.xmlOut = new CarstenXmlStreamImpl(bufferSize);
        this.xmlOut.setContentHandler(this);
        this.bufferSize = bufferSize;
    }

    private final void copyInputStream(InputStream in) throws IOException {
        final boolean trace = LOGGER.isLoggable(LOG_LEVEL);
        if (trace) {
            LOGGER.entering(LOG_CLASS, "copyInputStream(is)", new Object[] { in.getClass() });
        }
        // A new byte buffer of bufferSize bytes is allocated on each copy, so a negative size
        // fails here with NegativeArraySizeException.
        Utils.copyToAndCloseOut(this.xmlOut, in, new byte[this.bufferSize]);
        if (trace) {
            LOGGER.exiting(LOG_CLASS, "copyInputStream(is)");
        }
    }

    private final void copyReader(Reader in) throws IOException {
        final boolean trace = LOGGER.isLoggable(LOG_LEVEL);
        if (trace) {
            LOGGER.entering(LOG_CLASS, "copyReader(rdr)", new Object[] { in.getClass() });
        }
        // The whole reader is read into memory before anything reaches the stream.
        CharWriter buffer = new CharWriter();
        buffer.read(in);
        if (trace) {
            // The full buffered text goes to the log only when FINER tracing is on.
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "copyReader(rdr)", "Buffer [{0}].", buffer);
        }
        // The characters are encoded as UTF-8 so that the stream gets bytes.
        OutputStreamWriter out = new OutputStreamWriter(this.xmlOut, Charsets.UTF8);
        try {
            buffer.write(out);
        } finally {
            // Closing the OutputStreamWriter flushes the last encoded bytes into xmlOut. By
            // java.io behaviour it also closes xmlOut, so the reset at the start of parse must
            // come before any reuse.
            Disposer.finallyClose(out);
        }
        if (trace) {
            LOGGER.exiting(LOG_CLASS, "copyReader(rdr)");
        }
    }

    /**
     * @see org.xml.sax.XMLReader#getFeature(java.lang.String)
     */
    public boolean getFeature(String name) throws SAXNotRecognizedException, SAXNotSupportedException {
        return this.xmlOut.getFeature(name);
    }

    /**
     * @see org.xml.sax.XMLReader#getProperty(java.lang.String)
     */
    public Object getProperty(String name) throws SAXNotRecognizedException, SAXNotSupportedException {
        return this.xmlOut.getProperty(name);
    }

    /**
     * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
     */
    public void parse(InputSource input) throws SAXException, IOException {
        final boolean trace = LOGGER.isLoggable(LOG_LEVEL);
        if (trace) {
            LOGGER.entering(LOG_CLASS, "parse(is)", new Object[] { input });
        }
        // This clears whatever the previous parse left in the shared stream.
        this.xmlOut.reset();
        // The SAX InputSource order is kept: a byte stream wins over a character stream, and both
        // win over the system id.
        InputStream in = input.getByteStream();
        if (in != null) {
            copyInputStream(in);
        } else {
            Reader rdr = input.getCharacterStream();
            if (rdr != null) {
                copyReader(rdr);
            } else {
                String systemId = input.getSystemId();
                // If the source has no stream, no reader and an empty system id, the method
                // returns without sending any events or throwing.
                if (StringUtils.isStringNonEmpty(systemId)) {
                    if (trace) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(is)", "Fetching data from [{0}].", systemId);
                    }
                    // A malformed system id throws MalformedURLException, and a failed fetch
                    // throws IOException; both reach the caller.
                    InputStream urlIn = new URL(systemId).openStream();
                    try {
                        copyInputStream(urlIn);
                    } finally {
                        // The stream opened here is closed even when the copy fails.
                        urlIn.close();
                    }
                }
            }
        }
        if (trace) {
            LOGGER.exiting(LOG_CLASS, "parse(is)");
        }
    }

    /**
     * @see org.xml.sax.XMLReader#setFeature(java.lang.String, boolean)
     */
    public void setFeature(String name, boolean value) throws SAXNotRecognizedException, SAXNotSupportedException {
        this.xmlOut.setFeature(name, value);
    }

    /**
     * @see org.xml.sax.XMLReader#setProperty(java.lang.String, java.lang.Object)
     */
    public void setProperty(String name, Object value) throws SAXNotRecognizedException, SAXNotSupportedException {
        this.xmlOut.setProperty(name, value);
    }
}
