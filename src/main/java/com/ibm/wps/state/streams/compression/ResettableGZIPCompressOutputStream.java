package com.ibm.wps.state.streams.compression;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableOutputStream;

import java.io.IOException;

/**
 * A resettable GZIP compressing output stream.
 */
public class ResettableGZIPCompressOutputStream extends ResettableGZIPOutputStream {

    static public final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static protected final Logger LOGGER = LogManager.getLogManager()
            .getLogger(ResettableGZIPCompressOutputStream.class);

    static protected final int LOG_LEVEL = 111;

    /**
     * Creates a new <code>ResettableGZIPCompressOutputStream</code> object.
     * 
     * @throws IOException
     */
    public ResettableGZIPCompressOutputStream() throws IOException {
        // No methods are overridden, so the GZIP header and trailer come unchanged from
        // ResettableGZIPOutputStream. This differs from ResettableDeflaterStream, which drops the
        // header.
        super();
    }

    /**
     * Creates a new <code>ResettableGZIPCompressOutputStream</code>.
     * 
     * @param level
     * @throws IOException
     */
    public ResettableGZIPCompressOutputStream(int level) throws IOException {
        super(level);
    }

    /**
     * Creates a new <code>ResettableGZIPCompressOutputStream</code>.
     * 
     * @param out
     * @param level
     * @throws IOException
     */
    public ResettableGZIPCompressOutputStream(ResettableOutputStream out, int level)
            throws IOException {
        // The level and stream pass straight to the superclass; no validation happens here.
        super(out, level);
    }

    /**
     * Creates a new <code>ResettableGZIPCompressOutputStream</code>.
     * 
     * @param out
     * @throws IOException
     */
    public ResettableGZIPCompressOutputStream(ResettableOutputStream out) throws IOException {
        // Uses the superclass's default compression level.
        super(out);
    }

}
