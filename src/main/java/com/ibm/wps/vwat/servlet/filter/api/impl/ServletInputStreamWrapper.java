/*
 * Adapts a plain InputStream to the ServletInputStream type by passing each read call straight to
 * the wrapped stream, tracing entry and exit when level 112 logging is on. It works only as a
 * blocking stream: it always reports ready, never reports finished, and refuses a read listener.
 */
package com.ibm.wps.vwat.servlet.filter.api.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletInputStream;

/**
 * Wrapper exposing a plain input stream as a servlet input stream
 *
 */
public class ServletInputStreamWrapper extends ServletInputStream{
    private static final String COPYRIGHT="Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ProxyResponseWrapper.class);

    //The wrapped input stream, exposed as a ServletInputStream
    private InputStream inputStream = null;

    public ServletInputStreamWrapper(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public int read() throws IOException {
        boolean b = LOGGER.isLogging(112);
        if (b)
            LOGGER.entry(112, "read");

        // Returns the next byte as 0 to 255, or -1 once the wrapped stream is exhausted.
        int readNo = inputStream.read();

        if (b)
            LOGGER.exit(112, "read");

        return readNo;
    }

    @Override
    public int read(byte[] b) throws IOException {
        boolean b2 = LOGGER.isLogging(112);
        if (b2)
            LOGGER.entry(112, "read[byte[]]");

        // Returns the count read into b, or -1 at end of stream.
        int readNo = inputStream.read(b);

        if (b2)
            LOGGER.exit(112, "read[byte[]]");

        return readNo;
    }

    /* --- ServletInputStream: a blocking stream, with no non-blocking reads --- */
    public boolean isFinished() {
        // End of data is signalled only by read returning -1.
        return false;
    }

    public boolean isReady() {
        return true;
    }

    public void setReadListener(final javax.servlet.ReadListener listener) {
        // Rejects any listener, so callers must read synchronously.
        throw new IllegalStateException("No non-blocking reads");
    }
}
