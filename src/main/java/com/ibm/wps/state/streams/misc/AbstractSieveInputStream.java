/*
 * Wraps a resettable input stream and drops every byte for which the subclass's accept test
 * returns false, so callers see only the accepted bytes, in their original order. Both read
 * methods pull from the delegate and filter afterwards. The array form packs the accepted bytes
 * toward the start of the caller's range, and it reads again when a whole chunk is rejected. Close
 * and both reset forms go straight to the delegate.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableInputStream;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Input stream that filters out bytes that don't satisfy some test.
 *
 */
public abstract class AbstractSieveInputStream extends ResettableInputStream implements DebugParser {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    protected final static int LOG_LEVEL = 111;
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(AbstractSieveInputStream.class);

    private final ResettableInputStream delegate;

    protected AbstractSieveInputStream(ResettableInputStream delegate) {
        this.delegate = delegate;
    }

    /**
     * Maps a value returned by read() to the byte handed to accept().
     */
    private static final byte box(int n) {
        // A narrowing cast: values 128 to 255 become negative bytes (200 becomes -56), so accept
        // sees the same byte value that the array read passes it.
        return (byte) n;
    }

    public int read() throws IOException {
        int x;
        // Keeps reading until a byte is accepted or the delegate reports end of stream. The value
        // returned is the delegate's own int, 0 to 255 or -1, not the boxed byte.
        while (0 <= (x = delegate.read()) && !accept(box(x))) {
            // just loop
        }
        return x;
    }

    public int read(byte[] buf, int off, int len) throws IOException {
        for (;;) {
            int n = delegate.read(buf, off, len);
            // A zero-length request returns the delegate's result unfiltered. Without this check a
            // count of 0 would never pass the n != 0 test below, and the loop would keep reading.
            if (n < 0 || len == 0)
                return n;
            int a = off;
            int end = off + n;
            while (a < end) {
                while (a < end && accept(buf[a])) {
                    ++a;
                }
                if (a < end) {
                    int b = a + 1;
                    while (b < end && !accept(buf[b])) {
                        ++b;
                    }
                    // We've found a stretch of bytes not accepted by this
                    // filter; copy what follows it to the left.
                    System.arraycopy(buf, b, buf, a, end - b);
                    // The gap of b - a rejected bytes is closed, so end shrinks by that much. For
                    // [A,x,x,B,C] with off 0, a is 1 and b is 3, the copy gives [A,B,C], and end
                    // drops from 5 to 3.
                    end += a - b;
                }
            }
            n = end - off;
            if (n != 0) {
                return n;
            }
        }
    }

    /**
     * What bytes are OK?
     */
    abstract protected boolean accept(byte b);

    public void close() throws IOException {
        delegate.close();
    }

    public void reset() throws IOException {
        delegate.reset();
    }

    public Reader reset(Reader r) throws IOException {
        return delegate.reset(r);
    }

    public XMLReader getDumpReader(final Map filters) {
        return new DebugParserBase(this, filters) {

            public void dump(Object object) throws SAXException, IOException {
                dumpObject("delegate", AbstractSieveInputStream.this.delegate);
            }
        };
    }

    public String toString() {
        return Helper.toString(this);
    }
}
