package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A resettable output stream which buffers stream data
 * before passing it to its proxy stream.
 */
public class BufferedOutputStreamAdapter extends ResettableOutputStreamAdapter implements DebugParser {

    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of Acme, 5724-E76 and 5655-R17, " +
        "(C) Copyright Acme Ltd. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Ltd.";

    /**
     * Buffer for writing single bytes to the proxy stream.
     */
    private final byte[] buffer = new byte[1];
    
    /**
     * The proxy stream.
     */
    private final BufferedOutputStreamProxy proxy;
    
    /**
     * Constructs a new BufferedOutputStreamAdapter.
     *
     * @param   proxyStream the proxy stream.
     * @param   proxy       the proxy.
     */
    public BufferedOutputStreamAdapter(final ResettableOutputStream proxyStream,
                                       final BufferedOutputStreamProxy proxy) throws IOException {
        // The proxy buffers every write made through this class; nothing here writes to the
        // superclass stream directly.
        super(proxyStream);
        this.proxy = proxy;
    }

    /**
     * Closes the proxy and then this stream.
     *
     * @exception IOException If an I/O error occurs
     */
    public void close() throws IOException {
        // The proxy is closed first so its buffered remainder is passed on through copy before
        // this stream closes; the other order would send those bytes after the close.
        proxy.close();
        super.close();
    }

    /**
     * Returns a SAX XMLReader which parses output for this stream.
     * The output is normally intended to be XMLSerialised
     * for logging and debugging.
     *
     * @param features  a <code>Map</code> containing features needed
     *                  by the source XMLReader.
     * @return  a SAX XMLReader which parses output for this stream.
     * @see com.ibm.wps.state.logging.DebugParser
     */
    public XMLReader getDumpReader(final Map features) {
        // Chains the superclass dump so the proxy entry adds to the inherited state rather than
        // replacing it.
        return new DebugParserBase(this, features, super.getDumpReader(features)) {
            /**
             * Dumps this object.
             *
             * @param features  Reserved.
             */
            public void dump(final Object features) throws SAXException, IOException {
                dumpObject("proxy", proxy);
            }
        };
    }

    public Writer reset(final Writer stream) throws IOException {
        // Bytes still buffered in the proxy are dropped, not forwarded, before the superclass
        // reset.
        proxy.reset();
        return super.reset(stream);
    }
    
    /**
     * Returns a string representation of this stream.
     *
     * @return  a string describing this stream.
     */
    public String toString() {
        return Helper.toString(this);
    }

    /**
     * Writes the specified block of bytes to the proxy stream.
     *
     * @param   bytes   the bytes to be written.
     * @param   offset  the initial position within <code>bytes</code>.
     * @param   length  the number of bytes to be written.
     *
     * @exception IOException If an I/O error occurs
     */
    public void write(final byte[] bytes, final int offset, final int length) throws IOException {
        // The proxy holds the bytes until its buffer fills or it is closed.
        proxy.write(bytes, offset, length);
    }

    /**
     * Writes the specified byte to the output stream.
     *
     * @param   bite    byte to be written.
     *
     * @exception IOException If an I/O error occurs
     */
    public void write(final int bite) throws IOException {
        // The one-element array is reused on every call, so single bytes take the same buffered
        // path as block writes.
        buffer[0] = (byte) bite;
        write(buffer, 0, 1);
    }
    
}
