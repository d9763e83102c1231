package com.ibm.wps.state.streams.base64;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * OutputStream that encodes the written bytes as Base64
 * characters to a delegate Writer.
 * </p>
 * 
 */
@Deprecated
public class Base64OutputStream extends ResettableOutputStream implements
        Constants, DebugParser {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(Base64OutputStream.class);
    /**
     * The alphabet used to encode bits to characters.
     */
    protected final Base64Alphabet alphabet;

    /**
     * Used when writing one byte.
     */
    protected final byte [] buffer;

    /**
     * Converted buffer. Is allocated when required.
     */
    protected char [] charBuffer;

    /**
     * The delegate Writer.
     */
    protected final ResettableWriter delegate;

    /**
     * The number of bytes kept in {@link #padding} for the next tuple.
     */
    protected int padBytes;

    /**
     * Used to store the extra bytes.
     */
    protected final byte [] padding;

    /**
     * Cached reference to the alphabet's index-to-character table.
     */
    protected final char [] idx;

    /**
     * Creates a new {@link Base64OutputStream} instance.
     * 
     * @param anOutputStream the delegate for outputting the characters.
     */
    public Base64OutputStream(ResettableWriter anOutputStream) {
        // Uses the standard Base64 alphabet; the other constructor accepts any alphabet.
        this(anOutputStream, Base64Alphabet.BASE64);
    }

    /**
     * Creates a new {@link Base64OutputStream} instance.
     * 
     * @param anOutputStream the delegate for outputting the characters.
     * @param anAlphabet the alphabet used for encoding the bytes.
     */
    public Base64OutputStream(ResettableWriter anOutputStream, Base64Alphabet anAlphabet) {
        super();

        delegate = anOutputStream;
        alphabet = anAlphabet;
        
        charBuffer = null;
        buffer = new byte [1];
        // Between writes, padding[0] to padding[padBytes - 1] hold the 0 to 2 input bytes that did
        // not fill a 3-byte tuple. The third slot is used only while a tuple is being completed.
        padding = new byte[BYTE_TUPLE];
        // Cached so that encode3to4 reads the table directly, without going through alphabet for
        // every character.
        idx = alphabet.index2char;
    }

    /**
     * Assert the required minimum size for the character buffer.
     * @param minSize
     */
    private void assertSize(int minSize) {

          // The buffer never shrinks, and its old contents are not copied. Every write fills it
          // from index 0 before passing it to the delegate.
          if ((this.charBuffer == null) || (this.charBuffer.length < minSize)) {
          this.charBuffer = new char[getGrowthSize(this.charBuffer != null ? this.charBuffer.length
            : 0, minSize)];
        }
    }

    /**
     * Always finishes with {@link #finish()} at first.
     * 
     * @throws IOException
     */
    public void close() throws IOException {

        // finish must run before the delegate is closed, or the last partial tuple and its padding
        // characters are lost.
        finish();
        delegate.close();
    }

    /**
     * Encode 3 raw bytes.
     * 
     * @param out_array the target array to store the characters
     * @param out_offset the offset into this array
     * @param in_array the raw byte data to encode
     * @param in_offset the offset into this array
     */
    private void internalEncode3to4(final char out_array[], final int out_offset, final byte in_array[], final int in_offset) {

        out_array[out_offset] = alphabet.index2char[get1 (in_array, in_offset)];
        out_array[out_offset + 1] = alphabet.index2char[get2 (in_array, in_offset)];
        out_array[out_offset + 2] = alphabet.index2char[get3 (in_array, in_offset)];
        out_array[out_offset + 3] = alphabet.index2char[get4 (in_array, in_offset)];
    }

    /**
     * Encode 3 raw bytes.
     * 
     * @param out_array the target array to store the characters
     * @param out_offset the offset into this array
     * @param in_array the raw byte data to encode
     * @param in_offset the offset into this array
     */
    private void encode3to4(final char out_array[], final int out_offset, final byte in_array[], final int in_offset) {

        final byte a = in_array[in_offset];
        // Masking before shifting keeps the sign bit of a negative byte out of the index. Example:
        // "Man" (0x4D 0x61 0x6E) gives indexes 19, 22, 5 and 46.
        out_array[out_offset]     = idx[((a & 0xFC) >> 2)];
        final byte b = in_array[in_offset + 1];
        out_array[out_offset + 1] = idx[((a & 0x3)  << 4) | ((b & 0xF0) >>> 4)];
        final byte c = in_array[in_offset + 2];
        out_array[out_offset + 2] = idx[((b & 0xF)  << 2) | ((c & 0xC0) >>> 6)];
        out_array[out_offset + 3] = idx[(c & 0x3F)];
    }

    /**
     * Encode 3 raw bytes.
     * 
     * @param alphabet the alphabet used for encoding the bytes.
     * @param out_array the target array to store the characters
     * @param out_offset the offset into this array
     * @param in_array the raw byte data to encode
     * @param in_offset the offset into this array
     */
    private static void encode3to4(final Base64Alphabet alphabet, final char out_array[], final int out_offset, final byte in_array[], final int in_offset) {

        out_array[out_offset] = alphabet.index2char[get1 (in_array, in_offset)];
        out_array[out_offset + 1] = alphabet.index2char[get2 (in_array, in_offset)];
        out_array[out_offset + 2] = alphabet.index2char[get3 (in_array, in_offset)];
        out_array[out_offset + 3] = alphabet.index2char[get4 (in_array, in_offset)];
    }

    /**
     * Output padding (=) chars if required.
     * 
     * @throws IOException
     */
    public void finish() throws IOException {
        // Only 1 or 2 trailing bytes need output here; with 0, the last write already emitted
        // every full tuple.
        switch (padBytes) {
            case 1: {
                assertSize(CHAR_TUPLE);
                // Zeroing the unused bytes keeps the low bits of the last data character at zero.
                padding[BYTE_TUPLE - 1] = 0;
                padding[BYTE_TUPLE - 2] = 0;

                encode3to4(charBuffer, 0, padding, 0);
                // One input byte fills only two characters with data, so the last two become the
                // padding character.
                charBuffer[2] = alphabet.padding;
                charBuffer[3] = alphabet.padding;
                delegate.write(charBuffer, 0, CHAR_TUPLE);
                break;
            }
            case 2: {
                assertSize(CHAR_TUPLE);
                padding[BYTE_TUPLE - 1] = 0;
                
                encode3to4(charBuffer, 0, padding, 0);
                // Two input bytes fill three characters with data, so only the last one becomes
                // padding.
                charBuffer[CHAR_TUPLE - 1] = alphabet.padding;
                delegate.write(charBuffer, 0, CHAR_TUPLE);
                break;
            }
            default:
                /* done, no required padding */
        }
        padBytes = 0;
    }

    /**
     * First 6-bit alphabet index of the tuple at the offset.
     */
    private static int get1(final byte [] aByteArray, final int anOffset) {

        return (((aByteArray [anOffset]) & 0xfc) >> 2);
    }

    /**
     * Second 6-bit alphabet index of the tuple at the offset.
     */
    private static int get2(final byte [] aByteArray, final int anOffset) {

        return (((aByteArray [anOffset] & 0x03) << 4) | ((aByteArray [anOffset + 1] & 0xf0) >>> 4));
    }


    /**
     * Third 6-bit alphabet index of the tuple at the offset.
     */
    private static int get3(final byte [] aByteArray, final int anOffset) {

        return (((aByteArray [anOffset + 1] & 0x0f) << 2) | ((aByteArray [anOffset + 2] & 0xc0) >>> 6));
    }


    /**
     * Fourth 6-bit alphabet index of the tuple at the offset.
     */
    private static int get4(final byte [] aByteArray, final int anOffset) {

        return (aByteArray [anOffset + 2] & 0xff) & 0x3f;
    }

    /**
     * New buffer size when the character buffer has to grow.
     */
    private static int getGrowthSize(final int actual, final int required) {

        // Example: a 4-char buffer that must hold 12 grows to 2 * 4 + 12 = 20.
        return 2 * actual + required;
    }

    /**
     * Encodes the given bytes. Bytes not filling a complete tuple are kept
     * until the next write or {@link #finish()}.
     * 
     * @param bytePayload source array
     * @param offset start reading this offset
     * @param amount read this amount
     * @throws IOException if a write to the delegate returns an IOException
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    public void write(final byte[] bytePayload, final int offset, final int amount) throws IOException {

        // A zero or negative amount writes nothing and leaves the pending bytes untouched.
        if (amount > 0) {
            int currentOffset = offset;
            // Pending bytes count towards the tuples. Example: padBytes 2 and amount 5 give 7
            // bytes, so 8 characters are written and 1 byte is kept.
            final int bytes = amount + padBytes;

            final int charsExpected = (bytes / BYTE_TUPLE) * CHAR_TUPLE;
            assertSize(charsExpected);
            int writeOffset = 0;

            // The pending partial tuple is completed from the head of the payload first, so the
            // output keeps the input order.
            switch (padBytes) {
                case 1: {
                    // One pending byte needs two more. With only one new byte there is no full
                    // tuple, so the byte is stored and nothing is written.
                    if (amount >= BYTE_TUPLE - 1) {
                        /* TODO: For that case we have not to copy the data. */
                        padding [BYTE_TUPLE - 2] = bytePayload [currentOffset++];
                        padding [BYTE_TUPLE - 1] = bytePayload [currentOffset++];
                        encode3to4(charBuffer, writeOffset, padding, 0);
                        writeOffset += CHAR_TUPLE;
                    }
                    else {
                        /* required for next time */
                        padding [BYTE_TUPLE - 2] = bytePayload [currentOffset];
                        padBytes++;
                        return;
                    }
                    break;
                }
                case 2: {
                    /* TODO: For that case we have not to copy the data. */
                    padding [BYTE_TUPLE - 1] = bytePayload [currentOffset++];
                    encode3to4(charBuffer, writeOffset, padding, 0);
                    writeOffset += CHAR_TUPLE;
                    break;
                }
                default:
                    /* nothing to do */
            }
            int srcOffset = currentOffset;
            // Encodes the remaining whole tuples straight from the payload. srcOffset ends at the
            // first byte that does not fill a tuple.
            while (writeOffset < charsExpected) {
                encode3to4(charBuffer, writeOffset, bytePayload, srcOffset);
                writeOffset += CHAR_TUPLE;
                srcOffset += BYTE_TUPLE;
            }
            // Keeps the leftover bytes for the next write or for finish. In the example above,
            // srcOffset ends one byte before the payload's end, and that byte goes to padding[0].
            padBytes = bytes % BYTE_TUPLE;
            switch (padBytes) {
                case 1: {
                    padding [0] = bytePayload [srcOffset];
                    break;
                }
                case 2: {
                    padding [0] = bytePayload [srcOffset];
                    padding [1] = bytePayload [srcOffset + 1];
                    break;
                }
            }
            // Writes zero characters when fewer than 3 bytes are available in total.
            delegate.write(charBuffer, 0, charsExpected);
        }
    }

    /**
     * @param aSingleByte the byte to encode.
     * @see java.io.OutputStream#write(int)
     */
    public void write(final int aSingleByte) throws IOException {

        // Uses the shared one-byte buffer, so concurrent calls on one instance overwrite each
        // other's byte.
        buffer [0] = (byte) aSingleByte;
        write(buffer);
    }

    /**
     * Reuse the streamer.
     * 
     * @param delegate NULL or a new stream which should be used.
     */
    public Writer reset(final Writer delegate) throws IOException {

        // Pending bytes are dropped without output; call finish first if they belong to the
        // stream. charBuffer is kept for reuse.
        this.padBytes = 0;

        return this.delegate.reset(delegate);
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
     */
    public XMLReader getDumpReader(final Map options) {

        return new DebugParserBase(this, options) {

            public void dump(final Object aParameter) throws SAXException, IOException {
                dumpObject("alphabet",  Base64OutputStream.this.alphabet);
                dumpObject("delegate",  Base64OutputStream.this.delegate);
            }
        };
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {

        return Helper.toString(this.getClass().getName(), this);
    }
}
