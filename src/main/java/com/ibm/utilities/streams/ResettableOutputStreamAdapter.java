package com.ibm.utilities.streams;

import java.io.IOException;

/**
 * Represents an abstract extension of {@link ResettableOutputStream} which wraps
 * an existing <CODE>ResettableOutputStream</CODE>.
 * 
 * @param <T>
 *            the type of output targeted by this object
 * 
 * @see ResettableOutputStream
 * @see java.io.OutputStream
 */
public abstract class ResettableOutputStreamAdapter<T> extends ResettableOutputStream<T> {

    /**
     * Holds a reference to the delegate for which this instance wraps.
     */
    private final ResettableOutputStream<? super T> delegate;

    /**
     * Constructor providing the delegate to be wrapped by this instance.
     * 
     * @param delegate
     *            the <CODE>ResettableOutputStream</CODE> object which this
     *            object wraps.
     */
    public ResettableOutputStreamAdapter(final ResettableOutputStream<? super T> delegate) {
        // This is checked only with -ea. Without it, a null delegate is stored and every forwarded
        // call fails with NullPointerException.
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
        // This closes the wrapped stream itself, so any other holder of the same delegate sees it
        // closed too.
        delegate.close();
    }

    /**
     * {@inheritDoc}
     * <P>
     * This implementation simply calls <CODE>delegate.flush()</CODE>.
     */
    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    /**
     * Retrieves the delegate for use by subclasses.
     * 
     * @return the ResettableOutputStream for which this instance is an exact
     *         substitute.
     */
    protected final ResettableOutputStream<? super T> getDelegate() {
        // Subclasses implement write(byte[], int, int) by sending bytes here. Nothing in this
        // class forwards writes.
        return delegate;
    }

    /**
     * {@inheritDoc}
     * <P>
     * This implementation simply calls <CODE>delegate.reset(out)</CODE>.
     */
    @Override
    public void reset(final T out) throws IOException {
        // The new output goes straight to the delegate. This class keeps no state besides the
        // delegate, so nothing else needs resetting.
        delegate.reset(out);
    }

    /**
     * {@inheritDoc}
     * <P>
     * Subclasses must override this method.
     */
    @Override
    public abstract void write(byte[] b, int off, int len) throws IOException;

}
