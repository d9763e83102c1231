package com.ibm.wps.state.utils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * NullOutputStream is an output stream that discards everything
 * written to it.
 *
 */
public class NullOutputStream extends OutputStream {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Shared instance of the NullOutputStream.
     */
    public static final OutputStream SINGLETON = new NullOutputStream();

    /**
     * Close and flush have no effect and the stream keeps no state, so the shared SINGLETON can be
     * handed to any number of callers.
     */
    public void close() throws IOException {
        // NO OP
    }

    public void flush() throws IOException {
        // NO OP
    }

    // -- OutputStream overrides --

    public void write(byte[] buf, int off, int len) throws IOException {
        // Do nothing.
    }

    /**
     * Arguments are not checked, so even a null array is accepted without error.
     */
    public void write(byte[] buf) throws IOException {
        // Do nothing.
    }

    public void write(int b) throws IOException {
        // Do nothing.
    }
}
