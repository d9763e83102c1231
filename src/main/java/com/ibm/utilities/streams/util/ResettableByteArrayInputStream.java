package com.ibm.utilities.streams.util;

import com.ibm.utilities.streams.ResettableInputStream;

import java.io.IOException;

/**
 * Reads the bytes of an array; {@link #reset(byte[])} points it at another array, which is kept
 * by reference.
 */
public class ResettableByteArrayInputStream extends ResettableInputStream<byte[]> {

    private byte[] buffer;

    private int pos;

    @Override
    public int available() {
        return buffer == null ? 0 : buffer.length - pos;
    }

    /** Drops the array: the stream reads as empty until the next reset. */
    @Override
    public void close() {
        buffer = null;
        pos = 0;
    }

    @Override
    public int read() {
        return available() > 0 ? buffer[pos++] & 0xff : EOF;
    }

    @Override
    public int read(final byte[] b, final int off, final int len) {
        if (len == 0) {
            return 0;
        }
        final int n = Math.min(len, available());
        if (n == 0) {
            return EOF;
        }
        System.arraycopy(buffer, pos, b, off, n);
        pos += n;
        return n;
    }

    @Override
    public void reset(final byte[] in) throws IOException {
        buffer = in;
        pos = 0;
    }
}
