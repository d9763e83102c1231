package com.ibm.wps.state.streams.charset.encoder;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hand-written UTF-16 to UTF-8 encoder. Runs of one-, two- and three-byte chars are each handled
 * in their own tight loop. dst is written without bounds checks, so the caller must size it, for
 * example with getMaxBufferSize(srcLen). Otherwise an ArrayIndexOutOfBoundsException is thrown
 * partway through.
 */
@Deprecated
public class UTF8CharsetEncoderOptimized extends AbstractUTF8CharsetEncoder {

    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final char MIN_HIGH_SURROGATE = Character.MIN_HIGH_SURROGATE;
    private static final char MAX_HIGH_SURROGATE = Character.MAX_HIGH_SURROGATE;

    private static final String LOG_CLASS = UTF8CharsetEncoderOptimized.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private boolean bIsLogging;

    private static final char MAX_1_BYTE = (char)AbstractUTF8CharsetEncoder.MAX_1_BYTE;
    private static final char MAX_2_BYTE = (char)AbstractUTF8CharsetEncoder.MAX_2_BYTE;

    public UTF8CharsetEncoderOptimized() {
        // The logging flag is cached here and refreshed only by reset.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    }

    /**
     * Encode the char data contained in the src at srcOff into the
     * data byte array.
     * @param dst the destination byte array to which encoded data is written.
     * @param dstOff the offset starting from which the character data is
     * written to the byte array.
     * @param src the source character array which is to be encoded
     * @param srcOff the offset starting from which data is to be
     * interpreted.
     * @param srcLen the length of the data to be interpreted.
     * @return the number of bytes written.
     * @exception IOException
     */
    public int encode(byte[] dst, int dstOff, char[] src, int srcOff, int srcLen)
                                                      throws IOException {
        if (this.bIsLogging) 
            LOGGER.entering(LOG_CLASS, "encode<char[]>(dst, dstOff, src, srcOff, srcLen)",
                            new Object[] {Integer.valueOf(dstOff), Integer.valueOf(srcOff), Integer.valueOf(srcLen)});

        int n = 0;
        // If srcLen is zero or less, nothing is written and any pending high surrogate stays held.
        if (srcLen>0) {
            int len = srcOff + srcLen;
            int finalOff = dstOff;
            int srcOffset = srcOff;
            char curr;

            // Starting with curr set to the held surrogate sends the first pass through the
            // surrogate branch, which pairs it with src[srcOff].
            if (this.highSurrogate != 0) {
                curr = this.highSurrogate;
                this.highSurrogate = 0;
                // The pending high surrogate comes before src[srcOff], so the
                // next increment has to land on srcOff.
                srcOffset--;
            } else {
                curr = src[srcOffset];
            }

            // Loop rule: curr holds the next char not yet written. Each branch either leaves the
            // following unwritten char in curr or stops once srcOffset reaches len.
            do {
                if (curr<=MAX_1_BYTE) {
                    //If we can encode this in one byte
                    do {
                        // An ASCII char is its own byte, for example 'A' 0x41 becomes 0x41.
                        dst[finalOff++] = (byte)curr;
                        if (++srcOffset<len) {
                            curr = src[srcOffset];
                        } else {
                            break;
                        }
                    } while (curr<=MAX_1_BYTE);
                } else if (curr<=MAX_2_BYTE) {
                    //If we can encode this in two bytes
                    dst[finalOff++] = (byte)(0xC0 | (curr>>6));
                    // For U+00E9 the lead byte is 0xC0 | 0x03 = 0xC3, and this byte is 0x80 | 0x29
                    // = 0xA9.
                    dst[finalOff++] = (byte)(0x80 | (curr&0x3F));
                    // This is set when input runs out, so the outer loop stops instead of
                    // dispatching curr again.
                    boolean breakfor = false;
                    while (true) {
                        if (++srcOffset<len) {
                            curr = src[srcOffset];
                        } else {
                            breakfor = true;
                            break;
                        }
                        // Only chars in 0x80..0x7FF stay in this loop. Any other char is left in
                        // curr for the outer dispatch.
                        if (curr<=MAX_2_BYTE && curr>MAX_1_BYTE) {
                            dst[finalOff++] = (byte)(0xC0 | (curr>>6));
                            dst[finalOff++] = (byte)(0x80 | (curr&0x3F));
                        } else {
                            break;
                        }
                    } 
                    if (breakfor) {
                        break;
                    }
                } else if (curr >= MIN_HIGH_SURROGATE && curr <= MAX_HIGH_SURROGATE) {
                    //A high-surrogate is encountered
                    if (++srcOffset < len) { 
                        // Two chars are consumed for four bytes. For example, 0xD83D, 0xDE00 give
                        // U+1F600, which encodes as F0 9F 98 80.
                        int codePoint = Character.toCodePoint(curr, src[srcOffset]);
                        dst[finalOff++] = (byte)(0xF0 | (codePoint>>18));
                        dst[finalOff++] = (byte)(0x80 | ((codePoint>>12)&0x3F));
                        dst[finalOff++] = (byte)(0x80 | ((codePoint>>6) &0x3F));
                        dst[finalOff++] = (byte)(0x80 | (codePoint&0x3F));
                        // If the pair ended the input, srcOffset now equals len and the outer loop
                        // ends with curr not refreshed.
                        if (++srcOffset < len) {
                            curr = src[srcOffset];
                        }
                    } else {
                        // A high surrogate at the very end is held, not written, so a pair split
                        // across two calls still becomes one four-byte sequence.
                        this.highSurrogate = curr;
                        break;
                    }
                } else {
                    //If we can encode this in three bytes
                    dst[finalOff++] = (byte)(0xE0 | (curr>>12));
                    // For U+20AC the bytes are 0xE0 | 0x2 = 0xE2, then 0x80 | 0x02 = 0x82, then
                    // 0x80 | 0x2C = 0xAC.
                    dst[finalOff++] = (byte)(0x80 | ((curr>>6)&0x3F));
                    dst[finalOff++] = (byte)(0x80 | (curr&0x3F));
                    boolean breakfor = false;
                    while (true) {
                        if (++srcOffset<len) {
                            curr = src[srcOffset];
                        } else {
                            breakfor = true;
                            break;
                        }
                        // This loop keeps 0x800..0xD7FF and everything above the high-surrogate
                        // range. A high surrogate or a smaller char goes back to the outer
                        // dispatch.
                        if ((curr<MIN_HIGH_SURROGATE && curr>MAX_2_BYTE) || curr>MAX_HIGH_SURROGATE) {
                            dst[finalOff++] = (byte)(0xE0 | (curr>>12));
                            dst[finalOff++] = (byte)(0x80 | ((curr>>6)&0x3F));
                            dst[finalOff++] = (byte)(0x80 | (curr&0x3F));
                        } else {
                            break;
                        }
                    } 
                    if (breakfor) break;
                }
            } while (srcOffset<len);
            // The count is relative to dstOff and does not include a surrogate that is being held.
            n = finalOff-dstOff;
        }

        if (this.bIsLogging) 
            LOGGER.exiting(LOG_CLASS, "encode<char[]>(dst, dstOff, src, srcOff, srcLen)", Integer.valueOf(n));

        return n;
    }

    /**
     * Encode the char data contained in the src at srcOff into the
     * data byte array.
     * @param dst the destination byte array to which encoded data is written.
     * @param dstOff the offset starting from which the character data is
     * written to the byte array.
     * @param src the source character string which is to be encoded
     * @param srcOff the offset starting from which data is to be
     * interpreted.
     * @param srcLen the length of the data to be interpreted.
     * @return the number of bytes written.
     * @exception IOException
     */
    public int encode(byte[] dst, int dstOff, String src, int srcOff, int srcLen)
                                                     throws IOException {
        // This uses the same algorithm as the char[] overload, reading through charAt. A change to
        // one has to be made to the other.
        if (bIsLogging) 
            LOGGER.entering(LOG_CLASS, "encode<String>(dst, dstOff, src, srcOff, srcLen)",
                            new Object[] {Integer.valueOf(dstOff), Integer.valueOf(srcOff), Integer.valueOf(srcLen)});

        int n = 0;
        if (srcLen>0) {
            int len = srcOff + srcLen;
            int finalOff = dstOff;
            int srcOffset = srcOff;
            char curr;

            if (this.highSurrogate != 0) {
                curr = this.highSurrogate;
                this.highSurrogate = 0;
                // The pending high surrogate comes before src[srcOff], so the
                // next increment has to land on srcOff.
                srcOffset--;
            }else{
                curr = src.charAt(srcOffset);
            }

            do {
                if (curr<=MAX_1_BYTE) {
                    //If we can encode this in one byte
                    do {
                        dst[finalOff++] = (byte)curr;
                        if (++srcOffset<len) {
                            curr = src.charAt(srcOffset);
                        } else {
                            break;
                        }
                    } while (curr<=MAX_1_BYTE);
                } else if (curr<=MAX_2_BYTE) {
                    //If we can encode this in two bytes
                    dst[finalOff++] = (byte)(0xC0 | (curr>>6));
                    dst[finalOff++] = (byte)(0x80 | (curr&0x3F));
                    boolean breakfor = false;
                    while (true) {
                        if (++srcOffset<len) {
                            curr = src.charAt(srcOffset);
                        } else {
                            breakfor = true;
                            break;
                        }
                        if (curr<=MAX_2_BYTE && curr>MAX_1_BYTE) {
                            dst[finalOff++] = (byte)(0xC0 | (curr>>6));
                            dst[finalOff++] = (byte)(0x80 | (curr&0x3F));
                        } else {
                            break;
                        }
                    } 
                    if (breakfor) {
                        break;
                    }
                } else if (curr >= MIN_HIGH_SURROGATE && curr <= MAX_HIGH_SURROGATE) {
                    //A high-surrogate is encountered
                    if (++srcOffset < len) {
                        int codePoint = Character.toCodePoint(curr, src.charAt(srcOffset));
                        dst[finalOff++] = (byte)(0xF0 | (codePoint>>18));
                        dst[finalOff++] = (byte)(0x80 | ((codePoint>>12)&0x3F));
                        dst[finalOff++] = (byte)(0x80 | ((codePoint>>6) &0x3F));
                        dst[finalOff++] = (byte)(0x80 | (codePoint&0x3F));
                        if (++srcOffset < len) {
                            curr = src.charAt(srcOffset);
                        }
                    } else {
                        // As in the char[] overload, a trailing high surrogate is held for the
                        // next call and nothing is written for it.
                        this.highSurrogate = curr;
                        break;
                    }
                } else {
                    //If we can encode this in three bytes
                    dst[finalOff++] = (byte)(0xE0 | (curr>>12));
                    dst[finalOff++] = (byte)(0x80 | ((curr>>6)&0x3F));
                    dst[finalOff++] = (byte)(0x80 | (curr&0x3F));
                    boolean breakfor = false;
                    while (true) {
                        if (++srcOffset<len) {
                            curr = src.charAt(srcOffset);
                        } else {
                            breakfor = true;
                            break;
                        }
                        if ((curr<MIN_HIGH_SURROGATE && curr>MAX_2_BYTE) || curr>MAX_HIGH_SURROGATE) {
                            dst[finalOff++] = (byte)(0xE0 | (curr>>12));
                            dst[finalOff++] = (byte)(0x80 | ((curr>>6)&0x3F));
                            dst[finalOff++] = (byte)(0x80 | (curr&0x3F));
                        } else {
                            break;
                        }
                    } 
                    if (breakfor) break;
                }
            } while (srcOffset<len);
            n = finalOff-dstOff;
        }

        if (this.bIsLogging) 
            LOGGER.exiting(LOG_CLASS, "encode<String>(dst, dstOff, src, srcOff, srcLen)",
                           Integer.valueOf(n));
        return n;
    }

    /**
     * Reset the state of the encoder.
     * @param dst the destination byte array.
     * @param dstOff the offset after which data is to be written.
     * @return the number of bytes written (garbage data).
     * @exception IOException
     */
    public int reset(byte[] dst, int dstOff) throws IOException {
        // The logging flag is refreshed here, so a changed log level takes effect from the next
        // reset.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (this.bIsLogging)
            LOGGER.entering(LOG_CLASS, "reset()");
        // The superclass reset clears any held high surrogate and writes nothing.
        int ret =  super.reset(dst, dstOff);
        if (this.bIsLogging) 
            LOGGER.exiting(LOG_CLASS, "reset()", Integer.valueOf(ret));
        return ret;
    }

}
