package com.ibm.utilities.streams;

import java.io.IOException;
import java.io.Reader;
import java.nio.CharBuffer;
import java.nio.channels.Channel;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <CODE>LeafReader</CODE> is a {@link ResettableReader} object which forwards
 * every operation to an underlying {@link Reader}, logging entry and exit of
 * each call. Closing only releases the reference to the underlying reader, so
 * the object can be reused by calling {@link #reset(Reader)}.
 * 
 * @param <T>
 *            the type of input consumed by this object
 * 
 * @see ResettableReader
 * @see Reader
 */
public class LeafReader<T extends Reader> extends ResettableReader<T> implements
        Channel {

    /** The class name, for logging. */
    private static final String LOG_CLASS = LeafReader.class.getName();

    /** Debug logging level. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** Class-level logger for debugging. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** The underlying reader; <code>null</code> while closed. */
    private T delegate;

    /**
     * Helper method for handling default (non-<code>null</code>) cases.
     * 
     * @param <T>
     *            the type of input consumed by the potential
     *            <CODE>ResettableReader</CODE>
     * @param in
     *            a ResettableReader to be guaranteed to be non-<code>null</code>
     *            for use elsewhere
     * @return <code>in</code>, if <code>in != null</code>, else returns a new
     *         <CODE>LeafReader</CODE>
     */
    public static final <T extends Reader> ResettableReader<T> box(
            final ResettableReader<T> in) {
        // The returned LeafReader is closed until reset(T) supplies a reader. Reading from it
        // before then throws NullPointerException.
        return (in != null) ? in : new LeafReader<T>();
    }

    /** Holds information as to whether or not we should attempt to log. */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Releases the reference to the underlying reader without closing it,
     * marking this <CODE>LeafReader</CODE> as closed.
     * 
     * @throws IOException
     *             Never. Guaranteed not to be thrown.
     */
    @Override
    public void close() throws IOException {
        // bIsLogging is fixed at construction and updated only by reset(T).
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()");
        }

        // The underlying reader stays open. Its owner, the caller of reset(T), must close it.
        // Repeated close() calls are harmless.
        delegate = null;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "close()");
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean isOpen() {
        // Open means a reader has been attached by reset(T) and close() has not been called since.
        return delegate != null;
    }

    /** {@inheritDoc} */
    @Override
    public void mark(int readAheadLimit) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "mark(readAheadLimit)",
                    new Object[] { Integer.valueOf(readAheadLimit) });
        }

        // While closed the delegate is null, so this and every other forwarding call fails with
        // NullPointerException, not IOException.
        delegate.mark(readAheadLimit);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "mark(readAheadLimit)");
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
            LOGGER.exiting(LOG_CLASS, "markSupported()", Boolean
                    .valueOf(result));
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
            LOGGER.exiting(LOG_CLASS, "read()", Integer
                    .valueOf(result));
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public int read(final char[] cbuf) throws IOException {
        // The assertion is checked only with -ea. Otherwise a null cbuf fails at cbuf.length when
        // logging, or in the delegate when not.
        assert cbuf != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "read(cbuf)",
                    new Object[] { Integer.valueOf(cbuf.length) });
        }

        // This calls delegate.read(cbuf) directly rather than the inherited read(cbuf, 0,
        // cbuf.length), so the delegate sees the caller's form of the call.
        int result = delegate.read(cbuf);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "read(cbuf)", Integer
                    .valueOf(result));
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public int read(final char[] cbuf, final int off, final int len)
            throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "read(cbuf, off, len)",
                    new Object[] { Integer.valueOf(off),
                            Integer.valueOf(len) });
        }

        int result = delegate.read(cbuf, off, len);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "read(cbuf, off, len)",
                    Integer.valueOf(result));
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public int read(final CharBuffer buffer) throws IOException {
        if (bIsLogging) {
            // Only the call is logged, not the buffer's position or contents.
            LOGGER.entering(LOG_CLASS, "read(target)");
        }

        int result = delegate.read(buffer);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "read(target)", Integer
                    .valueOf(result));
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public boolean ready() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "ready()");
        }

        boolean result = delegate.ready();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "ready()", Boolean
                    .valueOf(result));
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public void reset() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset()");
        }

        // This is the Reader mark/reset on the delegate, distinct from reset(T), which attaches a
        // new reader.
        delegate.reset();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset()");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void reset(final T delegate) throws IOException {
        // These assertions only run with -ea. Without them, a null reader is stored and an open
        // reader is replaced without being closed.
        assert delegate != null;
        assert this.delegate == null;

        // The level is re-read so that an instance reused after a logging change picks up the
        // current level.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(in)",
                    new Object[] { delegate });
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
            LOGGER.entering(LOG_CLASS, "skip(n)",
                    new Object[] { Long.valueOf(n) });
        }

        long result = delegate.skip(n);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "skip(n)", Long
                    .valueOf(result));
        }
        return result;
    }

}
