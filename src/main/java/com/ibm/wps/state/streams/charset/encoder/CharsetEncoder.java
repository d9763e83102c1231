package com.ibm.wps.state.streams.charset.encoder;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Stateful encoder contract. Input cut in the middle of a character may be held between encode
 * calls, finish writes whatever is still held, and reset discards it. Each offset is a starting
 * index into the destination array. Encoders write into the caller's array, so the caller must
 * give it room, for example getMaxBufferSize(n) bytes for n chars.
 */
@Deprecated
public interface CharsetEncoder {

    /**
     * Encode the char data contained in the src at srcOff into the
     * data byte array.
     * @param dst the destination byte array to which encoded data is written.
     * @param dstOff the offset starting from which the character data is written to the byte array.
     * @param src the source character array which is to be encoded
     * @param srcOff the offset starting from which data is to be interpreted.
     * @param srcLen the length of the data to be interpreted.
     * @return the number of bytes written.
     * @exception IOException
     */
    public int encode(byte[] dst, int dstOff, char[] src, int srcOff, int srcLen)
                                        		throws IOException;

    /**
     * Encode the char data contained in the src at srcOff into the
     * data byte array.
     * @param dst the destination byte array to which encoded data is written.
     * @param dstOff the offset starting from which the character data is written to the byte array.
     * @param src the source character string which is to be encoded
     * @param srcOff the offset starting from which data is to be interpreted.
     * @param srcLen the length of the data to be interpreted.
     * @return the number of bytes written.
     * @exception IOException
     */
    public int encode(byte[] dst, int dstOff, String src, int srcOff, int srcLen)
                                               throws IOException;

    /**
     * Flush the state of the encoder.
     * @param data the destination byte array.
     * @param offset the offset starting from which data is to be written.
     * @return the number of bytes written.
     * @exception IOException
     */
    public int finish(byte[] data, int offset) throws IOException;

    /**
     * Retrieve the charset associated with this CharsetEncoder
     * @return the charset.
     */
    public Charset getCharset();
    
    /**
     * Get the worst case maximum buffer size which would satisfy the
     * output of given number of characters.
     * @param numChars number of characters
     * @return the number of bytes
     */
    public int getMaxBufferSize(int numChars);

    /**
     * Reset the state of the encoder.
     * @param buf the destination byte array.
     * @param offset the offset after which data is to be written.
     * @return the number of bytes written (garbage data).
     * @exception IOException
     */
    public int reset(byte[] buf, int offset) throws IOException;

}
