package com.ibm.wps.state.streams.compression;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64OutputStream;

import java.io.IOException;
import java.io.Writer;

/**
 * 
 * Provides compression of data with Base 64 encoding of the output data.
 * 
 * Calls to <code>flush()</code> are ignored; the compressed output is
 * written through the underlying GZIP stream.
 * 
 */
public class CompressedOutputStream extends
        ResettableOutputStreamAdapter implements Compression {

    static private final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static private final Logger LOGGER =
            LogManager.getLogManager().getLogger(CompressedOutputStream.class);

    /**
     * Creates a new <code>CompressedOutputStream</code>.
     * 
     * @param out
     *            The writer where the data is written.
     * @throws IOException
     *             Error creating stream.
     */
    public CompressedOutputStream(ResettableWriter out) throws IOException {
        // Uses DEFAULT_ALPHABET to match the one-argument CompressedInputStream constructor.
        this(out, DEFAULT_ALPHABET);
    }

    /**
     * Creates a new <code>CompressedOutputStream</code>.
     * 
     * @param out
     *            The writer where the data is written.
     * @param alphabet
     *            The Base 64 encoding alphabet.
     * @throws IOException
     *             Error creating the Writer chain.
     */
    public CompressedOutputStream(ResettableWriter out, Base64Alphabet alphabet) throws IOException {
        // This is the reverse of CompressedInputStream. Written bytes are compressed by the GZIP
        // stream first, then Base 64 encoded into the writer. Readers must unwrap in the opposite
        // order with the same alphabet.
        super(new ResettableGZIPOutputStream(
            new Base64OutputStream(out, alphabet)));
    }

    /**
     * Resets the delegate stream to the given writer.
     */
    public Writer reset(Writer out) throws IOException {
        // Points the whole chain at a new destination writer and returns whatever writer the
        // delegate hands back.
        return this.delegate.reset(out);
    }

    /**
     * @see java.io.OutputStream#flush()
     */
    public void flush() throws IOException {
        // Intentionally a no-op: the underlying stream is not flushed
    }

    /**
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    public void write(byte[] b, int off, int len) throws IOException {
        // Writes go straight into the GZIP delegate. Because flush is ignored, output only reaches
        // the writer as that delegate emits it.
        this.delegate.write(b, off, len);
    }

    /**
     * @see java.io.OutputStream#write(byte[])
     */
    public void write(byte[] b) throws IOException {
        this.delegate.write(b);
    }

    /**
     * @see java.io.OutputStream#write(int)
     */
    public void write(int b) throws IOException {
        this.delegate.write(b);
    }

}
