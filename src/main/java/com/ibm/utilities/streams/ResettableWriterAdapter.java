package com.ibm.utilities.streams;

import java.io.IOException;

/**
 * Represents an abstract extension of {@link ResettableWriter} which wraps an
 * existing <CODE>ResettableWriter</CODE>.
 * 
 * @param <T>
 *            the type of target output consuming data written to this object
 * 
 * @see ResettableWriter
 * @see java.io.Writer
 */
public abstract class ResettableWriterAdapter<T> extends ResettableWriter<T> {

    /**
     * Holds a reference to the delegate for which this instance wraps.
     */
    private final ResettableWriter<? super T> delegate;

    /**
     * Constructor providing the delegate to be wrapped by this instance.
     * 
     * @param delegate
     *            the <CODE>ResettableWriter</CODE> object which this object
     *            wraps.
     */
    public ResettableWriterAdapter(final ResettableWriter<? super T> delegate) {
        // This is checked only with -ea. Without it, a null delegate is stored and each forwarded
        // call throws NullPointerException.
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
        // Closing the adapter closes the shared delegate, so other wrappers around it see it
        // closed.
        delegate.close();
    }

    /**
     * {@inheritDoc}
     * <P>
     * This implementation simply calls <CODE>delegate.flush()</CODE>.
     */
    @Override
    public void flush() throws IOException {
        // Subclasses that buffer their own output must push it to the delegate before this call,
        // since only the delegate is flushed here.
        delegate.flush();
    }

    /**
     * Retrieves the delegate for use by subclasses.
     * 
     * @return the ResettableWriter for which this instance is an exact
     *         substitute.
     */
    protected final ResettableWriter<? super T> getDelegate() {
        // Both abstract write methods must send their output through this delegate. This class
        // forwards no writes itself.
        return delegate;
    }

    /**
     * {@inheritDoc}
     * <P>
     * This implementation simply calls <CODE>delegate.reset(out)</CODE>.
     */
    @Override
    public void reset(final T out) throws IOException {
        // The target is passed straight through. The delegate accepts T because of its ? super T
        // bound.
        delegate.reset(out);
    }

    /**
     * {@inheritDoc}
     * <P>
     * Implementations write <CODE>str.substring(off, off+len)</CODE> to
     * this output stream.
     * <P>
     * Subclasses must override this method.
     */
    @Override
    public abstract void write(String str, int off, int len) throws IOException;

    /**
     * {@inheritDoc}
     * <P>
     * Implementations write <CODE>len</CODE> characters of
     * <CODE>cbuf</CODE> starting at <CODE>off</CODE> to this output stream.
     * <P>
     * Subclasses must override this method.
     */
    @Override
    public abstract void write(char[] cbuf, int off, int len) throws IOException;

}
