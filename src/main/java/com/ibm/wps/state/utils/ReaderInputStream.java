package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.CharConversionException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * A wrapper for a reader useful for converting a Reader input to an InputStream input.
 */
public class ReaderInputStream
        extends InputStream {
    // copyright statement included into the generated class file
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    // the logger
    private static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(ReaderInputStream.class);


    /**
     * Exposed for subclasses
     */
    protected final Reader in;

    public ReaderInputStream(Reader in) {
        this.in = in;
    }

    public int read()
            throws IOException {
        // Returns one character code per call, or -1 at the end of input, with no charset
        // encoding.
        int c = this.in.read();
        if (c > 0xFF) {
            throw new CharConversionException("Character code " + c + " does not fit in a byte");
        }
        return c;
    }

    public void close()
            throws IOException {
        // Unlike the Leaf classes, this closes the wrapped reader.
        this.in.close();
    }

    public boolean markSupported() {
        // Always false, even if the reader supports marks, because mark and reset are not
        // forwarded.
        return false;
    }

    public int read(byte b[], int off, int len)
            throws IOException {
        // Fills the array through repeated read() calls, one character per slot. Unlike the
        // default InputStream version, an exception after the first slot is not swallowed.
        int i = 0;
        for (int c; i < len && (c = read()) != -1; i++) {
            b[off + i] = (byte) c;
        }
        return i == 0 && len > 0 ? -1 : i;
    }

    public int read(byte b[])
            throws IOException {
        return read(b, 0, b.length);
    }
            
    public long skip(long n)
            throws IOException {
        // Skips characters, not bytes.
        return this.in.skip(n);
    }
}
