package com.ibm.utilities.streams;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The innermost {@link ResettableOutputStream} of a chain: it writes straight to the stream it
 * was reset onto. Flushing and closing leave that stream alone; its owner, the caller of
 * reset(T), flushes and closes it.
 */
public class LeafOutputStream<T extends OutputStream> extends ResettableOutputStream<T> {

    private T delegate;

    @Override
    public void close() throws IOException {
        delegate = null;
    }

    @Override
    public void flush() throws IOException {
    }

    @Override
    public void reset(final T out) throws IOException {
        delegate = out;
    }

    @Override
    public void write(final int b) throws IOException {
        delegate.write(b);
    }

    @Override
    public void write(final byte[] b, final int off, final int len) throws IOException {
        delegate.write(b, off, len);
    }

}
