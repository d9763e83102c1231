package com.ibm.wps.resolver.servlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.streams.DeferredResettableOutputStream;
import com.ibm.wps.resolver.streams.DeferredResponseStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedOutputStream;

import java.io.IOException;

/**
 * This is an implementation of a output stream which writes the content data to
 * the output stream provide by the HttpServletResponse without compressing it.
 * 
 * @see java.io.OutputStream
 */
public class UncompressedResponseStream extends ResettableResponseStream {

    /**
     * Constant holding the copyright statement
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The ultimate output stream which writes to the output stream provide by
     * the HttpServletResponse without compressing it.
     */
    private static class LeafStream extends DeferredResponseStream {
    }

    /**
     * The logger.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger( UncompressedResponseStream.class );

    /**
     * The logging level.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * The constructor creates an uncompressed response stream by concatenating
     * a <code>ResettableBufferedOutputStream</code> for <code>LeafStream</code>.
     * 
     * @param inputStream
     *            The leaf stream.
     * @param size
     *            The size of the buffer.
     * @param pool
     *            The pool.
     * @throws IOException
     */
    private UncompressedResponseStream (DeferredResponseStream inputStream, int size, ObjectPool pool) 
    throws IOException {
        // Writes pass through a ResettableBufferedOutputStream of size bytes, then a
        // DeferredResettableOutputStream, before reaching the leaf. The leaf is also handed over
        // on its own as the second argument.
        super(new ResettableBufferedOutputStream(new DeferredResettableOutputStream(inputStream), size),
              inputStream, pool);
        // The logging flag is read once so that entry and exit are logged as a pair. Both come
        // after super() because Java requires that call first, so a failure while building the
        // chain logs nothing.
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "UncompressedResponseStream", Integer.valueOf(size));
        }
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "UncompressedResponseStream");
        }
    }

    /**
     * The construct sequence is as the following:
     * Constructs a LeafStream (a uncompressed stream which writes
     * directly to the output stream provide by the HttpServletResponse). The
     * 1st stream concatenate a <code>ResettableBufferedOutputStream</code> with
     * a LeafStream.
     * 
     * @param size
     *            The size of the buffer.
     * @param pool
     *            The pool.
     * @throws IOException
     */
    public UncompressedResponseStream (int size, ObjectPool pool) throws IOException {
        // Each stream gets a fresh LeafStream, which adds nothing to DeferredResponseStream.
        this(new LeafStream(), size, pool);
    }

}

// End of file.
