package com.ibm.utilities.streams;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channel;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <CODE>LeafInputStream</CODE> is a {@link ResettableInputStream} object which
 * forwards every operation to an underlying {@link InputStream}, logging entry
 * and exit of each call. Closing only releases the reference to the underlying
 * stream, so the object can be reused by calling {@link #reset(InputStream)}.
 * 
 * @param <T>
 *            the type of input consumed by this object
 * 
 * @see ResettableInputStream
 * @see InputStream
 */
public class LeafInputStream<T extends InputStream> extends ResettableInputStream<T> implements
        Channel {

    /** The class name, for logging. */
    private static final String LOG_CLASS = LeafInputStream.class.getName();

    /** Debug logging level. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** Class-level logger for debugging. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** The underlying stream; <code>null</code> while closed. */
    private T delegate;

    /**
     * Helper method for handling default (non-<code>null</code>) cases.
     * 
     * @param <T>
     *            the type of input consumed by the potential
     *            <CODE>ResettableInputStream</CODE>
     * @param in
     *            a ResettableInputStream to be guaranteed to be
     *            non-<code>null</code> for use elsewhere
     * @return <code>in</code>, if <code>in != null</code>, else returns a new
     *         <CODE>LeafInputStream</CODE>
     */
    public static final <T extends InputStream> ResettableInputStream<T> box(final ResettableInputStream<T> in) {
        // A fresh LeafInputStream has no underlying stream until reset(T) is called. Until then it
        // reports isOpen() as false, and any read, mark or skip fails with NullPointerException.
        return (in != null) ? in : new LeafInputStream<T>();
    }

    /** Holds information as to whether or not we should attempt to log. */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /** {@inheritDoc} */
    @Override
    public int available() throws IOException {
        // This flag is sampled when the object is built and refreshed only in reset(T). A change
        // to the logger level between resets takes effect at the next reset(T).
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "available()");
        }

        // While closed the delegate is null, so this throws NullPointerException rather than
        // IOException. The same holds for every forwarding method below.
        int result = delegate.available();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "available()", Integer.valueOf(result));
        }
        return result;
    }

    /**
     * Releases the reference to the underlying stream without closing it,
     * marking this <CODE>LeafInputStream</CODE> as closed.
     * 
     * @throws IOException
     *             Never. Guaranteed not to be thrown.
     */
    @Override
    public void close() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()");
        }

        // The underlying stream is not closed here. Whoever passed it to reset(T) still owns it
        // and must close it. Calling close() again is harmless.
        delegate = null;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "close()");
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean isOpen() {
        // This is true only between reset(T) and close().
        return delegate != null;
    }

    /** {@inheritDoc} */
    @Override
    public void mark(int readlimit) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "mark(readlimit)", new Object[]{Integer
                    .valueOf(readlimit)});
        }

        delegate.mark(readlimit);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "mark(readlimit)");
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean markSupported() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "markSupported()");
        }

        boolean result = delegate.markSupported();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "markSupported()", Boolean.valueOf(result));
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public int read() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "read()");
        }

        int result = delegate.read();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "read()", Integer.valueOf(result));
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public int read(final byte[] b) throws IOException {
        if (bIsLogging) {
            // b.length is read only when logging is on. With a null b, the NullPointerException
            // comes from here when logging is on, and from the delegate when it is off.
            LOGGER.entering(LOG_CLASS, "read(b)", new Object[]{Integer
                    .valueOf(b.length)});
        }

        // This forwards read(b) itself instead of the base class's read(b, 0, b.length), so the
        // delegate receives the same call the caller made.
        int result = delegate.read(b);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "read(b)", Integer.valueOf(result));
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "read(b, off, len)", new Object[]{
                    Integer.valueOf(off), Integer.valueOf(len)});
        }

        int result = delegate.read(b, off, len);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "read(b, off, len)",
                    Integer.valueOf(result));
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public void reset() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset()");
        }

        // This is the InputStream mark/reset on the delegate. It is unrelated to reset(T), which
        // attaches new input.
        delegate.reset();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset()");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void reset(final T delegate) throws IOException {
        // These assertions run only with -ea. Without them, a null delegate is accepted, and
        // calling this on an open instance replaces the old stream without closing it.
        assert delegate != null;
        assert this.delegate == null;

        // The level is read again here so that a reused instance logs according to the current
        // logger level.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(in)", new Object[]{delegate});
        }

        this.delegate = delegate;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(in)");
        }
    }

    /** {@inheritDoc} */
    @Override
    public long skip(final long n) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "skip(n)", new Object[]{Long.valueOf(n)});
        }

        long result = delegate.skip(n);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "skip(n)", Long.valueOf(result));
        }
        return result;
    }

}
