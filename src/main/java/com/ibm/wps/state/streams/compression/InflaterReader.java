package com.ibm.wps.state.streams.compression;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableReaderAdapter;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.charset.CharsetReader;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Provides decompression and Unicode character decoding.
 */
public class InflaterReader extends ResettableReaderAdapter
        implements Compression, DebugParser {

    static private final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static private final Logger LOGGER = LogManager.getLogManager().getLogger(InflaterReader.class);

    /**
     * 
     * @param reader
     * @param charset
     * @param alphabet
     * @param level
     * @return The head of the reader chain
     * @throws IOException
     */
    static protected ResettableReader constructChain(
            ResettableReader reader,
            Charset charset,
            Base64Alphabet alphabet,
            int level) throws IOException {
        // This mirrors the DeflaterWriter chain in reverse. Base 64 text is decoded to bytes,
        // inflated by ResettableInflaterStream, then decoded into characters. The charset and
        // alphabet must match the writer's, or decoding fails or produces wrong characters.
        return CharsetReader.newInstance(
            new ResettableInflaterStream(new Base64InputStream(reader, alphabet), level),
            charset,
            level);
    }

    /**
     * 
     * @param reader 
     *            The reader for the compressed data.
     * @param charset 
     *            The <code>Charset</code> to use for decoding the characters
     * @param alphabet The Base 64 Alphabet to use
     * @param level The compression level to use
     * @throws IOException
     *             Error creating chain
     */
    public InflaterReader(
        ResettableReader reader,
        Charset charset,
        Base64Alphabet alphabet,
        int level) throws IOException {
        // The chain is built before the adapter exists; every read forwards to its head.
        super(constructChain(reader, charset, alphabet, level));
    }

    /**
     * @param reader 
     *            The compressed data reader.
     * @param level The compression level to use
     * @throws IOException
     *             Error creating chain
     */
    public InflaterReader(ResettableReader reader, int level)
            throws IOException {
        // Uses DEFAULT_CHARSET and DEFAULT_ALPHABET, matching DeflaterWriter's defaults.
        this(reader, DEFAULT_CHARSET, DEFAULT_ALPHABET, level);
    }

    /**
     * @see com.ibm.wps.state.streams.ResettableReaderAdapter#read(char[],
     *      int, int)
     */
    public int read(char[] chars, int offset, int length) throws IOException {
        // Returns the delegate's count directly, so end of stream arrives as -1 just as the chain
        // reports it.
        return this.delegate.read(chars, offset, length);
    }

    /**
     * @see com.ibm.wps.state.streams.ResettableReaderAdapter#read()
     */
    public int read() throws IOException {
        // Single-character reads also go through the chain head, with no local buffering here.
        return this.delegate.read();
    }

    /**
     * @see com.ibm.wps.state.streams.ResettableReaderAdapter#read(char[])
     */
    public int read(char[] chars) throws IOException {
        return this.delegate.read(chars);
    }

}
