/*
 * Builds charset-encoding writers: the shared SINGLETON's createCharsetWriter wraps the given
 * ResettableOutputStream, charset and buffer size in a new JdkCharsetWriter, with entry and exit
 * logged at FINER when enabled. The returned writer has no buffered proxy until reset(Writer) is
 * called on it, so callers must reset before writing.
 */
package com.ibm.wps.state.streams.charset;

import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;

import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Creates {@link JdkCharsetWriter JdkCharsetWriter} instances.
 */
public class JdkCharsetWriterFactoryImpl implements CharsetWriterFactory {
    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
        + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Example Vendor Corp. 2001, 2012 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication "
        + "or disclosure restricted by GSA ADP Schedule Contract "
        + "with Example Vendor Corp.";
    /** Class unique identifier, for logging. */
    private static final String LOG_CLASS = JdkCharsetWriterFactoryImpl.class.getCanonicalName();
    /** Log level. */
    private static final Level LOG_LEVEL = Level.FINER;
    /** Logger instance specifically dedicated to this component. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /** Singleton pattern. */
    public final static CharsetWriterFactory SINGLETON = new JdkCharsetWriterFactoryImpl();
    /**
     * Each call builds a fresh writer and keeps no reference to it, so two calls with one stream
     * give two independent writers over it.
     */
    public ResettableWriter createCharsetWriter(ResettableOutputStream aOut, Charset aSet, int aBufferSize) {
        // The level is checked once, so entry and exit logs stay paired even if the level changes
        // mid-call.
        final boolean bFine = LOGGER.isLoggable(LOG_LEVEL);
        if (bFine) {
            LOGGER.entering(LOG_CLASS, "createCharsetWriter(aOut, aSet, aBufferSize)", new Object[] {
                aSet,
                new Integer(aBufferSize)
            });
        }
        final ResettableWriter rc = new JdkCharsetWriter(aOut, aSet, aBufferSize);
        if (bFine) {
            // Only the result's class is logged, not the writer itself.
            LOGGER.exiting(LOG_CLASS, "createCharsetWriter(aOut, aSet, aBufferSize)", rc.getClass());
        }
        return rc;
    }
}
