/*
 * Wraps an output stream so that closing this stream also closes the wrapped one. The constructor
 * hands the stream to the parent class, and close first closes the parent's delegate, then runs
 * the parent's own close.
 */
package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A sink-type, closing {@link OutputStream}.
 */
public class ClosingLeafOutputStream extends LeafOutputStream {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ClosingLeafOutputStream.class);
    protected static final int LOG_LEVEL = 111;
    public ClosingLeafOutputStream(OutputStream ostream) {
        super(ostream);
    }

    /**
     * Closes the underlying {@link OutputStream}.
     * 
     * @see com.ibm.wps.state.utils.LeafOutputStream#close()
     */
    public void close() throws IOException {
        try {
            delegate.close();
        } finally {
            // Running the parent's close in finally means it is not skipped when closing the
            // delegate throws, and that exception still reaches the caller.
            super.close();
        }
    }
}
