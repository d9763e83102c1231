package com.ibm.wps.resolver.servlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.LeafInputStream;

/**
 * Implementation of an input stream that does not decode the http stream,
 * in other words does not wrap or decode an http stream.
 */
public class UncompressedRequestStream extends ResettableRequestStream {

    /**
     * Constant holding the copyright statement
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The logger.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger( UncompressedRequestStream.class );

    /**
     * The logging level.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Initializes the instance.
     *
     * @param inputStream The leaf stream.
     * @param pool The pool.
     */
    private UncompressedRequestStream (LeafInputStream inputStream, ObjectPool pool) {
        // The same leaf stream fills both superclass slots, since no decoding stream sits in front
        // of the raw data.
        super(inputStream, inputStream, pool);
    }

    /**
     * Initializes the instance with a common raw data stream.
     *
     * @param pool The pool.
     */
    public UncompressedRequestStream (ObjectPool pool) {
        // Every instance gets its own new LeafInputStream; only the pool is supplied by the
        // caller.
        this(new LeafInputStream(), pool);
    }

}

// End of file.
