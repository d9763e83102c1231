package com.ibm.utilities.streams.util;

import com.ibm.utilities.streams.ResettableReader;

import java.io.IOException;

/**
 * Reads the characters of a string; {@link #reset(String)} points it at another string.
 */
public class ResettableStringReader extends ResettableReader<String> {

    private String string;

    private int pos;

    /** Drops the string: the reader reads as empty until the next reset. */
    @Override
    public void close() {
        string = null;
        pos = 0;
    }

    @Override
    public int read(final char[] cbuf, final int off, final int len) {
        if (len == 0) {
            return 0;
        }
        final int n = string == null ? 0 : Math.min(len, string.length() - pos);
        if (n == 0) {
            return EOF;
        }
        string.getChars(pos, pos + n, cbuf, off);
        pos += n;
        return n;
    }

    @Override
    public void reset(final String in) throws IOException {
        string = in;
        pos = 0;
    }
}
