package com.ibm.utilities.streams;

import java.io.IOException;

/**
 * Represents an abstract extension of {@link ResettableReader} which wraps
 * an existing <CODE>ResettableReader</CODE>.
 * 
 * @param <T>
 *            the type of input consumed by this object
 * 
 * @see ResettableReader
 * @see java.io.Reader
 */
public abstract class ResettableReaderAdapter<T> extends ResettableReader<T> {

    /**
     * Holds a reference to the delegate for which this instance wraps.
     */
    private final ResettableReader<? super T> delegate;

    /**
     * Used for read(); shared per instance, so not safe for concurrent use by
     * multiple threads.
     */
    private final char[] singleCharBuffer = new char[1];

    /**
     * Constructor providing the delegate to be wrapped by this instance.
     * 
     * @param delegate
     *            the <CODE>ResettableReader</CODE> object which this object
     *            wraps.
     */
    public ResettableReaderAdapter(final ResettableReader<? super T> delegate) {
        // This is checked only with -ea. Otherwise a null delegate is stored and every call fails
        // with NullPointerException.
        assert delegate != null;
        this.delegate = delegate;
    }

    /**
     * {@inheritDoc}
     * <P>
     * This implementation simply calls <CODE>delegate.close()</CODE>.
     */
    @Override
    public void close() throws IOException {
        // This closes the shared delegate, which affects every other wrapper around it.
        delegate.close();
    }

    /**
     * Retrieves the delegate for use by subclasses.
     * 
     * @return the ResettableReader for which this instance is an exact
     *         substitute.
     */
    protected final ResettableReader<? super T> getDelegate() {
        return delegate;
    }

    /** {@inheritDoc} */
    @Override
    public void mark(final int readAheadLimit) throws IOException {
        delegate.mark(readAheadLimit);
    }

    /** {@inheritDoc} */
    @Override
    public boolean markSupported() {
        return delegate.markSupported();
    }

    /** {@inheritDoc} */
    @Override
    public int read() throws IOException {
        // This goes through this.read(cbuf, off, len), not the delegate, so a subclass override of
        // the three-argument form also applies to single-character reads. The shared buffer makes
        // concurrent read() calls on one instance interfere.
        final int result = read(singleCharBuffer, 0, 1);
        // A char widens to 0..65535, so a character read is never confused with EOF (-1).
        return (result == 1) ? singleCharBuffer[0] : result;
    }

    /** {@inheritDoc} */
    @Override
    public int read(final char[] cbuf) throws IOException {
        // This repeats the base-class routing so the single-array form also passes through any
        // subclass override of the three-argument read.
        return read(cbuf, 0, cbuf.length);
    }

    /** {@inheritDoc} */
    @Override
    public int read(final char[] cbuf, final int off, final int len)
            throws IOException {
        return delegate.read(cbuf, off, len);
    }

    /**
     * {@inheritDoc}
     * <P>
     * This implementation simply calls <CODE>delegate.ready()</CODE>.
     */
    @Override
    public boolean ready() throws IOException {
        return delegate.ready();
    }

    /** {@inheritDoc} */
    @Override
    public void reset() throws IOException {
        // This is the Reader mark/reset on the delegate, distinct from reset(T), which attaches
        // new input.
        delegate.reset();
    }

    /**
     * {@inheritDoc}
     * <P>
     * This implementation simply calls <CODE>delegate.reset(in)</CODE>.
     */
    @Override
    public void reset(final T in) throws IOException {
        delegate.reset(in);
    }

    /** {@inheritDoc} */
    @Override
    public long skip(final long n) throws IOException {
        return delegate.skip(n);
    }

}
