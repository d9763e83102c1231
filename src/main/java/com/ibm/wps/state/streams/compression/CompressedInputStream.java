package com.ibm.wps.state.streams.compression;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableInputStreamAdapter;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64InputStream;

import java.io.IOException;

/**
 * 
 * Provides decompression of a Base 64 encoded compressed stream of data.
 * 
 */
public class CompressedInputStream extends ResettableInputStreamAdapter
        implements Compression {

    static private final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static private final Logger LOGGER =
        LogManager.getLogManager().getLogger(CompressedInputStream.class);

    /**
     * Creates a new <code>CompressedInputStream</code>.
     * 
     * @param in
     *            The reader for the input data.
     * @throws IOException
     *             Error creating stream.
     */
    public CompressedInputStream(ResettableReader in) throws IOException {
        // Uses DEFAULT_ALPHABET, so this reads what the one-argument CompressedOutputStream
        // constructor writes.
        this(in, DEFAULT_ALPHABET);
    }

    /**
     * Creates a new <code>CompressedInputStream</code>.
     * 
     * @param in
     *            The reader for the input data.
     * @param alphabet
     *            The Base 64 alphabet to use.
     * @throws IOException
     *             Error creating stream.
     */
    public CompressedInputStream(ResettableReader in, Base64Alphabet alphabet) throws IOException {
        // The wrapping order matters. Base 64 text from the reader is decoded to bytes first, and
        // only then inflated by the GZIP stream. The alphabet must be the one used when the data
        // was written, or decoding yields wrong bytes.
        super(new ResettableGZIPInputStream(new Base64InputStream(in, alphabet)));
    }

    /**
     * @see java.io.InputStream#mark(int)
     */
    public void mark(int readlimit) {
        // Marking is whatever the GZIP delegate supports; markSupported reports the delegate's
        // answer.
        this.delegate.mark(readlimit);
    }

    /**
     * @see java.io.InputStream#markSupported()
     */
    public boolean markSupported() {
        return this.delegate.markSupported();
    }

    /**
     * @see java.io.InputStream#read()
     */
    public int read() throws IOException {
        return this.delegate.read();
    }

    /**
     * @see java.io.InputStream#read(byte[])
     */
    public int read(byte[] b) throws IOException {
        return this.delegate.read(b);
    }

    /**
     * @see java.io.InputStream#read(byte[], int, int)
     */
    public int read(byte[] b, int off, int len) throws IOException {
        return this.delegate.read(b, off, len);
    }

    /**
     * @see java.io.InputStream#reset()
     */
    public synchronized void reset() throws IOException {
        // Repositions the GZIP delegate, so the next read continues from its last mark.
        this.delegate.reset();
    }

    /**
     * @see java.io.InputStream#skip(long)
     */
    public long skip(long n) throws IOException {
        return this.delegate.skip(n);
    }

}
