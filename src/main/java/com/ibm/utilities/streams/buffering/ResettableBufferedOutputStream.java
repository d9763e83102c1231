package com.ibm.utilities.streams.buffering;

import com.ibm.utilities.streams.ResettableOutputStream;
import com.ibm.utilities.streams.ResettableOutputStreamAdapter;

import java.io.IOException;

/**
 * Collects what is written in a buffer of a fixed size and hands it to the delegate in blocks of
 * that size; {@link #flush()} and {@link #close()} hand on the last partial block.
 * {@link #reset(Object)} drops what is buffered and points the delegate at a new target.
 */
public class ResettableBufferedOutputStream<T> extends ResettableOutputStreamAdapter<T> {

    private final byte[] buffer;

    private int count;

    public ResettableBufferedOutputStream(final ResettableOutputStream<? super T> delegate, final int size) {
        super(delegate);
        assert size > 0;
        buffer = new byte[size];
    }

    private void flushBuffer() throws IOException {
        if (count > 0) {
            getDelegate().write(buffer, 0, count);
            count = 0;
        }
    }

    @Override
    public void close() throws IOException {
        flushBuffer();
        super.close();
    }

    @Override
    public void flush() throws IOException {
        flushBuffer();
        super.flush();
    }

    @Override
    public void reset(final T out) throws IOException {
        count = 0;
        super.reset(out);
    }

    @Override
    public void write(final int b) throws IOException {
        if (count == buffer.length) {
            flushBuffer();
        }
        buffer[count++] = (byte) b;
    }

    @Override
    public void write(final byte[] b, int off, int len) throws IOException {
        while (len > 0) {
            if (count == buffer.length) {
                flushBuffer();
            }
            final int n = Math.min(len, buffer.length - count);
            System.arraycopy(b, off, buffer, count, n);
            count += n;
            off += n;
            len -= n;
        }
    }
}
