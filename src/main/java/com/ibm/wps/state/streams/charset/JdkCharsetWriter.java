package com.ibm.wps.state.streams.charset;

import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Supports buffered writing to a stream in a given charset.
 */
public class JdkCharsetWriter extends ResettableWriter {
    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Example Vendor Corp. 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract "
            + "with Example Vendor Corp.";
    /** Class unique identifier, for logging. */
    private static final String LOG_CLASS = JdkCharsetWriter.class.getCanonicalName();
    /** Log level. */
    private static final Level LOG_LEVEL = Level.FINER;
    /** Logger instance specifically dedicated to this component. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Flag indicating whether the debug mode is set. To avoid blocking a thread with the
     * synchronized access to the logger, we adopt a snapshot approach of the logger state.
     * The state (bIsLogging) of this instance is refreshed in the {@link #reset(Writer)}
     * method.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /**
     * The maximum buffer expected size.
     */
    private final int bufferSize;
    /** Charset that applies to this writer. */
    private final Charset charset;
    /** Delegated layer performing the binary operations. */
    private final ResettableOutputStream delegate;
    /** Buffered writer over the delegate, recreated on each reset. */
    private Writer proxy;
    
    /**
     * Constructs a writer of the specified size over the _out.
     * @param aOut Destination stream.
     * @param aSet Charset used to encode.
     * @param aBufferSize the expected size of char arrays that will be submitted to that OutputStream.
     */
    public JdkCharsetWriter(ResettableOutputStream aOut, Charset aSet, int aBufferSize) {
        // No proxy is created here. reset(Writer) must run before any write or close, or these
        // calls throw NullPointerException.
        final boolean bFine = LOGGER.isLoggable(LOG_LEVEL);
        if (bFine) {
            LOGGER.entering(LOG_CLASS, "JdkCharsetWriter(aOut, aSet, aBufferSize)", new Object[] {
                aSet,
                new Integer(aBufferSize)
            });
        }
        charset = aSet;
        bufferSize = aBufferSize;
        delegate = aOut;
        if (bFine) {
            LOGGER.exiting(LOG_CLASS, "JdkCharsetWriter(aOut, aSet, aBufferSize)");
        }
    }

    /** Handled by a specific proxy. */
    public void close() throws IOException {
        final boolean bFine = bIsLogging;
        if (bFine) {
            LOGGER.entering(LOG_CLASS, "close()");
        }
        try {
            // Closing the BufferedWriter also closes the OutputStreamWriter and through it
            // delegate. The call below then closes delegate a second time.
            proxy.close();
        } finally {
            // The proxy is cleared even if its close throws; writes then fail until the next
            // reset.
            proxy = null;
        }
        // Not reached when proxy.close() throws.
        delegate.close();
        if (bFine) {
            LOGGER.exiting(LOG_CLASS, "close()");
        }
    }


    /**
     * Flushes the buffered characters of the current proxy to the delegate stream.
     * @throws IOException Depends on the delegate output stream.
     */
    public void flush() throws IOException {
        if (proxy != null) {
            proxy.flush();
        }
    }

    /** 
     * Sets a new writer (the recipient to use on flush).<br>
     * @param aStream The target stream.
     * @return The old designation.
     */
    public Writer reset(Writer aStream) throws IOException {
        // Refreshes the logging snapshot once per reset rather than on every write.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(out)");
        }
        // The delegate is reset first so the new OutputStreamWriter wraps the stream in its new
        // state.
        final Writer rc = delegate.reset(aStream);
        // A new encoder and a buffer of bufferSize chars on each reset. Chars still held by the
        // previous proxy are not flushed.
        proxy = new BufferedWriter(new OutputStreamWriter(delegate, charset), bufferSize);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(out)");
        }
        return rc;
    }
    
    /**
     * @see java.io.Writer#write(char[])
     */
    public void write(char[] aBuffer) throws IOException {
        // All writes go to the current proxy. Until the proxy fills, is flushed or is closed,
        // nothing reaches delegate.
        proxy.write(aBuffer);
    }
    
    /**
     * @see java.io.Writer#write(char[], int, int)
     */
    public void write(char[] aBuffer, int aStart, int aLength) throws IOException {
        proxy.write(aBuffer, aStart, aLength);
    }

    /** @see java.io.Writer#write(int) */
    public void write(int aChar) throws IOException {
        proxy.write(aChar);
    }

    /** @see java.io.Writer#write(String) */
    public void write(String aString) throws IOException {
        proxy.write(aString);
    }
    
    /** @see java.io.Writer#write(String, int, int) */
    public void write(String aString, int aStart, int aLength) throws IOException {
        proxy.write(aString, aStart, aLength);
    }

}
