/*
 * Filters bytes on their way out: only the bytes the subclass's accept test approves reach the
 * delegate output stream, in order. The delegate is supplied only by reset(OutputStream), which
 * also returns the previous one; construction leaves it unset, so reset must come before any
 * write. Array writes find runs of accepted bytes with skip and verify, and hand each run to the
 * delegate in one call.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Output stream that filters out bytes that don't satisfy some test.
 *
 */
abstract public class AbstractSieveOutputStream extends OutputStream implements DebugParser {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    protected final static int LOG_LEVEL = 111;
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(AbstractSieveOutputStream.class);
    /**
     * Logging check cached at construction and refreshed on each reset, so writes read a field
     * instead of asking the logger.
     */
    private boolean bIsLogging= LOGGER.isLogging(LOG_LEVEL);

    private OutputStream delegate;

    abstract protected boolean accept(byte b);

    public AbstractSieveOutputStream() {
    }

    public void close() throws IOException {
        delegate.close();
        // After close the field is null, so flush does nothing until reset supplies a new stream.
        delegate = null;
    }

    public void flush() throws IOException {
        if (delegate != null) {
            delegate.flush();
        }
    }

    public XMLReader getDumpReader(final Map filters) {
        return new DebugParserBase(this, filters) {

            public void dump(Object object) throws SAXException, IOException {
                dumpObject("delegate", AbstractSieveOutputStream.this.delegate);
            }
        };
    }

    public OutputStream reset(OutputStream out) {
        bIsLogging= LOGGER.isLogging(LOG_LEVEL);
        OutputStream t = delegate;
        delegate = out;
        return t;
    }

    /**
     * Returns the first index from off below len whose byte is accepted, or len if there is none.
     * Here len is an end index, not a count.
     */
    private int skip(byte[] buf, int off, int len) {
        for (int i = off; i < len; ++i) {
            if (accept(buf[i])) {
                return i;
            }
        }
        return len;
    }

    public String toString() {
        return Helper.toString(this);
    }

    /**
     * Mirror of skip: returns the first rejected index below len, or len when the rest of the
     * range is accepted.
     */
    private int verify(byte[] buf, int off, int len) {
        for (int i = off; i < len; ++i) {
            if (!accept(buf[i])) {
                return i;
            }
        }
        return len;
    }

    public void write(byte[] b, int off, int len) throws IOException {
        assert (b != null);
        assert (off >= 0 && off <= b.length);
        assert (len >= 0 && off + len <= b.length);
        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "write(cbuf, off, len)", new Object[] { Integer.valueOf(off), Integer.valueOf(len) });
        }
        int start = off;
        int end = off + len;
        for (;;) {
            start = skip(b, start, end);
            if (start >= end) {
                if (bIsLogging) {
                   LOGGER.exit(LOG_LEVEL, "write(cbuf, off, len)");
                }
                return;
            }
            // Scanning starts after start because skip already accepted that byte. For
            // [x,A,B,x,C], the runs AB (indices 1 to 3) and C (4 to 5) are written, and start
            // jumps past each rejected byte at v.
            int v = verify(b, start + 1, end);
            delegate.write(b, start, v - start);
            start = v + 1;
        }
    }

    public void write(int b) throws IOException {
        if (accept((byte) b)) {
            delegate.write(b);
        }
    }
}
