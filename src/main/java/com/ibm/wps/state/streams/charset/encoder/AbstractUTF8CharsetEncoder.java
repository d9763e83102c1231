package com.ibm.wps.state.streams.charset.encoder;

import com.ibm.wps.state.streams.charset.Charsets;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Base for hand-written UTF-8 encoders. It fixes the charset to UTF-8, sizes buffers for the worst
 * case, and keeps one char of state: a high surrogate that ended the previous input and still
 * waits for its low half.
 */
@Deprecated
public abstract class AbstractUTF8CharsetEncoder implements CharsetEncoder {

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /*
     * These values are used to tell what range each number of bytes encoding
     * supports.  So MAX_1_BYTE is the numeric value of the maximum number that
     * can be contained in one byte.
     */
    static final protected int MAX_1_BYTE = 0x007F;
    /**
     * Chars up to 0x7FF take two bytes and chars up to 0xFFFF take three. Code points above 0xFFFF
     * arrive as a surrogate pair and take four bytes.
     */
    static final protected int MAX_2_BYTE = 0x07FF;
    static final protected int MAX_3_BYTE = 0xFFFF;

    /**
     * This field contains any high surrogate character pair value that has
     * not yet been encoded.
     */
    protected char highSurrogate;

    /**
     * Four bytes per char is an upper bound. A BMP char needs at most three bytes, and a pair
     * needs four bytes for two chars. So n chars, plus a carried high surrogate completed by the
     * first of them, stay within 4 * n.
     */
    private static final int MAX_BYTES_PER_CHAR = 4;

    /**
     * Flush the encoder, causing any bytes waiting on the encoding of a
     * character to be written.
     * @param dst destination byte array
     * @param dstOff offset at which to start writing
     * @return number of bytes written
     */
    public int finish(byte[] dst, int dstOff) throws IOException {
        // Nothing is written here, so a pending high surrogate stays in highSurrogate until the
        // next encode or reset.
        return 0;
    }

    /**
     * Get the charset
     * @return the charset
     */
    public Charset getCharset() {
        return Charsets.UTF8;
    }

    /**
     * Get the worst case maximum buffer size which would satisfy the
     * output of given number of characters.
     * @param numChars number of characters
     * @return the number of bytes
     */
    public int getMaxBufferSize(int numChars) {
        assert(numChars > 0);
        // The assert is checked only when assertions are enabled. For example, 10 chars give 40
        // bytes.
        return numChars * MAX_BYTES_PER_CHAR;
    }

    /**
     * Reset the state of the encoder. This causes any cached high surrogates
     * to be discarded.
     * @param dst Any bytes written at this point are ignored.
     * @param dstOff the offset of dst to write to.
     * @return number of bytes of garbage data written.
     */
    public int reset(byte[] dst, int dstOff) throws IOException {
        // Zero marks "no pending surrogate". Char 0 is never a surrogate, so it cannot clash with
        // a real held value.
        this.highSurrogate = 0;
        // Discard any garbage that we may have encoded before resetting
        return 0;
    }

    /**
     * Convert a high- and a low-surrogate pair into a code point.
     * @param lowSurrogate the second part of the surrogate pair.
     * @return the code point value for the given surrogate pair.
     */
    protected final int toCodePoint(char lowSurrogate) {
        // For example, 0xD83D held here with 0xDE00 gives 0x1F600.
        return Character.toCodePoint(this.highSurrogate, lowSurrogate);
    }

    /**
     * Is this char a high-surrogate?
     * @param c the character.
     * @return whether it is a high-surrogate.
     */
    protected static final boolean isHighSurrogate(char c) {
        return Character.isHighSurrogate(c);
    }
}
