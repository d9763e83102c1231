package com.ibm.wps.state.streams.compression;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.streams.charset.CharsetWriter;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Provides compression and Unicode character encoding. The compressed data is
 * Base 64 encoded and written to the destination <code>Writer</code>.
 */
public class DeflaterWriter extends ResettableWriterAdapter
        implements Compression, DebugParser {

    static private final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static private final Logger LOGGER =
        LogManager.getLogManager().getLogger(DeflaterWriter.class);

    /**
     * 
     * @param writer
     *            The destination writer for output data
     * @param charset
     *            The <code>Charset</code> to use for byte coding of the input
     * @param alphabet The Base 64 alphabet to use
     * @param level The compression level to use
     * @return The head of the writer chain
     * @throws IOException
     */
    static protected ResettableWriter constructChain(
            ResettableWriter writer,
            Charset charset,
            Base64Alphabet alphabet,
            int level) throws IOException {
        // The chain is built inside out. Characters are encoded with the charset, compressed by
        // ResettableDeflaterStream (no header, CRC trailer only), then Base 64 encoded into the
        // destination writer. The level reaches both the deflater and CharsetWriter.newInstance.
        // InflaterReader can only read this back with the same charset and alphabet.
        return CharsetWriter.newInstance(
            new ResettableDeflaterStream(
                new Base64OutputStream(writer, alphabet),
                level),
            charset,
            level);
    }

    /**
     * 
     * @param writer
     * @param charset
     * @param alphabet
     * @param level The compression level to use
     * @return The head of the writer chain
     * @throws IOException
     */
    static public ResettableWriter newInstance(
        ResettableWriter writer,
        Charset charset,
        Base64Alphabet alphabet,
        int level) throws IOException {
        // Returns the bare chain head rather than a DeflaterWriter; the constructors wrap the same
        // chain.
        return constructChain(writer, charset, alphabet, level);
    }

    /**
     * 
     * @param writer
     * @param level The compression level to use
     * @return The head of the writer chain
     * @throws IOException
     */
    static public ResettableWriter newInstance(ResettableWriter writer, int level)
            throws IOException {
        // Defaults to UTF-8 and the BASE64 alphabet, the same defaults InflaterReader uses.
        return constructChain(writer, DEFAULT_CHARSET, DEFAULT_ALPHABET, level);
    }

    /**
     * @param writer 
     *            The destination writer for output data
     * @param charset 
     *            The <code>Charset</code> to use for byte coding of the input
     * @param alphabet The Base 64 alphabet to use
     * @param level The compression level to use
     * @throws IOException
     *             Error in creating chain
     */
    public DeflaterWriter(
        ResettableWriter writer,
        Charset charset,
        Base64Alphabet alphabet,
        int level) throws IOException {
        // The chain is built before the adapter exists, and every write below forwards to its
        // head.
        super(constructChain(writer, charset, alphabet, level));
    }

    /**
     * @param writer
     * @param level The compression level to use
     * @throws IOException
     */
    public DeflaterWriter(ResettableWriter writer, int level)
            throws IOException {
        // The defaults must agree with the two-argument InflaterReader constructor, or the data
        // will not read back.
        this(writer, DEFAULT_CHARSET, DEFAULT_ALPHABET, level);
    }

    /**
     * @see com.ibm.wps.state.streams.ResettableWriterAdapter#write(char[])
     */
    public void write(char[] chars) throws IOException {
        // Each overload forwards to the chain head unchanged; none of them flush.
        this.delegate.write(chars);
    }

    /**
     * @see com.ibm.wps.state.streams.ResettableWriterAdapter#write(char[],
     *      int, int)
     */
    public void write(char[] chars, int offset, int length)
            throws IOException {
        this.delegate.write(chars, offset, length);
    }

    /**
     * @see com.ibm.wps.state.streams.ResettableWriterAdapter#write(int)
     */
    public void write(int ch) throws IOException {
        this.delegate.write(ch);
    }

    /**
     * @see com.ibm.wps.state.streams.ResettableWriterAdapter#write(java.lang.String)
     */
    public void write(String string) throws IOException {
        this.delegate.write(string);
    }

    /**
     * @see com.ibm.wps.state.streams.ResettableWriterAdapter#write(java.lang.String,
     *      int, int)
     */
    public void write(String string, int offset, int length)
            throws IOException {
        this.delegate.write(string, offset, length);
    }

}
