package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A resettable output stream which passes stream data to a
 * buffering proxy; closing and resetting also apply to
 * a delegate writer.
 */
public class BufferedOutputStreamWriterAdapter extends ResettableOutputStream implements DebugParser {

    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of Acme, 5724-E76 and 5655-R17, " +
        "(C) Copyright Acme Ltd. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Ltd.";

    /**
     * Buffer for writing single bytes to the proxy.
     */
    private final byte[] buffer = new byte[1];
    
    /**
     * The delegate writer.
     */
    private final ResettableWriter delegate;
    
    /**
     * The proxy stream.
     */
    private final BufferedOutputStreamProxy proxy;
    
    /**
     * Constructs a new BufferedOutputStreamWriterAdapter.
     *
     * @param   delegate    the delegate.
     * @param   proxy       the proxy.
     */
    public BufferedOutputStreamWriterAdapter(final ResettableWriter delegate,
                                             final BufferedOutputStreamProxy proxy) {
        // Bytes written here go only to the proxy. The delegate is used only by close, reset and
        // the dump.
        this.delegate = delegate;
        this.proxy = proxy;
    }

    /**
     * Closes the proxy and then the delegate writer.
     *
     * @exception IOException If an I/O error occurs
     */
    public void close() throws IOException {
        // The proxy is closed first so its buffered remainder is passed on through copy while the
        // delegate is still open.
        try {
            proxy.close();
        } finally {
            delegate.close();
        }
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
        // Dumps the delegate and then the proxy with its pending bytes.
        return new DebugParserBase(this, features) {
            /**
             * Dumps this object.
             *
             * @param ignored  Reserved.
             */
            public void dump(final Object ignored) throws SAXException, IOException {
                dumpObject("delegate", delegate);
                dumpObject("proxy", proxy);
            }
        };
    }

    public Writer reset(final Writer stream) throws IOException {
        // Pending proxy bytes are discarded, not forwarded, before the delegate is reset. The
        // value returned is the delegate's.
        proxy.reset();
        return delegate.reset(stream);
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
     * Writes the specified block of bytes to the proxy.
     *
     * @param   bytes   the bytes to be written.
     * @param   offset  the initial position within <code>bytes</code>.
     * @param   length  the number of bytes to be written.
     *
     * @exception IOException If an I/O error occurs
     */
    public void write(final byte[] bytes, final int offset, final int length) throws IOException {
        // Bytes are held by the proxy until its buffer fills or it is closed.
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
        // Reuses a one-element array so single bytes take the same buffered path as blocks.
        buffer[0] = (byte) bite;
        write(buffer, 0, 1);
    }
    
}
