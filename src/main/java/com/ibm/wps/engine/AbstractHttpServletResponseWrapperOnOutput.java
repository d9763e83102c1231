package com.ibm.wps.engine;

import com.ibm.wps.engine.phases.util.NullHttpServletResponse;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.servlet.ResettableServletOutputStream;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * This is an abstract implementation of a servlet response wrapper that writes its output to a
 * stream or writer created by the subclass. Implementations must override the methods
 * {@link #createOutputStream()} and {@link #createWriter()} to implement their specific logic.
 */
public abstract class AbstractHttpServletResponseWrapperOnOutput extends HttpServletResponseWrapper implements
        Closeable {

    /**
     * Print writer that turns flush and close into marks on the enclosing response. The underlying
     * writer is neither flushed nor closed by these calls. Writes are logged at FINER.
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
            // Runs first, so calling flush or close after close throws instead of marking the
            // response again.
            sanityCheck();
            // From here on, isCommitted() reports true and resetBuffer throws.
            isCommitted = true;
            bIsClosed = true;
            if (bIsLogging) {
                // The stack trace shows which caller flushed or closed. It is only built when
                // FINER logging is enabled for this instance.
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
         * Checks this writer first, then the enclosing response. Both checks throw
         * IllegalStateException.
         */
        private final void sanityCheck() {
            if (bIsClosed)
                throw new IllegalStateException("Method must not be called on a closed writer.");
            AbstractHttpServletResponseWrapperOnOutput.this.sanityCheck();
        }

        /** {@inheritDoc} */
        @SuppressWarnings("synthetic-access")
        @Override
        public void write(final char[] aBuffer, final int aOffset, final int aSize) {
            // The logged copy of the characters is only built when logging is on, so normal writes
            // pay no copying cost.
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
                // substring takes an end index, so offset 2 and size 3 log the characters at
                // positions 2 to 4.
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

    private static final String LOG_CLASS = AbstractHttpServletResponseWrapperOnOutput.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    @SuppressWarnings("unused")
    private static AtomicLong objectCount = new AtomicLong();

    private static final boolean SHOW_WARNING = false;

    /**
     * Named after the inner writer class, so flush and close traces can be enabled separately from
     * LOGGER.
     */
    protected static final Logger TRACE_LOGGER = Logger.getLogger(ResponsePrintWriter.class.getName());

    private boolean bIsClosed;

    /**
     * Evaluated once per instance at construction. Changing the log level later does not affect
     * wrappers that already exist.
     */
    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Zero until setBufferSize is called, in which case getOutputBufferSize yields 1024.
     */
    private int bufferSize;

    private Closeable closeable;

    /**
     * Local commit flag, set by flushBuffer or the inner writer and never cleared. It is combined
     * with the wrapped response in isCommitted().
     */
    private boolean isCommitted;

    private ServletOutputStream outputStream;

    private Thread owningThread;

    private PrintWriter printWriter;

    /**
     * Creates a new wrapper for the given servlet response.
     * 
     * @param aResponse The servlet response that we use as fallback.
     */
    protected AbstractHttpServletResponseWrapperOnOutput(final HttpServletResponse aResponse) {
        super(aResponse);
        // Only checked when assertions are enabled. The wrapper superclass already rejects a null
        // response.
        assert aResponse != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "AbstractHttpServletResponseWrapperOnOutput(aResp)");
        }
        bIsClosed = false;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "AbstractHttpServletResponseWrapperOnOutput(aResp)");
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * This method closes the response and releases all resources associated with the output. The
     * wrapper gets disabled by setting the underlying fallback response to the
     * {@link NullHttpServletResponse} implementation.
     */
    public void close() throws IOException {
        // Without -ea the assertion is skipped, but sanityCheck below still makes a second close
        // throw.
        assert !bIsClosed;
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "close()");
        sanityCheck();

        // Set before the resource is closed. If closeable.close() throws, the wrapper stays closed
        // but keeps its stream, writer and original response references.
        bIsClosed = true;
        if (closeable != null) {
            closeable.close();
            closeable = null;
        }
        printWriter = null;
        outputStream = null;
        // Replace the wrapped response so that the original one is no longer
        // referenced or used by this wrapper.
        setResponse(NullHttpServletResponse.NULL_RESPONSE);

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "close()");
    }

    /**
     * This method is tasked with the creation of the underlying output stream. The method is only
     * getting called if the call to {@link #getOutputStream()} will be the first call for stream
     * access. This method will only be called once during it's lifetime.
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
        // Charset.forName throws for a null or unknown encoding name, so this fails if no usable
        // character encoding is set.
        return Charset.forName(getCharacterEncoding());
    }

    /**
     * Returns the preferred size for output buffers. This is the larger of the buffer size set on
     * this response and the default buffer size.
     * 
     * @return The buffer size to be used.
     */
    protected final int getOutputBufferSize() {
        // For example, a size of 0, 512 or -1 gives 1024, and 4096 gives 4096.
        return Math.max(DEFAULT_BUFFER_SIZE, bufferSize);
    }

    /** {@inheritDoc} */
    @Override
    public ServletOutputStream getOutputStream() throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "getOutputStream()");
        sanityCheck();
        if (outputStream == null) {
            // Only one of stream or writer may be obtained per response. Asking for the other kind
            // throws.
            if (printWriter != null)
                throw new IllegalStateException("PrintWriter has already been obtained.");
            // createOutputStream runs only once, because outputStream stays non-null until close.
            final ResettableServletOutputStream stream = new ResettableServletOutputStream();
            stream.reset(createOutputStream());
            outputStream = stream;
            // close() closes the resettable wrapper rather than the stream returned by
            // createOutputStream.
            closeable = stream;
            if (bIsLogging)
                LOGGER.log(LOG_LEVEL, "Creates a new output stream.");
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "getOutputStream()", outputStream.getClass());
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
            // The PrintWriter has no autoflush. close() closes the writer from createWriter
            // directly, not this PrintWriter.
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
     * 
     * @see javax.servlet.ServletResponse#isCommitted()
     */
    @Override
    public boolean isCommitted() {
        // Committed if either this wrapper was flushed or the wrapped response reports committed.
        return isCommitted || super.isCommitted();
    }

    /** {@inheritDoc} */
    @Override
    public void resetBuffer() {
        // Discards nothing itself; it only enforces the not-closed and not-committed rules.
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
        // Accepts any value, including negative ones or values set after output was obtained.
        // getOutputBufferSize applies the 1024 minimum.
        bufferSize = aSize;
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "setBufferSize(aSize)");
    }

    /** Returns a string representation of the object. */
    @Override
    public String toString() {
        // After close this shows NULL_RESPONSE as the wrapped response.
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
