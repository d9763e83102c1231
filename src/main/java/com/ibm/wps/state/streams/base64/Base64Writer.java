package com.ibm.wps.state.streams.base64;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Writer that decodes the written Base64 characters and writes
 * the decoded bytes to a delegate stream.
 *
 */
public class Base64Writer extends Writer implements DebugParser,
        Constants {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The log level.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * The LOGGER for this class.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(Base64Writer.class);


    /**
     * Helper method to handle the byte assignment.
     *
     * @param a first input byte
     * @param b second input byte
     * @return converted byte
     */
    private static final byte get1(final byte a, final byte b) {

        // The arguments are 6-bit alphabet indexes, not characters. Example: indexes 19 and 22
        // give (19 << 2) | 1 = 0x4D.
        return (byte) (((a & 0x3f) << 2) | ((b & 0x30) >>> 4));
    }

    /**
     * Helper method to handle the byte assignment.
     *
     * @param a first input byte
     * @param b second input byte
     * @return converted byte
     */
    private static final byte get2(final byte a, final byte b) {

        // Example: indexes 22 and 5 give (6 << 4) | 1 = 0x61.
        return (byte) (((a & 0x0f) << 4) | ((b & 0x3c) >>> 2));
    }

    /**
     * Helper method to handle the byte assignment.
     *
     * @param a first input byte
     * @param b second input byte
     * @return converted byte
     */
    private static final byte get3(final byte a, final byte b) {

        // Example: indexes 5 and 46 give (1 << 6) | 46 = 0x6E.
        return (byte) (((a & 0x03) << 6) | (b & 0x3f));
    }

    /**
     * The alphabet used to encode bits to characters.
     */
    private final Base64Alphabet alphabet;

    /**
     * The current status.
     */
    private boolean bEOF;

    /**
     * Whether <code>LOGGER</code> logs at {@link #LOG_LEVEL}.
     */
    private boolean bIsLogging;

    /**
     * Chars count in input buffer.
     */
    private int bufferCount;

    /**
     * The delegating output stream.
     */
    private OutputStream delegate;

    /**
     * Buffer 4 character for one conversion.
     */
    private final char [] inBuffer;

    /**
     * Buffer for 3 decoded bytes.
     */
    private final byte [] outBuffer;

    /**
     * For the {@link #write(int)} method.
     */
    private final char singleCharBuffer [];

    /**
     * Creates a new {@link Base64Writer} instance.
     */
    public Base64Writer() {

        this(Base64Alphabet.BASE64);
    }

   /**
    * Creates a new {@link Base64Writer} instance.
    *
    * @param anAlphabet specifies the alphabet to use.
    */
   public Base64Writer(final Base64Alphabet anAlphabet) {
       super();

       // Sampled here and again in reset, so a change of log level takes effect only at those
       // points.
       bIsLogging = LOGGER.isLogging(LOG_LEVEL);

       // Holds up to 3 characters of an incomplete tuple between writes.
       inBuffer = new char[CHAR_TUPLE];
       outBuffer = new byte[BYTE_TUPLE];
       singleCharBuffer = new char[1];

       assert anAlphabet != null;
       alphabet = anAlphabet;
   }

    /**
     * Releases the delegate stream without closing it.
     *
     * @see java.io.Writer#close()
     */
    public void close() throws IOException {

        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "close()");
            // bEOF is set only by a padded tuple, so input with no padding characters always logs
            // this.
            if (!bEOF) {
                LOGGER.text(LOG_LEVEL, "close()", "The stream was closed although it still expected data.");
            }
        }
        // Unlike Base64Parser, this releases the delegate without closing it, so the caller keeps
        // ownership of the stream.
        delegate = null;

        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "close()");
        }
    }

    /**
     * Decoding 4 characters to 3 bytes.
     *
     * @param out_array the target array to store the decoded bytes
     * @param out_offset the offset into this array
     * @param in_array the encoded characters as bits
     * @param in_offset the offset into this array
     * @return the number of decoded bytes (1 or 2 bytes can be the padding)
     */
    private final int decode4to3(final byte out_array[], final int out_offset, final char in_array[], final int in_offset) {

        // The characters are char2index subscripts. Any character at or beyond the table's length
        // throws ArrayIndexOutOfBoundsException.
        final char a = in_array[in_offset];
        final char b = in_array[in_offset + 1];
        final char c = in_array[in_offset + 2];
        final char d = in_array[in_offset + 3];

        // get the indexes of the alphabet
        final byte index1 = alphabet.char2index [a];
        final byte index2 = alphabet.char2index [b];
        final byte index3 = alphabet.char2index [c];
        final byte index4 = alphabet.char2index [d];
        // 1st byte conversion
        out_array[out_offset] = get1 (index1, index2);

        // Padding is detected on the raw character, not its index. A pad in the third position
        // yields 1 byte, and a pad only in the fourth yields 2. The index of a pad character is
        // never used.
        if (c != alphabet.padding) {
            // 2nd byte conversion
            out_array[out_offset + 1] = get2 (index2, index3);

            if (d != alphabet.padding) {
                // 3rd byte conversion
                out_array[out_offset + 2] = get3 (index3, index4);
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * NOOP.
     * @see java.io.Writer#flush()
     */
    public void flush() throws IOException {};

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
     */
    public XMLReader getDumpReader(final Map options) {

        return new DebugParserBase(this, options) {

            public void dump(final Object aParameter) throws SAXException, IOException {
                dumpObject("alphabet",  Base64Writer.this.alphabet);
                dumpObject("delegate",  Base64Writer.this.delegate);
            }
        };
    }

    /**
     * Decodes the given stream and writes decoded
     * bytes to the underlying output stream.
     *
     * @param bytePayload the characters to decode
     * @param offset read from this offset
     * @throws IOException if a write to the delegate returns an IOException
     */
    private void handleTuple(final char [] bytePayload, final int offset) throws IOException {

        final int bytesProduced = decode4to3(outBuffer, 0, bytePayload, offset);
        delegate.write(outBuffer, 0, bytesProduced);

        // A short tuple can only come from padding, so it marks the end of the data. The delegate
        // is dropped without being closed, and the loop in internalWrite decodes no further
        // tuples.
        if (bytesProduced < BYTE_TUPLE) {
            bEOF = true;
            delegate = null;
        }
    }

    /**
     * Reads buffered data and handles the tuples.
     *
     * @param bytePayload source to read data
     * @param off start reading at this offset
     * @param len read this amount
     * @throws IOException if thrown from the underlying stream
     */
    private void internalWrite(final char [] bytePayload, final int off, final int len) throws IOException {

        int leftToRead = len;

        // Between calls, bufferCount is 0 to 3, because a complete tuple is always decoded at
        // once.
        assert this.bufferCount < CHAR_TUPLE;
        if (this.bufferCount > 0) {
            // Example: 3 buffered chars and len 10 take 1 char to finish the tuple, decode 2
            // tuples from the payload and buffer the last 1.
            final int copyCount = Math.min(leftToRead, CHAR_TUPLE - bufferCount);
            System.arraycopy(bytePayload, off, this.inBuffer, this.bufferCount, copyCount);
            this.bufferCount += copyCount;
            leftToRead -= copyCount;
            if (this.bufferCount == CHAR_TUPLE) {
                handleTuple(this.inBuffer, 0);
                this.bufferCount = 0;
            }
        }

        while (!bEOF && (leftToRead >= CHAR_TUPLE)) {
            // off + len - leftToRead is the first character not yet consumed.
            handleTuple(bytePayload, off + len - leftToRead);
            leftToRead -= CHAR_TUPLE;
        }

        // Fewer than 4 characters remain here; unless the data has ended, they are kept until the
        // next write completes the tuple.
        final int charToRead = Math.min(CHAR_TUPLE - this.bufferCount, leftToRead);
        if (!bEOF && charToRead > 0) {
            System.arraycopy(bytePayload, off + len - leftToRead, this.inBuffer, this.bufferCount, charToRead);
            this.bufferCount += charToRead;
        }
    }

    /**
     * Reads buffered data and handles the tuples.
     *
     * @param aString source to read data
     * @param off start reading at this offset
     * @param len read this amount
     * @throws IOException if thrown from the underlying stream
     */
    private void internalWrite(final String aString, final int off, final int len) throws IOException {

        int leftToRead = len;

        assert this.bufferCount < CHAR_TUPLE;
        if (this.bufferCount > 0) {
            final int copyCount = Math.min(leftToRead, CHAR_TUPLE - bufferCount);
            // The String path mirrors the char[] path, but it copies through inBuffer because
            // decode4to3 reads only from a char array.
            aString.getChars(off, off+copyCount, this.inBuffer, this.bufferCount);
            this.bufferCount += copyCount;
            leftToRead -= copyCount;
            if (this.bufferCount == CHAR_TUPLE) {
                handleTuple(this.inBuffer, 0);
                this.bufferCount = 0;
            }
        }

        while (!bEOF && (leftToRead >= CHAR_TUPLE)) {
            final int bufferOffset = off + len - leftToRead;
            // The loop runs only when the buffered tuple was completed or there was none, so
            // bufferCount is 0 and overwriting inBuffer from index 0 loses nothing.
            aString.getChars(bufferOffset, bufferOffset + CHAR_TUPLE, this.inBuffer, 0);
            handleTuple(this.inBuffer, 0);
            leftToRead -= CHAR_TUPLE;
        }

        // Fewer than 4 characters remain here; unless the data has ended, they are kept until the
        // next write completes the tuple.
        final int charToRead = Math.min(CHAR_TUPLE - this.bufferCount, leftToRead);
        if (!bEOF && charToRead > 0) {
            final int copyOffset = off + len - leftToRead;
            aString.getChars(copyOffset, copyOffset+charToRead, this.inBuffer, this.bufferCount);
            this.bufferCount += charToRead;
        }
    }

    /**
     * Reuse the stream.
     *
     * @param aDelegate NULL or a new stream which should be used.
     * @return previous delegate
     */
    public OutputStream reset(final OutputStream aDelegate) {

        this.bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "reset(aDelegate)");
        }
        // The previous delegate is returned without being closed; it is null after end of data or
        // close. The partial tuple and the end state are cleared.
        final OutputStream previousDelegate = delegate;
        this.delegate = aDelegate;
        this.bufferCount = 0;
        this.bEOF = false;

        if (this.bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "reset(aDelegate)");
        }
        return previousDelegate;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {

        return Helper.toString(this);
    }


    /**
     * Decodes <code>bytePayload.length</code> characters. Incomplete tuples are
     * buffered until the next write.
     *
     * @param bytePayload source array
     * @throws IOException if, for example, an exception is thrown in the decode process.
     * @see java.io.Writer#write(char[])
     */
    public void write(final char[] bytePayload) throws IOException {

        this.internalWrite(bytePayload, 0, bytePayload.length);
    }

    /**
     * Decodes <code>len</code> characters. Incomplete tuples are
     * buffered until the next write.
     *
     * @param bytePayload source array
     * @param off start reading this offset
     * @param len read this amount
     * @throws IOException if, for example, an exception is thrown in the decode process.
     * @see java.io.Writer#write(char[], int, int)
     */
    public void write(final char[] bytePayload, final int off, final int len) throws IOException {

        this.internalWrite(bytePayload, off, len);
    }

    /**
     * @param value the single character to decode.
     * @see java.io.Writer#write(int)
     */
    public void write(final int value) throws IOException {

        // Keeps only the low 16 bits and goes straight to internalWrite with the shared one-char
        // buffer.
        this.singleCharBuffer[0] = (char) value;
        this.internalWrite(singleCharBuffer, 0, 1);
    }


    /**
     * Decodes the characters of <code>aString</code>. Incomplete tuples are
     * buffered until the next write.
     *
     * @param aString source string.
     * @throws IOException
     * @see java.io.Writer#write(java.lang.String)
     */
    public void write(final String aString) throws IOException {

        final int length = aString.length();
        // A null string throws NullPointerException here, before any state changes.
        this.internalWrite(aString, 0, length);
    }

    /**
     * Decodes <code>len</code> characters of <code>aString</code>. Incomplete
     * tuples are buffered until the next write.
     *
     * @param aString source string.
     * @param off start reading this offset
     * @param len read this amount
     * @throws IOException
     * @see java.io.Writer#write(java.lang.String, int, int)
     */
    public void write(final String aString, final int off, final int len) throws IOException {

        this.internalWrite(aString, off, len);
    }
}
