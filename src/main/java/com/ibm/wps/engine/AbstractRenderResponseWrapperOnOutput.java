package com.ibm.wps.engine;

import com.ibm.wps.state.logging.Helper;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.RenderResponse;
import javax.portlet.filter.RenderResponseWrapper;

/**
 * This is an abstract implementation of a render response wrapper that writes its output to a
 * stream or writer created by the subclass. Implementations must override the methods
 * {@link #createOutputStream()} and {@link #createWriter()} to implement their specific logic.
 */
public abstract class AbstractRenderResponseWrapperOnOutput extends RenderResponseWrapper implements Closeable {

    /**
     * Print writer that turns flush and close into marks on the enclosing render response. The
     * underlying writer is neither flushed nor closed by these calls.
     */
    private final class ResponsePrintWriter extends PrintWriter {

        private boolean bIsClosed = false;

        @SuppressWarnings("synthetic-access")
        public ResponsePrintWriter(final Writer aWriter) {
            super(aWriter, false);
        }

        @SuppressWarnings("synthetic-access")
        @Override
        public void close() {
            // A second flush or close after close throws here, before any state changes.
            sanityCheck();
            isCommitted = true;
            bIsClosed = true;
            if (bIsLogging) {
                // Captures the calling stack only when FINER logging is on for this instance.
                final Exception trace = new Exception("Close should not be called on this print writer.");
                TRACE_LOGGER.log(LOG_LEVEL, trace.getMessage(), trace);
            }
        }

        @SuppressWarnings("synthetic-access")
        @Override
        public void flush() {
            sanityCheck();
            isCommitted = true;
            if (bIsLogging) {
                final Exception trace = new Exception("Flush should not be called on this print writer.");
                TRACE_LOGGER.log(LOG_LEVEL, trace.getMessage(), trace);
            }
        }

        /**
         * Fails if either this writer or the enclosing response has been closed.
         */
        private final void sanityCheck() {
            if (bIsClosed)
                throw new IllegalStateException("Method must not be called on a closed writer.");
            AbstractRenderResponseWrapperOnOutput.this.sanityCheck();
        }

