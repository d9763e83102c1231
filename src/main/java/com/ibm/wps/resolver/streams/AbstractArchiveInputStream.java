/*
 * Wraps an input stream as an archive stream, forwarding read, mark, reset, skip and available to
 * it, and clears the reference on close so later reads throw StreamClosedException. The inner
 * EntryImpl gives an archive entry a stream view of the same data. Each of its calls goes to the
 * outer instance, so all entries share the archive's read position. Subclasses report through
 * isEntryOpen whether the current entry may still be read. An entry read therefore passes two
 * checks: the entry's own open state, then the archive's open state.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.wps.state.logging.CloseableLogger;

import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractArchiveInputStream extends com.ibm.portal.resolver.streams.ArchiveInputStream {
    //Source File Header-----------------------------------------------------
    protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, "
        + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All "
        + "Rights reserved. US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    //-----------------------------------------------------------------------
    protected abstract class EntryImpl extends com.ibm.portal.resolver.streams.ArchiveInputStream.Entry {
        /**
         * Checks only the entry state reported by the subclass; the archive-closed check happens
         * afterwards inside the outer method being called.
         */
        protected final void assertOpen() throws IOException {
            if (!AbstractArchiveInputStream.this.isEntryOpen()) {
                // The exception is built with the entry, not the archive, so it identifies which
                // view was used after closing.
                throw new StreamClosedException(this);
            }
        }

        /**
         * Goes through the outer instance's available, so an override there applies; the base
         * version reports what the whole underlying stream has left, not just this entry.
         */
        public int available() throws IOException {
            assertOpen();
            return AbstractArchiveInputStream.this.available();
        }

        @Override
        public void close() throws IOException {
            // Closing an entry that is no longer open throws instead of being ignored, and closing
            // an entry does not close the archive stream.
            assertOpen();
            AbstractArchiveInputStream.this.closeEntry();
        }

        @Override
        public boolean isOpen() {
            return AbstractArchiveInputStream.this.isEntryOpen();
        }

        /**
         * No open check is made because InputStream.mark declares no IOException; the outer mark
         * ignores the call once the archive is closed.
         */
        public void mark(int readlimit) {
            AbstractArchiveInputStream.this.mark(readlimit);
        }

        /**
         * Also unchecked; the answer is false once the archive is closed.
         */
        public boolean markSupported() { return AbstractArchiveInputStream.this.markSupported(); }

        public int read() throws IOException {
            assertOpen();
            return AbstractArchiveInputStream.this.read();
        }

        public int read(byte[] b) throws IOException {
            assertOpen();
            return AbstractArchiveInputStream.this.read(b);
        }

        public int read(byte[] b, int off, int len) throws IOException {
            assertOpen();
            return AbstractArchiveInputStream.this.read(b, off, len);
        }

        public void reset() throws IOException {
            assertOpen();
            AbstractArchiveInputStream.this.reset();
        }

        public long skip(long n) throws IOException {
            assertOpen();
            return AbstractArchiveInputStream.this.skip(n);
        }
    }

    //-----------------------------------------------------------------------
    /*
     * Tracing.
     */
    private static final String LOG_CLASS = AbstractArchiveInputStream.class.getName();
    private static final java.util.logging.Level LOG_LEVEL = java.util.logging.Level.FINER;
    private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(LOG_CLASS);
    /**
     * Read once at construction, so later changes to the log level do not affect tracing for this
     * instance.
     */
    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    //-----------------------------------------------------------------------
    /**
     * Archive input stream.
     */
    private InputStream delegate;

    /**
     * Create a new instance.
     * @param ais Archive input stream.
     *
     * @pre ais != null
     */
    protected AbstractArchiveInputStream(final InputStream ais) {
        super();

        // Only enforced when assertions are on; otherwise a null stream makes the instance start
        // out closed, with isOpen false and every read throwing StreamClosedException.
        assert ais != null;

        delegate = ais;
    }

    //-----------------------------------------------------------------------
    /**
     * Throw if the stream has been closed.
     */
    protected final void assertOpen() throws IOException {
        // A null delegate is the only closed marker, and close is the only method that sets it.
        if (delegate == null) {
            throw new StreamClosedException(this);
        }
    }

    public int available() throws IOException {
        assertOpen();
        return delegate.available();
    }

    //-----------------------------------------------------------------------
    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.ArchiveInputStream#close()
     */
    @Override
    public void close() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()");
            CloseableLogger.logClose();
        }
        // A repeated close does nothing. If the delegate's close throws, the field is not cleared,
        // so isOpen stays true and a later close tries again.
        if (delegate != null) {
            delegate.close();
            delegate = null;
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "close()");
        }
    }

    //-----------------------------------------------------------------------
    protected abstract boolean isEntryOpen();

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.ArchiveInputStream#isOpen()
     */
    @Override
    public boolean isOpen() {
        return delegate != null;
    }

    //-----------------------------------------------------------------------
    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.ArchiveInputStream#mark(int)
     */
    @Override
    public void mark(final int readlimit) {
        // On a closed stream this is a silent no-op, matching the markSupported answer of false.
        if (delegate != null) {
            delegate.mark(readlimit);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.ArchiveInputStream#markSupported()
     */
    @Override
    public boolean markSupported() { return delegate != null ? delegate.markSupported() : false; }

    //-----------------------------------------------------------------------
    public int read() throws IOException {
        // Returns -1 at the end of the underlying stream, following the InputStream contract.
        assertOpen();
        return delegate.read();
    }

    public int read(final byte[] b) throws IOException {
        assertOpen();
        return delegate.read(b);
    }

    public int read(final byte[] b, final int off, final int len) throws IOException {
        assertOpen();
        return delegate.read(b, off, len);
    }

    //-----------------------------------------------------------------------
    public void reset() throws IOException {
        assertOpen();
        // Whether reset works depends on the delegate; InputStream's default reset throws
        // IOException.
        delegate.reset();
    }

    public long skip(final long n) throws IOException {
        assertOpen();
        // May skip fewer than n bytes; the delegate's count is returned unchanged.
        return delegate.skip(n);
    }

    //-----------------------------------------------------------------------
}
