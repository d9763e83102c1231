/*
 * Wraps a replaceable InputStream and forwards every read, skip, mark and reset call straight to
 * it, so the underlying source can be swapped without replacing this object. A delegate must be
 * supplied through the constructor, setDelegate or reset(InputStream) before any stream method is
 * called. The debug dump reports only the current delegate.
 */
package com.ibm.wps.state.streams;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LeafInputStream extends ResettableInputStream implements DebugParser {
    /**
     * Current source of all bytes; replaced in place by setDelegate and reset(InputStream).
     */
    private InputStream delegate;
    public LeafInputStream() {
        // Starts with no source, so one must be set before the first read.
        this(null);
    }
    public LeafInputStream(final InputStream inp) {
        delegate = inp;
    }
    public int available() throws IOException {
        return delegate.available();
    }
    public void mark(final int readlimit) {
        delegate.mark(readlimit);
    }
    public boolean markSupported() {
        return delegate.markSupported();
    }
    public int read() throws IOException {
        return delegate.read();
    }
    public int read(final byte[] values, final int offset, final int len) throws IOException {
        return delegate.read(values, offset, len);
    }
    public int read(final byte[] values) throws IOException {
        return delegate.read(values);
    }
    public void reset() throws IOException {
        delegate.reset();
    }
    public long skip(final long n) throws IOException {
        return delegate.skip(n);
    }
    public XMLReader getDumpReader(Map params) {
        return new DebugParserBase(this, params) {
            @Override
            public void dump(final Object obj) throws SAXException, IOException {
                // Dumps the delegate as it is at dump time, not as it was when the reader was
                // created.
                dumpObject("delegate", LeafInputStream.this.delegate);
            }
        };
    }
    /**
     * Leaves this stream untouched and hands the given reader back unchanged.
     */
    public Reader reset(final Reader reader) throws IOException {
        return reader;
    }
    /**
     * Switching the source is the whole reset; no Reader is involved, hence the null result.
     */
    public Reader reset(final InputStream inp) throws IOException {
        delegate = inp;
        return null;
    }
    public void setDelegate(final InputStream inp) {
        delegate = inp;
    }
}
