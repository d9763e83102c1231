/*
 * Output stream that buffers written bytes in a BufferedOutputStreamProxy, whose copy operation
 * moves them onward; closing and resetting also reach a resettable writer. Every write, single
 * byte or array, ends in proxy.write, which holds bytes until its buffer fills. Close flushes the
 * proxy's pending bytes before closing the writer, while reset discards them.
 */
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
 * Buffered OutputStream whose writes go to a BufferedOutputStreamProxy;
 * closing and resetting also apply to the delegate Writer.
 *
 */
@Deprecated
public class BufferedOutputStreamWriterAdapter extends ResettableOutputStream implements DebugParser {

    /**
     * Single-byte scratch array reused by write(int), so each byte takes the array path.
     */
    private final byte[] buffer = new byte[1];

    private final ResettableWriter delegate;

    private final BufferedOutputStreamProxy proxy;

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Create BufferedOutputStreamWriterAdapter instance.
     * 
     * @param delegate  
     *            The writer.
     * @param proxy  
     *            The proxy that buffers writes.
     */
    public BufferedOutputStreamWriterAdapter(ResettableWriter delegate, BufferedOutputStreamProxy proxy) {
        this.delegate = delegate;
        this.proxy = proxy;
    }

    public void close() throws IOException {
        try {
            // Closing the proxy copies out any bytes still buffered; the finally block closes the
            // writer even when that copy throws.
            proxy.close();
        } finally {
            delegate.close();
        }
    }

    public XMLReader getDumpReader(final Map filters) {
        return new DebugParserBase(this, filters) {

            public void dump(Object object) throws SAXException, IOException {
                dumpObject("delegate", BufferedOutputStreamWriterAdapter.this.delegate);
                dumpObject("proxy", BufferedOutputStreamWriterAdapter.this.proxy);
            }
        };
    }

    public Writer reset(Writer w) throws IOException {
        // The proxy's reset sets its position to zero without copying, so unflushed bytes are
        // dropped before the writer is reset.
        proxy.reset();
        return delegate.reset(w);
    }

    public String toString() {
        return Helper.toString(this);
    }

    public void write(byte byteArray[], int off, int len) throws IOException {
        proxy.write(byteArray, off, len);
    }

    public void write(int c) throws IOException {
        buffer[0] = (byte) c;
        write(buffer, 0, 1);
    }
}
