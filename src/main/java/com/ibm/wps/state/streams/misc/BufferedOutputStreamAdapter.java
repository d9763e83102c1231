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
 * Convert a Stream to a buffered Stream.<p>
 * Writes are passed to a BufferedOutputStreamProxy, which buffers them
 * in a byte[].
 *
 */
public class BufferedOutputStreamAdapter extends ResettableOutputStreamAdapter implements DebugParser {
    /**
     * One-byte scratch array reused by write(int). Every call shares it, so one instance does not
     * suit concurrent writers.
     */
    private final byte[] buffer = new byte[1];
    private final BufferedOutputStreamProxy proxy;

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Create BufferedOutputStreamAdapter instance.
     * 
     * @param delegate
     *            The stream to which a buffer is being added.
     * @param proxy
     *            The proxy that provides the buffer.
     *            
     * @throws IOException            
     */
    public BufferedOutputStreamAdapter(ResettableOutputStream delegate, BufferedOutputStreamProxy proxy) throws IOException {
        super(delegate);
        this.proxy = proxy;
    }

    /**
     * proxy.close() copies any buffered bytes out before the delegate is closed. Reversing the
     * order would leave that tail with no open destination.
     */
    public void close() throws IOException {
        proxy.close();
        super.close();
    }

    public XMLReader getDumpReader(final Map filters) {
        return new DebugParserBase(this, filters, super.getDumpReader(filters)) {

            public void dump(Object object) throws SAXException, IOException {
                dumpObject("proxy", BufferedOutputStreamAdapter.this.proxy);
            }
        };
    }

    /**
     * The proxy drops its unwritten bytes without copying them before the stream is rebound to w.
     */
    public Writer reset(Writer w) throws IOException {
        proxy.reset();
        return super.reset(w);
    }

    public String toString() {
        return Helper.toString(this);
    }

    public void write(byte byteArray[], int off, int len) throws IOException {
        proxy.write(byteArray, off, len);
    }

    /**
     * Goes through the proxy like array writes, so single bytes stay in order with buffered ones.
     */
    public void write(int c) throws IOException {
        buffer[0] = (byte) c;
        write(buffer, 0, 1);
    }
}
