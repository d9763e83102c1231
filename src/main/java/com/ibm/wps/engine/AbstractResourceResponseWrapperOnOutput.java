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

import javax.portlet.ResourceResponse;
import javax.portlet.filter.ResourceResponseWrapper;

/**
 * Wraps a {@link ResourceResponse} and hands out an output stream or a writer that sub classes create.
 * <p>
 * To create server specific implementations you have to subclass this class and implement
 * the abstract methods.
 */
public abstract class AbstractResourceResponseWrapperOnOutput
    extends ResourceResponseWrapper
    implements Closeable
{

    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 "
        + "and 5655-Y16, (C) Copyright Acme Systems 2001, 2014 - All Rights reserved." + " US Government Users Restricted "
        + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with Acme Systems.";

    /** Enable output of debug messages. */
    private static final boolean DEBUG = false;

    /**
     * The default buffer size.
     */
    public static final int DEFAULT_BUFFER_SIZE = 1024;

    private final class ResponsePrintWriter
        extends PrintWriter
    {

        private boolean bIsClosed = false;

        public ResponsePrintWriter(Writer out) {
            // No automatic flushing, because flushing is reduced to marking the response
            // committed.
            super(out, false);
        }

        /**
         * Flags this writer as closed and marks the response as committed.
         */
        @Override
        public void close() {
            // Only marks state; super.close() is not called, so the wrapped Writer stays open
            // until the outer close() releases it.
            sanityCheck();
            // Committed is set before the closed flag and the trace log, so it holds even when
            // logging is off.
            isCommitted = true;
            bIsClosed = true;
            if (AbstractResourceResponseWrapperOnOutput.this.bIsLogging) {
                TRACE_LOGGER.log(
                    LOG_LEVEL,
                    "Close should not be called on this print writer.",
                    new Exception("Close should not be called on this print writer."));
            }
        }

        /**
         * Marks the response as committed.
         */
        @Override
        public void flush() {
            // Does not call super.flush(), so nothing is pushed to the wrapped Writer here; only
            // the committed flag changes.
            sanityCheck();
            isCommitted = true;
            if (AbstractResourceResponseWrapperOnOutput.this.bIsLogging) {
                TRACE_LOGGER.log(
                    LOG_LEVEL,
                    "Flush should not be called on this print writer.",
                    new Exception("Flush should not be called on this print writer."));
            }
        }

        /**
         * Called by all 'checking' methods to verify that the object is valid.
         * If the object has been closed an IllegalStateException is thrown, as
         * per spcification. No other exceptions or errors should be added to
         * the checks since the checks are performed on every method invocation
         * of the owning streams/writers and extra exception or error throwing
         * will ultimately create a performance bottleneck.
         * 
         * @throws IllegalStateException
         * if state is not valid
         */
        private final void sanityCheck() {
            // Checks this writer first, then the owning response, so a closed response also
            // rejects calls on an open writer.
            if (bIsClosed) {
                throw new IllegalStateException("Method must not be called on a closed writer.");
            }
            AbstractResourceResponseWrapperOnOutput.this.sanityCheck();
        }

        @Override
        public void write(char[] b, int off, int len) {
            // The String copy of the chars is built only when logging is enabled, so the normal
            // write path pays nothing for it.
            if (AbstractResourceResponseWrapperOnOutput.this.bIsLogging) {
                LOGGER.log(
                    LOG_LEVEL,
                    "[{0}:{1}] -> [{2}]",
                    new Object[] { Integer.valueOf(off), Integer.valueOf(len), new String(b, off, len) });
            }
            super.write(b, off, len);
        }

        @Override
        public void write(int c) {
            if (AbstractResourceResponseWrapperOnOutput.this.bIsLogging) {
                LOGGER.log(LOG_LEVEL, "[{0}]", Integer.valueOf(c));
            }
            super.write(c);
        }

        @Override
        public void write(String s, int off, int len) {
            if (AbstractResourceResponseWrapperOnOutput.this.bIsLogging) {
                LOGGER.log(
                    LOG_LEVEL,
                    "[{0}:{1}] -> [{2}]",
                    new Object[] { Integer.valueOf(off), Integer.valueOf(len), s.substring(off, off + len) });
            }
            super.write(s, off, len);
        }
    }

    /** Name of class for logging. */
    private static final String LOG_CLASS = AbstractResourceResponseWrapperOnOutput.class.getName();

    /** Log level for function entry */
    private static final Level LOG_LEVEL = Level.FINER;

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(AbstractResourceResponseWrapperOnOutput.LOG_CLASS);

    /** How many objects of this class exists. */
    private static AtomicLong objectCount = new AtomicLong();

    /** Display warnings in debug mode. */
    private static final boolean SHOW_WARNING = false;

    /**
     * Initialize print writer based logging tracer.
     */
    protected static final Logger TRACE_LOGGER = Logger.getLogger(ResponsePrintWriter.class.getName());

    /** Whether this response has been closed or not. */
    private boolean bIsClosed;

    /** Shorted for the enabled check. */
    private final boolean bIsLogging;

    /** Size of buffer specified for underlying stream or writer. */
    private int bufferSize;

    /** Underlying stream or writer. */
    private Closeable closeable;

    /**
     * Whether the response is committed or not, tracked locally.
     */
    private boolean isCommitted;

    /** Response stream realized in servlet environment or portlet wrapper. */
    private OutputStream outputStream;

    /**
     * Thread that uses this object.
     */
    private Thread owningThread;

    /** Response writer realized in servlet environment or portlet wrapper. */
    private PrintWriter printWriter;

    /**
     * Constructor.
     * 
     * @param aResp
     * The response to forward the output to.
     */
    protected AbstractResourceResponseWrapperOnOutput(ResourceResponse aResp) {
        // bIsLogging is read once here, so later changes to the logger level do not affect this
        // instance.
        super(aResp);
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        assert aResp != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "AbstractResourceResponseWrapperOnOutput(aResp)");
        }
        bIsClosed = false;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "AbstractResourceResponseWrapperOnOutput(aResp)");
        }
    }

    /**
     * Closes this response. If a method is called after this method has been called an IllegalStateException
     * will be thrown, unless specified otherwise;
     * <p>
     * If the underlying stream or writer, in this class they are available as {@link #closeable}, supports a close() method then it
     * will be invoked. Otherwise the implementation should release the underlying stream or
     * writer by setting it to null.
     * 
     * @throws IOException
     * If the response cannot be closed.
     */
    @Override
    public void close()
        throws IOException
    {
        // With assertions on, a second close fails here; without them sanityCheck throws an
        // IllegalStateException instead.
        assert !bIsClosed;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()");
        }
        sanityCheck();
        // The closed flag is set before the underlying close, so even if that throws an
        // IOException the response counts as closed and later calls fail.
        bIsClosed = true;
        if (closeable != null) {
            closeable.close();
            // Cleared only after a successful close; if close throws, the reference is kept.
            closeable = null;
        }
        // Both handles are dropped so the stream or writer is not handed out again after close.
        printWriter = null;
        outputStream = null;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "close()");
        }
    }

    /**
     * Returns an output stream realized by current server specific implementation.
     * 
     * @return The output stream, never null.
     * @throws IOException
     * If the output stream can not be created.
     */
    protected abstract OutputStream createOutputStream()
        throws IOException;

    /**
     * Returns an writer realized by current server specific implementation.
     * 
     * @return The writer, never null.
     * @throws IOException
     * If the writer can not be created.
     */
    protected abstract Writer createWriter()
        throws IOException;

    /**
     * Marks the response as committed.
     * 
     * @throws IOException
     * If the writer can not be flushed.
     */
    public void flushBuffer()
        throws IOException
    {
        sanityCheck();
        isCommitted = true;
    }

    /**
     * Returns the buffer size.
     * 
     * @return The buffer size.
     */
    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * Returns the character set used for the response.
     * 
     * @return The character set, never null.
     */
    protected Charset getCharset() {
        // Charset.forName throws an IllegalArgumentException when the encoding is null and an
        // exception for an unknown name.
        return Charset.forName(getCharacterEncoding());
    }

    /**
     * Returns the buffer size to use for output, at least the default buffer size.
     */
    protected final int getOutputBufferSize() {
        // Never below the default, e.g. 512 gives 1024, 4096 gives 4096 and a negative or unset
        // size gives 1024.
        return Math.max(AbstractResourceResponseWrapperOnOutput.DEFAULT_BUFFER_SIZE, bufferSize);
    }

    /**
     * Returns an output stream for writing binary data.
     * <p>
     * If getWriter has been called previously to this method an IllegalStateException is thrown.
     * 
     * @return The output stream, never null.
     * @throws IOException
     * If the output stream can not be created.
     */
    public OutputStream getPortletOutputStream()
        throws IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getPortletOutputStream()");
        }
        sanityCheck();
        // The same stream is returned on every call, and it is created only once.
        if (outputStream == null) {
            if (printWriter != null) {
                // Stream and writer are mutually exclusive; whichever is obtained first locks out
                // the other.
                throw new IllegalStateException("PrintWriter has already been obtained.");
            }
            // If creation throws, no field has changed yet, so a later call tries again.
            outputStream = createOutputStream();
            // The stream is remembered as the thing to close in close().
            closeable = outputStream;
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "Creates a new output stream.");
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getPortletOutputStream()", outputStream.getClass());
        }
        return outputStream;
    }

    /**
     * Returns a writer for writing character data.
     * <p>
     * If getPortletOutputStream has been called previously to this method an IllegalStateException is thrown.
     * 
     * @return The writer, never null.
     * @throws IOException
     * If the writer can not be created.
     */
    public PrintWriter getWriter()
        throws IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getWriter()");
        }
        sanityCheck();
        if (printWriter == null) {
            if (outputStream != null) {
                throw new IllegalStateException("OutputStream has already been obtained.");
            }
            Writer writer = createWriter();
            // The raw writer, not the PrintWriter wrapper, is kept as the thing close() closes.
            printWriter = new ResponsePrintWriter(writer);
            closeable = writer;
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "Created a new print writer.");
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getWriter()", printWriter.getClass());
        }
        return printWriter;
    }

    /**
     * Determines whether this response has been committed or not.
     * 
     * @return Whether this response has been committed or not.
     */
    @Override
    public boolean isCommitted() {
        // True after flushBuffer or a writer flush or close here, or when the wrapped response
        // says so.
        return isCommitted || super.isCommitted();
    }

    /**
     * Resets the buffer.
     * <p>
     * Only checks that the response has not been committed yet.
     */
    public void resetBuffer() {
        sanityCheck();
        // Discards nothing; only enforces that a reset is refused once the response is committed.
        if (isCommitted()) {
            throw new IllegalStateException("Response already committed");
        }
    }

    /**
     * Called by all 'checking' methods to verify that the object is valid. If the object has been closed an
     * IllegalStateException is thrown, as per spcification. No oter exceptions or errors should be added to the checks
     * since the checks are performed on every method invocation of the owning stream/response and extra exception or
     * error throwing will ultimately create a performance bottleneck.
     */
    private final void sanityCheck() {
        if (bIsClosed) {
            throw new IllegalStateException("Method must not be called on a closed response.");
        }
    }

    /**
     * Sets the buffer size.
     * <p>
     * If this method is called after getWriter or getPortletOutputStream has been called the response shall have
     * undefined behaviour.
     * 
     * @param aSize
     * The size of the buffer.
     */
    public void setBufferSize(int aSize) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setBufferSize(aSize)", new Object[] { Integer.valueOf(aSize) });
        }
        // Only stored; it takes effect through getOutputBufferSize when a subclass creates its
        // stream or writer.
        bufferSize = aSize;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setBufferSize(aSize)");
        }
    }

    /**
     * Overwritten to provide additional debug information.
     * 
     * @return The string representation of the object.
     */
    @Override
    public String toString() {
        return super.toString() + " wrapping " + this.getResponse();
    }

    protected String toString(OutputStream o) {
        return Helper.toString(o);
    }

    protected String toString(Writer aWriter) {
        return Helper.toString(aWriter);
    }
}
