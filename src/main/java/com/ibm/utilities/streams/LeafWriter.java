package com.ibm.utilities.streams;

import java.io.IOException;
import java.io.Writer;

/**
 * The innermost {@link ResettableWriter} of a chain: it writes straight to the writer it was
 * reset onto. Flushing and closing leave that writer alone; its owner, the caller of reset(T),
 * flushes and closes it.
 */
public class LeafWriter<T extends Writer> extends ResettableWriter<T> {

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
    public void write(final int c) throws IOException {
        delegate.write(c);
    }

    @Override
    public void write(final char[] cbuf, final int off, final int len) throws IOException {
        delegate.write(cbuf, off, len);
    }

    @Override
    public void write(final String str, final int off, final int len) throws IOException {
        delegate.write(str, off, len);
    }

}
