package com.ibm.wps.engine;

import com.ibm.wps.engine.phases.util.NullHttpServletResponse;
import com.ibm.wps.state.logging.LoggingWriter;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.servlet.ResettableServletOutputStreamOnWriter;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.FilterWriter;
import java.io.IOException;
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
 * This servlet response wrapper is an aggregator for a servlet response. It is
 * used to collect the output from a servlet and store it in a writer.
 */

public class HttpServletResponseWrapperOnWriter extends HttpServletResponseWrapper implements Closeable {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * The debug flag.
     */
    private static final boolean DEBUG = false;

    /**
     * The minimum buffer size used for the output stream.
     */
    public static final int DEFAULT_BUFFER_SIZE = 1024;

    /**
     * This is the specialized response print writer. Closing or flushing it
     * marks the response as committed without touching the underlying writer;
     * once closed, any further close or flush results in an
     * IllegalStateException.
     */
    private final class ResponsePrintWriter extends PrintWriter {
        /**
         * The close state of this writer.
         */
        private boolean bIsClosed = false;

        /**
         * Create a new print writer without autoflush.
         * 
         * @param aWriter
         * the associated writer (may be buffered)
         */

        public ResponsePrintWriter(final Writer aWriter) {
            // Autoflush stays off so println never flushes the writer passed in; output reaches it
            // only through ordinary writes.
            super(aWriter, false);
        }

        /**
         * Close this wrapper. This does not propagate the closure to the
         * underlying stream; it is designed to prevent inappropriate closure.
         * The close will be recorded so that any subsequent attempts to use the
         * stream will fail.
         */

        public void close() {
            // The check runs before any state changes, so a second close throws
            // IllegalStateException; it also throws once the enclosing response is closed.
            sanityCheck();
            // Only this wrapper's state changes; the writer passed in is neither closed nor
            // flushed here.
            isCommitted = true;
            bIsClosed = true;
            if (bIsLogging) {
                // The exception is created only to record the caller's stack trace in the trace
                // log; it is never thrown.
                TRACE_LOGGER.log(LOG_LEVEL, "Close should not be called on this print writer.", new Exception("Close should not be called on this print writer."));
            }
        }

        /**
         * Flush this stream. This reflects the semantics that the wrapped
         * response is committed.
         */

        public void flush() {
            sanityCheck();
            // Nothing is pushed to the underlying writer; the flag only makes isCommitted() report
            // true, after which resetBuffer throws.
            isCommitted = true;
            if (bIsLogging) {
                TRACE_LOGGER.log(LOG_LEVEL, "Flush should not be called on this print writer.", new Exception("Flush should not be called on this print writer."));
            }
        }

        /**
         * Hands text still held by the BufferedWriter to the target writer, which itself is
         * not flushed.
         */

        private void flushTarget() throws IOException {
            if (out instanceof BufferedWriter)
                out.flush();
        }

        /**
         * Throw an IllegalStateException if this writer or the enclosing
         * response has been closed.
         */

        private final void sanityCheck() {
            // The writer's own closed state is checked first, then the enclosing response's.
            if (bIsClosed)
                throw new IllegalStateException("Method must not be called on a closed writer.");
            HttpServletResponseWrapperOnWriter.this.sanityCheck();
        }

        /**
         * Write an array of characters to the stream. The range of characters
         * is considered to be a legal range with respect to the number of
         * characters.
         * 
         * @param buf
         * the array to be stored
         * 
         * @param off
         * the offset into the array for the range
         * 
         * @param len
         * the length of the output range
         * 
         * @throws NullPointerException
         * if the character array is <code>null</code>
         * 
         * @throws IndexOutOfBoundsException
         * if <code>off+len</code> causes an overflow of the range
         */

        public void write(char[] buf, int off, int len) {
            if (bIsLogging) {
                // The range is copied into a String only when logging is on; an invalid range then
                // throws here, before super.write is reached.
                LOGGER.log(LOG_LEVEL, "[{0}:{1}] -> [{2}]", new Object[] { Integer.valueOf(off), Integer.valueOf(len), String.valueOf(buf, off, len) });
            }
            super.write(buf, off, len);
        }

