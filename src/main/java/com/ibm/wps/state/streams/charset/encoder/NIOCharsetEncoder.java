package com.ibm.wps.state.streams.charset.encoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Adapts a java.nio.charset.CharsetEncoder to this interface for any charset. Bad or unmappable
 * input is replaced, so exceptions come only from a full destination or from input left unread.
 */
@Deprecated
public class NIOCharsetEncoder implements CharsetEncoder {

    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String LOG_CLASS = NIOCharsetEncoder.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private boolean bIsLogging;
    private final java.nio.charset.CharsetEncoder encoder;

    /**
     * This buffer has nothing to read, so its position never moves and one instance serves every
     * encoder.
     */
    private static final CharBuffer EMPTY_BUFFER = CharBuffer.wrap("");

    /** Chars held back by the encoder, such as a trailing high surrogate, for the next call. */
    private CharBuffer pending = EMPTY_BUFFER;

    public NIOCharsetEncoder(Charset charset) {
        // The level is read once here. encode and finish keep this value, while reset checks the
        // logger again on each call.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        // With REPLACE, malformed or unmappable input is written as the encoder's replacement
        // bytes instead of being reported as an error result.
        this.encoder = charset.newEncoder().
                onMalformedInput(CodingErrorAction.REPLACE).
                onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    public int encode(byte[] dst, int dstOff, char[] src, int srcOff, int srcLen)
                                                      throws IOException {
        return encode(dst, dstOff, CharBuffer.wrap(src, srcOff, srcLen));
    }

    /**
     * Encode the data contained in the srcBuffer to a byte array in the specified
     * character set.
     * @param dst the destination byte array to which to encoded data is written.
     * @param dstOff the offset starting at which the encoded data is to be written.
     * @param srcBuffer the CharBuffer which contains the data which is to be
     *        encoded.
     * @return the number of bytes written.
     * @exception IOException
     */
    private int encode(byte[] dst, int dstOff, CharBuffer srcBuffer)
                                    throws CharacterCodingException {

        if (this.bIsLogging)
            LOGGER.entering(LOG_CLASS, "encode(dst, dstOff, srcBuffer)",
                            new Object[] {Integer.valueOf(dstOff), srcBuffer});

        // The destination view runs from dstOff to the end of dst, so dst.length - dstOff is all
        // the room this call has.
        ByteBuffer dstBuffer = ByteBuffer.wrap(dst, dstOff, dst.length-dstOff);

        // First parameter is set to false, so treat as a portion of the
        // string.
        if (this.pending.hasRemaining()) {
            CharBuffer combined = CharBuffer.allocate(this.pending.remaining() + srcBuffer.remaining());
            combined.put(this.pending).put(srcBuffer).flip();
            srcBuffer = combined;
            this.pending = EMPTY_BUFFER;
        }
        CoderResult result = this.encoder.encode(srcBuffer, dstBuffer, false);
        // With endOfInput false, the JDK encoder leaves a trailing unpaired high surrogate unread
        // and reports UNDERFLOW. A chunk that splits a pair keeps it for the next call. For
        // OVERFLOW, throwException raises the unchecked BufferOverflowException, not a
        // CharacterCodingException.
        if (result == CoderResult.OVERFLOW) {
            //This means that the destination bytebuffer was not large
            //enough. We do not support that!
            result.throwException();
        } else if (result == CoderResult.UNDERFLOW) {
            //Any input left over after an underflow (such as a trailing
            //high surrogate) is kept for the next call or finish.
            if (srcBuffer.hasRemaining()) this.pending = CharBuffer.wrap(srcBuffer.toString());
        } else {
            //Any other result is an error.
            result.throwException();
        }

        ByteBuffer buffer = dstBuffer;

        int position = buffer.position() - dstOff;

        if (this.bIsLogging) 
            LOGGER.exiting(LOG_CLASS, "encode(dst, dstOff, srcBuffer)", 
			   Integer.valueOf(position));

        return position;
    }


    public int encode(byte[] dst, int dstOff, String src, int srcOff, int srcLen)
                                                      throws IOException {
        return encode(dst, dstOff, CharBuffer.wrap(src, srcOff, srcLen));
    }

    /**
     * Calling this method flushes the specified encoder.
     * @param dst the byte array to which to write data.
     * @param offset the offset starting from which bytes are to be
     * written.
     * @return the number of bytes written.
     * @exception IOException
     */
    public int finish(byte[] dst, int offset) throws IOException {
        // After finish the wrapped encoder is in its flushed state. Encoding again throws
        // IllegalStateException until reset is called.
        if (this.bIsLogging)
            LOGGER.entering(LOG_CLASS, "finish(dst, dstOff)", new Object[] {Integer.valueOf(offset)});

        ByteBuffer dstBuffer = ByteBuffer.wrap(dst, offset, dst.length-offset);

        // The nio contract needs one encode call with endOfInput true before flush. Calling flush
        // first throws IllegalStateException.
        CoderResult result = this.encoder.encode(this.pending, dstBuffer, true);
        this.pending = EMPTY_BUFFER;
        if (result != CoderResult.UNDERFLOW) result.throwException();

        // This writes any bytes the charset holds back until the end of output, such as a closing
        // shift sequence.
        result = this.encoder.flush(dstBuffer);
        if (result != CoderResult.UNDERFLOW) result.throwException();

        int position = dstBuffer.position() - offset;

        if (this.bIsLogging) 
            LOGGER.exiting(LOG_CLASS, "finish(dst, dstOff)", 
			   Integer.valueOf(position));

        return position;
    }

    /**
     * Return the charset with which this encoder is associated.
     * @return the charset.
     */
    public Charset getCharset() {
        return this.encoder.charset();
    }
    
    /**
     * Get the worst case maximum buffer size which would satisfy the
     * output of given number of characters.
     * @param numChars number of characters
     * @return the number of bytes
     */
    public int getMaxBufferSize(int numChars) {
        // The float is cast before multiplying, so any fraction is dropped, and one more char is
        // allowed for a char held back from the last call. UTF-8 reports 3.0 in the JDK, so 10
        // chars give 33 bytes.
        return (int)this.encoder.maxBytesPerChar() * (numChars + 1);
    }

    /**
     * Reset the internal state of the encoder.
     * @param dst the destination byte array.
     * @param dstOff the offset at which to write data to the byte array.
     * @return the number of bytes written.
     */
    public int reset(byte[] dst, int dstOff)
                                   throws IOException {
        // The level is checked fresh here instead of using bIsLogging.
        boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (isLogging)
            LOGGER.entering(LOG_CLASS, "reset(dst, dstOff)", new Object[] {Integer.valueOf(dstOff)});

        // This clears all nio state, including the flushed state left by finish. Nothing is
        // written, so the result is 0.
        this.encoder.reset();
        this.pending = EMPTY_BUFFER;

        if (isLogging) 
            LOGGER.exiting(LOG_CLASS, "reset(dst, dstOff)");

        return 0;
    }
}
