/*
 * Makes closing this writer also close the writer held in the parent's delegate field, after which
 * the parent's own close runs.
 */
package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

/**
 * A sink-type, closing {@link java.io.Writer}.
 */
public class ClosingLeafWriter extends LeafWriter {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ClosingLeafWriter.class);
    protected static final int LOG_LEVEL = 111;
    /**
     * Closes the underlying {@link java.io.Writer}.
     * 
     * @see com.ibm.wps.state.utils.LeafWriter#close()
     */
    public void close() throws IOException {
        try {
            delegate.close();
        } finally {
            // The finally block runs the parent's close even when the delegate fails to close, and
            // that failure is still thrown to the caller.
            super.close();
        }
    }
}