        /**
         * Write a single character to the stream.
         * 
         * @param c
         * the character to be written
         */

        public void write(int c) {
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "[{0}]", Integer.valueOf(c));
            }
            super.write(c);
        }

        /*
         * (non-Javadoc)
         * @see java.io.PrintWriter#write(java.lang.String, int, int)
         */

        /**
         * Write a string to the stream.
         * 
         * @param s
         * the string to write
         * 
         * @param off
         * the offset into the string
         * 
         * @param len
         * the length of the substring to write
         * 
         * @throws NullPointerException
         * if the string is <code>null</code>
         * 
         * @throws IndexOutOfBoundsException
         * if the offsets are beyond the legal range
         */

        public void write(String s, int off, int len) {
            if (bIsLogging) {
                // As with the char array variant, substring throws on an invalid range when
                // logging is on.
                LOGGER.log(LOG_LEVEL, "[{0}:{1}] -> [{2}]", new Object[] { Integer.valueOf(off), Integer.valueOf(len), s.substring(off, off + len) });
            }
            super.write(s, off, len);
        }
    }

    /**
     * The class name used for logging.
     */
    private static final String LOG_CLASS = HttpServletResponseWrapperOnWriter.class.getName();

    /**
     * The logging level for this class.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logging instance.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The object counter.
     */
    private static AtomicLong objectCount = new AtomicLong();

    private static final boolean SHOW_WARNING = false;

    /**
     * The tracing log instance.
     */
    protected static final Logger TRACE_LOGGER = Logger.getLogger(ResponsePrintWriter.class.getName());

    /**
     * The logging state. This is true if the logging level is enabled.
     */
    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The close state (for the writer). This is just used for sanity checking.
     */
    private boolean bIsClosed;

    /**
     * The buffer size (0 if no buffer).
     */
    private int bufferSize;

    /**
     * The committed state of this wrapper.
     */
    private boolean isCommitted;

    /**
     * The output writer.
     */
    private Writer out;

    /**
     * The output stream object (lazy allocated).
     */
    private ServletOutputStream outputStream;

    /**
     * The owning thread.
     */
    private Thread owningThread;

    /**
     * The print writer object (lazy allocated).
     */
    private PrintWriter printWriter;

    private ResettableWriter writerProxy;

    /**
     * Create a new servlet response implementation.
     * 
     * @param aWriter
     * the underlying writer
     * 
     * @param aResp
     * the response
     */

    public HttpServletResponseWrapperOnWriter(final Writer aWriter, final HttpServletResponse aResp) {
        super(aResp);
        assert aResp != null;
        assert aWriter != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "HttpServletResponseWrapperOnWriter(aOut, aResp)");
        }

        // This one writer is the target for both getWriter and getOutputStream; close() drops the
        // reference.
        out = aWriter;
        bIsClosed = false;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "HttpServletResponseWrapperOnWriter(aOut, aResp)");
        }
    }

    /**
     * Close this response. This is used to prevent subsequent usage of the
     * response.
     */

    public void close() throws IOException {
        // With assertions disabled, a second close still fails in sanityCheck with
        // IllegalStateException.
        assert !bIsClosed;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()");
        }
        sanityCheck();
        bIsClosed = true;
        if (printWriter != null) {
            ((ResponsePrintWriter) printWriter).flushTarget();
        }
        printWriter = null;
        if (writerProxy != null) {
            writerProxy.close();
            writerProxy = null;
        }
        if (outputStream != null) {
            // The output stream is closed, but the print writer is only flushed and dropped, so
            // the writer given at construction is not closed through it.
            outputStream.close();
            outputStream = null;
        }
        out = null;
        // After close, calls that fall through to the wrapper base class go to NULL_RESPONSE
        // instead of the original response.
        setResponse(NullHttpServletResponse.NULL_RESPONSE);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "close()");
        }
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.ServletResponse#flushBuffer()
     */

    public void flushBuffer() throws IOException {
        sanityCheck();
        // Like ResponsePrintWriter.flush, this only sets the committed flag; nothing is sent to
        // the wrapped response.
        isCommitted = true;
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.ServletResponse#getBufferSize()
     */

    public int getBufferSize() {
        // Returns the value last set, 0 until setBufferSize is called; getOutputStream actually
        // uses at least DEFAULT_BUFFER_SIZE.
        return bufferSize;
    }

    protected Charset getCharset() {
        // Charset.forName throws for a name the JVM does not support; the name comes from the
        // wrapped response.
        return Charset.forName(getCharacterEncoding());
    }

    /**
     * A new leaf writer on every call, wrapped in a LoggingWriter only when FINER logging was
     * enabled at construction.
     */
    protected ResettableWriter getLoggingWriter() throws IOException {
        LeafWriter leafWriter = new LeafWriter();

        if (bIsLogging) {
            return new LoggingWriter(LOGGER, leafWriter);
        }

        return leafWriter;
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.ServletResponse#getOutputStream()
     */

    /**
     * Return the output stream. This will throw an exception if the writer has
     * already been obtained.
     * 
     * @return the servlet output stream
     * 
     * @throws IllegalStateException
     * if the servlet response may not be used
     * 
     * @throws IOException
     * if the stream cannot be allocated
     */

    public ServletOutputStream getOutputStream() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getOutputStream()");
        }
        sanityCheck();
        if (outputStream == null) {
            // Only one of getWriter and getOutputStream may be used per response; asking for the
            // other one throws.
            if (printWriter != null)
                throw new IllegalStateException("PrintWriter has already been obtained.");

            ResettableWriter aLoggingWriter = getLoggingWriter();
            // The stream buffer is never below DEFAULT_BUFFER_SIZE: bufferSize 0 gives 1024, 4096
            // gives 4096.
            ResettableServletOutputStreamOnWriter servletWriter = new ResettableServletOutputStreamOnWriter(aLoggingWriter, getCharset(), Math.max(DEFAULT_BUFFER_SIZE, bufferSize));
            servletWriter.reset(out);
            outputStream = servletWriter;
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "Creates a new output stream.");
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getOutputStream()", outputStream.getClass());
        }
        return outputStream;
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.ServletResponse#getWriter()
     */

    /**
     * Return a print writer for this stream.
     * 
     * @return the print writer for this stream
     * 
     * @throws IllegalStateException
     * if a servlet output stream has been obtained
     * 
     * @throws IOException
     * if the print writer cannot be allocated
     */

    public PrintWriter getWriter() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getWriter()");
        }
        sanityCheck();
        if (printWriter == null) {
            if (outputStream != null)
                throw new IllegalStateException("OutputStream has already been obtained.");
            // Only a positive size adds a BufferedWriter; 0 or a negative value writes straight to
            // out. The size is read once, when the writer is first created.
            if (bufferSize > 0) {
                printWriter = new ResponsePrintWriter(new BufferedWriter(new FilterWriter(out) {
                    public void flush() {
                        // the target writer is left unflushed, as by ResponsePrintWriter.flush
                    }
                }, bufferSize));
            } else {
                printWriter = new ResponsePrintWriter(out);
            }
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "Created a new print writer.");
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getWriter()", printWriter.getClass());
        }
        return printWriter;
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.ServletResponse#isCommitted()
     */

    public boolean isCommitted() {
        // Committed if this wrapper was flushed or closed, or the wrapped response itself reports
        // committed.
        return isCommitted || super.isCommitted();
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.ServletResponse#resetBuffer()
     */

    public void resetBuffer() {
        sanityCheck();
        // No data is discarded; the method only enforces that a reset is illegal once committed.
        if (isCommitted())
            throw new IllegalStateException("Response already committed");
    }

    /**
     * Check for closure and throw an illegal state exception if this response
     * has been closed.
     */

    private final void sanityCheck() {
        if (bIsClosed)
            throw new IllegalStateException("Method must not be called on a closed response.");
    }

    /**
     * Set the buffer size for this writer. This should be called before any
     * streams are allocated.
     * 
     * @param bufferSize
     * the buffer size for output streams
     */

    public void setBufferSize(int bufferSize) {
        // No range check. It affects only a writer or stream created after the call; a negative
        // value means unbuffered in getWriter and DEFAULT_BUFFER_SIZE in getOutputStream.
        this.bufferSize = bufferSize;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */

    public String toString() {
        return super.toString() + " wrapping " + getResponse();
    }
}
