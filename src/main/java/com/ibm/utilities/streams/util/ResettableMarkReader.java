package com.ibm.utilities.streams.util;

import com.ibm.utilities.streams.ResettableReader;
import com.ibm.utilities.streams.ResettableReaderAdapter;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * A reader that supports {@link #mark(int)} and {@link #reset()} whatever its delegate does: the
 * characters read after the mark are kept and read again after the reset.
 * {@link #reset(Object)} points the delegate at a new source.
 */
public class ResettableMarkReader<T> extends ResettableReaderAdapter<T> {

    private BufferedReader marked;

    public ResettableMarkReader(final ResettableReader<? super T> delegate) {
        super(delegate);
    }

    @Override
    public void close() throws IOException {
        marked = null;
        super.close();
    }

    @Override
    public void mark(final int readAheadLimit) throws IOException {
        marked.mark(readAheadLimit);
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public int read(final char[] cbuf, final int off, final int len) throws IOException {
        return marked.read(cbuf, off, len);
    }

    @Override
    public boolean ready() throws IOException {
        return marked.ready();
    }

    @Override
    public void reset() throws IOException {
        marked.reset();
    }

    @Override
    public void reset(final T in) throws IOException {
        getDelegate().close();
        super.reset(in);
        marked = new BufferedReader(getDelegate());
    }

    @Override
    public long skip(final long n) throws IOException {
        return marked.skip(n);
    }
}
