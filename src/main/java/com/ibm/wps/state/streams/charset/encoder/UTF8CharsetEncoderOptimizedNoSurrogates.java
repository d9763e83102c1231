package com.ibm.wps.state.streams.charset.encoder;

import java.io.IOException;

/**
 * UTF-16 to UTF-8 encoder that does not join surrogate pairs: every char, a surrogate too, is
 * written on its own in one to three bytes, as the legacy writer does. Holds no state between
 * calls. dst must be sized by the caller, for example with getMaxBufferSize(srcLen).
 */
@Deprecated
public class UTF8CharsetEncoderOptimizedNoSurrogates extends AbstractUTF8CharsetEncoder {

    public int encode(byte[] dst, int dstOff, char[] src, int srcOff, int srcLen) throws IOException {
        int off = dstOff;
        for (int i = srcOff, end = srcOff + srcLen; i < end; i++) {
            final char c = src[i];
            if (c <= MAX_1_BYTE) {
                dst[off++] = (byte)c;
            } else {
                off = encodeMultiByte(dst, off, c);
            }
        }
        return off - dstOff;
    }

    public int encode(byte[] dst, int dstOff, String src, int srcOff, int srcLen) throws IOException {
        int off = dstOff;
        for (int i = srcOff, end = srcOff + srcLen; i < end; i++) {
            final char c = src.charAt(i);
            if (c <= MAX_1_BYTE) {
                dst[off++] = (byte)c;
            } else {
                off = encodeMultiByte(dst, off, c);
            }
        }
        return off - dstOff;
    }

    /**
     * Writes a char above 0x7F in two or three bytes.
     * @return the offset after the bytes written
     */
    private static int encodeMultiByte(byte[] dst, int off, char c) {
        if (c <= MAX_2_BYTE) {
            dst[off++] = (byte)(0xC0 | (c >> 6));
        } else {
            dst[off++] = (byte)(0xE0 | (c >> 12));
            dst[off++] = (byte)(0x80 | ((c >> 6) & 0x3F));
        }
        dst[off++] = (byte)(0x80 | (c & 0x3F));
        return off;
    }
}
