/*
 * Presents a resettable input stream as a resettable reader whose character reads all go through a
 * buffering proxy. The adapter handles both objects: closing shuts the proxy before the delegate
 * stream, and resetting resets the proxy before resetting the delegate.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableReader;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Reader that reads through a BufferedReaderProxy; closing and resetting
 * also apply to the delegate input stream.
 *
 */
public class BufferedInputStreamAdapter extends ResettableReader implements DebugParser {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BufferedStreamAdapter.class);

    protected final ResettableInputStream delegate;
    protected final BufferedReaderProxy proxy;

    public void close() throws IOException {
        // The proxy is closed first; if that throws, the delegate is not closed.
        proxy.close();
        delegate.close();
    }

    /**
     * Create BufferedInputStreamAdapter instance.
     *
     * @param delegate The input stream.
     * @param proxy The proxy that buffers reads from the input stream.
     */
    public BufferedInputStreamAdapter(ResettableInputStream delegate, BufferedReaderProxy proxy) {
        this.delegate = delegate;
        this.proxy = proxy;
    }

    public XMLReader getDumpReader(final Map filters) {
        return new DebugParserBase(this, filters) {

            public void dump(Object object) throws SAXException, IOException {
                dumpObject("delegate", BufferedInputStreamAdapter.this.delegate);
                dumpObject("proxy", BufferedInputStreamAdapter.this.proxy);
            }
        };
    }

    public int read(char byteArray[], int off, int len) throws IOException {
        // No reading happens here: the count, including -1 at end, is whatever the proxy returns.
        return proxy.read(byteArray, off, len);
    }

    public Reader reset(Reader r) throws IOException {
        // The proxy is reset before the delegate switches to the new reader r, and the delegate's
        // return value is passed back unchanged.
        proxy.reset();
        return delegate.reset(r);
    }

    public String toString() {
        return Helper.toString(getClass().getName(), this);
    }
}
