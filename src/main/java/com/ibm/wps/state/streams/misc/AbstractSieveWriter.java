/*
 * Writer that passes to its delegate only the characters the subclass's accept test approves, for
 * both char arrays and strings. Each write scans the range in turns: skip finds the next accepted
 * character, verify finds where that accepted run ends, and the run goes to the delegate in one
 * write call. Rejected characters are never forwarded, so the delegate receives fewer characters
 * than requested whenever any are rejected.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;

import java.io.IOException;
import java.io.Writer;

/**
 * Writer that filters out characters that don't satisfy some test.
 *
 */
abstract public class AbstractSieveWriter extends ResettableWriterAdapter {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    protected final static int LOG_LEVEL = 111;
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(AbstractSieveWriter.class);

    /**
     * Logging state cached once and refreshed in reset, so each write checks a field instead of
     * the logger.
     */
    private boolean bIsLogging= LOGGER.isLogging(LOG_LEVEL);
    
    public AbstractSieveWriter(ResettableWriter delegate) {
        super(delegate);
    }

    /**
     * What characters are OK?
     */
    abstract protected boolean accept(char b);

    public Writer reset(Writer writer) throws IOException {
        // Refreshing the flag here lets a changed log level take effect each time the writer is
        // reused.
        bIsLogging= LOGGER.isLogging(LOG_LEVEL);
        return super.reset(writer);
    }

    /**
     * Both skip overloads return the first accepted index in [off, len), where len is an end
     * index, or len when none is accepted.
     */
    private int skip(char[] buf, int off, int len) {
        for (int i = off; i < len; ++i) {
            if (accept(buf[i])) {
                return i;
            }
        }
        return len;
    }

    private int skip(String str, int off, int len) {
        for (int i = off; i < len; ++i) {
            if (accept(str.charAt(i))) {
                return i;
            }
        }
        return len;
    }

    /**
     * Both verify overloads return the first rejected index at or after off, or len when the rest
     * of the range is accepted.
     */
    private int verify(char[] buf, int off, int len) {
        for (int i = off; i < len; ++i) {
            if (!accept(buf[i])) {
                return i;
            }
        }
        return len;
    }

    private int verify(String str, int off, int len) {
        for (int i = off; i < len; ++i) {
            if (!accept(str.charAt(i))) {
                return i;
            }
        }
        return len;
    }

    public void write(char[] c, int off, int len) throws IOException {
        assert (c != null);
        assert (off >= 0 && off <= c.length);
        assert (len >= 0 && off + len <= c.length);
        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "write(cbuf, off, len)", new Object[] { Integer.valueOf(off), Integer.valueOf(len) });
        }
        int start = off;
        int end = off + len;
        for (;;) {
            start = skip(c, start, end);
            if (start >= end) {
                if (bIsLogging) {
                    LOGGER.exit(LOG_LEVEL, "write(cbuf, off, len)");
                }
                return;
            }
            int v = verify(c, start + 1, end);
            delegate.write(c, start, v - start);
            // Index v is either rejected or equal to end, so stepping to v + 1 skips it. When v
            // equals end, start passes end and the next check returns.
            start = v + 1;
        }
    }

    public void write(String c, int off, int len) throws IOException {
        assert (c != null);
        assert (off >= 0 && off <= c.length());
        assert (len >= 0 && off + len <= c.length());
        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "write(cbuf, off, len)", new Object[] { Integer.valueOf(off), Integer.valueOf(len) });
        }
        int start = off;
        int end = off + len;
        for (;;) {
            start = skip(c, start, end);
            if (start >= end) {
                if (bIsLogging) {
                    LOGGER.exit(LOG_LEVEL, "write(cbuf, off, len)");
                }
                return;
            }
            int v = verify(c, start + 1, end);
            delegate.write(c, start, v - start);
            start = v + 1;
        }
    }
}
