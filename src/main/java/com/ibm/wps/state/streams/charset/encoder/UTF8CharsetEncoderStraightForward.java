package com.ibm.wps.state.streams.charset.encoder;

import java.io.IOException;

/**
 * Plain UTF-16 to UTF-8 encoder: one char at a time, surrogate pairs joined into four bytes. A
 * high surrogate that ends the input is held until the next call. dst must be sized by the
 * caller, for example with getMaxBufferSize(srcLen).
 */
@Deprecated
public class UTF8CharsetEncoderStraightForward extends AbstractUTF8CharsetEncoder {

    public int encode(byte[] dst, int dstOff, char[] src, int srcOff, int srcLen) throws IOException {
        int off = dstOff;
        for (int i = srcOff, end = srcOff + srcLen; i < end; i++) {
            off = encodeChar(dst, off, src[i]);
        }
        return off - dstOff;
    }

    public int encode(byte[] dst, int dstOff, String src, int srcOff, int srcLen) throws IOException {
        int off = dstOff;
        for (int i = srcOff, end = srcOff + srcLen; i < end; i++) {
            off = encodeChar(dst, off, src.charAt(i));
        }
        return off - dstOff;
    }

    /**
     * Writes one char, or holds it when it is a high surrogate.
     * @return the offset after the bytes written
     */
    private int encodeChar(byte[] dst, int off, char c) {
        if (this.highSurrogate != 0) {
            final int codePoint = toCodePoint(c);
            this.highSurrogate = 0;
            dst[off++] = (byte)(0xF0 | (codePoint >> 18));
            dst[off++] = (byte)(0x80 | ((codePoint >> 12) & 0x3F));
            dst[off++] = (byte)(0x80 | ((codePoint >> 6) & 0x3F));
            dst[off++] = (byte)(0x80 | (codePoint & 0x3F));
        } else if (c <= MAX_1_BYTE) {
            dst[off++] = (byte)c;
        } else if (c <= MAX_2_BYTE) {
            dst[off++] = (byte)(0xC0 | (c >> 6));
            dst[off++] = (byte)(0x80 | (c & 0x3F));
        } else if (isHighSurrogate(c)) {
            this.highSurrogate = c;
        } else {
            dst[off++] = (byte)(0xE0 | (c >> 12));
            dst[off++] = (byte)(0x80 | ((c >> 6) & 0x3F));
            dst[off++] = (byte)(0x80 | (c & 0x3F));
        }
        return off;
    }
}
