/*
 * Character counterpart of the sieve input stream: it reads through the adapter's delegate and
 * drops every char that the subclass's accept test rejects. The single-char read loops past
 * rejected chars. The array read packs the accepted chars to the front of the requested range, and
 * reads again when a whole chunk was rejected.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableReaderAdapter;

import java.io.IOException;

/**
 * Reader that filters out characters that don't satisfy some test.
 *
 */
abstract public class AbstractSieveReader extends ResettableReaderAdapter implements DebugParser {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    protected final static int LOG_LEVEL = 111;
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(AbstractSieveReader.class);

    protected AbstractSieveReader(ResettableReader delegate) throws IOException {
        super(delegate);
    }

    /**
     * What characters are OK?
     */
    abstract protected boolean accept(char b);

    public int read() throws IOException {
        int x;
        // Returns the delegate's int unchanged, so -1 still marks the end of input.
        while (0 <= (x = delegate.read()) && !accept((char) x)) {
            // just loop
        }
        return x;
    }

    public int read(char[] buf, int off, int len) throws IOException {
        for (;;) {
            int n = delegate.read(buf, off, len);
            if (n < 0)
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
                    // We've found a stretch of characters not accepted by this
                    // filter; copy what follows it to the left.
                    System.arraycopy(buf, b, buf, a, end - b);
                    end += a - b;
                }
            }
            n = end - off;
            // Unlike the byte stream, a zero-length request is checked only after filtering; it
            // returns 0 here instead of looping.
            if (n != 0 || len == 0) {
                return n;
            }
        }
    }
}
