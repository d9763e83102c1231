package com.ibm.wps.resolver.servlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.impl.logging.LogFile;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * This response wrapper does not compress any content. The majority of the code
 * in this class is in the parent class <code>DisposableResponseWrapper</code>.
 */
public class UncompressedResponseWrapper extends DisposableResponseWrapper {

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
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            UncompressedResponseWrapper.class );

    /**
     * The logging level.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Initializes the instance.
     *
     * @param response The response to wrap.
     * @param logfile The log file.
     * @param pool The pool.
     * @throws IOException
     * @throws ObjectInstantiationException
     */
    public UncompressedResponseWrapper (HttpServletResponse response, LogFile logfile, ObjectPool<? extends UncompressedResponseStream> pool) 
            throws IOException, ObjectInstantiationException {
        // The pool's element type is bounded to UncompressedResponseStream, and the cast in
        // getResettableResponseStream relies on that.
        super(response, logfile, pool);
    }

    /**
     * Overwrites the get method to cast to the appropriate return type.
     *
     * @return The response stream.
     */
    @Override
    protected UncompressedResponseStream getResettableResponseStream () {
        // Narrowing the return type spares callers a cast. If the superclass returned another
        // stream type, this would throw ClassCastException.
        return (UncompressedResponseStream)super.getResettableResponseStream();
    }

}

// End of file.