        /** {@inheritDoc} */
        @SuppressWarnings("synthetic-access")
        @Override
        public void write(final char[] aBuffer, final int aOffset, final int aSize) {
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "[{0}:{1}] -> [{2}]", new Object[] { Integer.valueOf(aOffset), Integer.valueOf(aSize),
                        String.valueOf(aBuffer, aOffset, aSize) });
            }
            super.write(aBuffer, aOffset, aSize);
        }

        /** {@inheritDoc} */
        @SuppressWarnings("synthetic-access")
        @Override
        public void write(final int aChar) {
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "[{0}]", Integer.valueOf(aChar));
            }
            super.write(aChar);
        }

        /** {@inheritDoc} */
        @SuppressWarnings("synthetic-access")
        @Override
        public void write(final String aBuffer, final int aOffset, final int aSize) {
            if (bIsLogging) {
                // The end index is offset plus size, so offset 0 and size 5 log the first five
                // characters.
                LOGGER.log(LOG_LEVEL, "[{0}:{1}] -> [{2}]", new Object[] { Integer.valueOf(aOffset), Integer.valueOf(aSize),
                        aBuffer.substring(aOffset, aOffset + aSize) });
            }
            super.write(aBuffer, aOffset, aSize);
        }
    }

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    private static final boolean DEBUG = false;

    /** The default size used for buffers. */
    public static final int DEFAULT_BUFFER_SIZE = 1024;

    private static final String LOG_CLASS = AbstractRenderResponseWrapperOnOutput.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    @SuppressWarnings("unused")
    private static AtomicLong objectCount = new AtomicLong();

    private static final boolean SHOW_WARNING = false;

    /**
     * Separate logger name, so the flush and close traces can be switched on independently.
     */
    protected static final Logger TRACE_LOGGER = Logger.getLogger(ResponsePrintWriter.class.getName());

    private boolean bIsClosed;

    /**
     * Fixed at construction, so later log-level changes apply only to new wrappers.
     */
    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    private int bufferSize;

    private Closeable closeable;

    /**
     * Set only by flushBuffer or the inner writer, never cleared.
     */
    private boolean isCommitted;

    private OutputStream outputStream;

    private Thread owningThread;

    private PrintWriter printWriter;

    /**
     * Creates a new wrapper for the given response.
     * 
     * @param aResponse The response that we use as fallback.
     */
    protected AbstractRenderResponseWrapperOnOutput(final RenderResponse aResponse) {
        super(aResponse);
        // Only evaluated with -ea. The superclass constructor already receives the response first.
        assert aResponse != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "AbstractRenderResponseWrapperOnOutput(aResp)");
        }
        bIsClosed = false;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "AbstractRenderResponseWrapperOnOutput(aResp)");
        }
    }

    /**
     * {@inheritDoc}.
     * <p>
     * This method closes the response and releases all resources associated with the output.
     */
    public void close() throws IOException {
        // With assertions off, sanityCheck still rejects a repeated close.
        assert !bIsClosed;
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "close()");
        sanityCheck();

        // Set before closing. If the resource close throws, the wrapper remains closed and its
        // references are not cleared.
        bIsClosed = true;
        if (closeable != null) {
            closeable.close();
            closeable = null;
        }
        printWriter = null;
        // The wrapped render response is not replaced here, so calls delegated after close still
        // reach it.
        outputStream = null;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "close()");
    }

    /**
     * This method is tasked with the creation of the underlying output stream. The method is only
     * getting called if the call to {@link #getPortletOutputStream()} will be the first call for
     * stream access. This method will only be called once during it's lifetime.
     * 
     * @return The resulting stream to be used, never <code>null</code>.
     * @throws IOException In case of any issue.
     */
    protected abstract OutputStream createOutputStream() throws IOException;

    /**
     * This method is tasked with the creation of the underlying writer. The method is only getting
     * called if the call to {@link #getWriter()} will be the first call for printer access. This
     * method will only be called once during it's lifetime.
     * 
     * @return The resulting writer to be used, never <code>null</code>.
     * @throws IOException In case of any issue.
     */
    protected abstract Writer createWriter() throws IOException;

    /** {@inheritDoc} */
    @Override
    public void flushBuffer() throws IOException {
        sanityCheck();
        isCommitted = true;
    }

    /** {@inheritDoc} */
    @Override
    public int getBufferSize() {
        return bufferSize;
    }

    protected Charset getCharset() {
        // Throws if the character encoding is null or names an unsupported charset.
        return Charset.forName(getCharacterEncoding());
    }

    /**
     * Returns the preferred size for output buffers. This is the larger of the buffer size set on
     * this response and the default buffer size.
     * 
     * @return The buffer size to be used.
     */
    protected final int getOutputBufferSize() {
        // For example, a size of 0 gives 1024, and 8192 gives 8192.
        return Math.max(DEFAULT_BUFFER_SIZE, bufferSize);
    }

    /** {@inheritDoc} */
    @Override
    public OutputStream getPortletOutputStream() throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "getPortletOutputStream()");
        sanityCheck();
        if (outputStream == null) {
            // The stream and the writer are mutually exclusive for the lifetime of the response.
            if (printWriter != null)
                throw new IllegalStateException("PrintWriter has already been obtained.");
            // The stream from createOutputStream is returned and closed as is, with no resettable
            // wrapper.
            outputStream = createOutputStream();
            closeable = outputStream;
            if (bIsLogging)
                LOGGER.log(LOG_LEVEL, "Creates a new output stream.");
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "getPortletOutputStream()", outputStream.getClass());
        return outputStream;
    }

    /** {@inheritDoc} */
    @Override
    public PrintWriter getWriter() throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "getWriter()");
        sanityCheck();
        if (printWriter == null) {
            if (outputStream != null)
                throw new IllegalStateException("OutputStream has already been obtained.");
            final Writer writer = createWriter();
            // A ResponsePrintWriter without autoflush. close() closes the underlying writer, not
            // this PrintWriter.
            printWriter = new ResponsePrintWriter(writer);
            closeable = writer;
            if (bIsLogging)
                LOGGER.log(LOG_LEVEL, "Created a new print writer.");
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "getWriter()", printWriter.getClass());
        return printWriter;
    }

    /**
     * This implementation checks if this response has been flagged as committed or if the wrapped
     * response is committed.
     */
    @Override
    public boolean isCommitted() {
        // True if this wrapper was flushed or the wrapped render response is committed.
        return isCommitted || super.isCommitted();
    }

    /** {@inheritDoc} */
    @Override
    public void resetBuffer() {
        // Only checks the rules; no buffered content is dropped here.
        sanityCheck();
        if (isCommitted())
            throw new IllegalStateException("Response already committed");
    }

    /**
     * This method checks that the current response is not closed.
     * 
     * @throws IllegalStateException In case the response has been closed.
     */
    private final void sanityCheck() {
        if (bIsClosed)
            throw new IllegalStateException("Method must not be called on a closed response.");
    }

    /** {@inheritDoc} */
    @Override
    public void setBufferSize(final int aSize) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "setBufferSize(aSize)", new Object[] { Integer.valueOf(aSize) });
        // No range check is made. The 1024 minimum is applied only in getOutputBufferSize.
        bufferSize = aSize;
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "setBufferSize(aSize)");
    }

    /** Returns a string representation of the object. */
    @Override
    public String toString() {
        return super.toString() + " wrapping " + getResponse();
    }

    /**
     * This method returns a textual description of the output stream.
     * 
     * @param aResource The stream to be represented.
     * @return The resulting string representation.
     */
    protected String toString(final OutputStream aResource) {
        return Helper.toString(aResource);
    }

    /**
     * This method returns a textual description of the writer.
     * 
     * @param aResource The writer to be represented.
     * @return The resulting string representation.
     */
    protected String toString(final Writer aResource) {
        return Helper.toString(aResource);
    }
}
