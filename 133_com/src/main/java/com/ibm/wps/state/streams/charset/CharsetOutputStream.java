/*
 * Accepts bytes as an output stream, decodes them with the given charset and writes the resulting
 * characters to a Writer. The Proxy keeps the decoder state and two buffers between calls: each
 * copy call appends bytes, decodes what it can, writes the characters out and keeps any undecoded
 * tail bytes for the next call. Malformed or unmappable input becomes replacement characters
 * instead of an exception. close ends the input so a trailing incomplete sequence is still
 * emitted, and reset clears the decoder and both buffers so the instance can be reused.
 */
package com.ibm.wps.state.streams.charset;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.BufferedOutputStreamProxy;
import com.ibm.wps.state.streams.misc.BufferedOutputStreamWriterAdapter;

import java.io.IOException;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class CharsetOutputStream extends BufferedOutputStreamWriterAdapter  implements DebugParser
{
	public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	protected final static int LOG_LEVEL = 111;
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(CharsetOutputStream.class);
    /**
     * Room reserved in the byte buffer for a character sequence left incomplete at the end of one
     * chunk.
     */
    public final static int MAX_BYTES_PER_CHAR = 4;
    
    public static ResettableOutputStream newInstance(final ResettableWriter writer, final Charset charsetOut, final int lCharBuffer)
    {
        return new CharsetOutputStream(writer, charsetOut, lCharBuffer);
    }
    
    /**
     * Does the actual decoding for the adapter; all state lives here, so calls on one instance
     * must not interleave.
     */
    private static final class Proxy extends BufferedOutputStreamProxy
    {
        private final Writer delegate;
        private final CharsetDecoder decoder;
        private final ByteBuffer inBuffer;
        private final CharBuffer outBuffer;

        public Proxy(Writer delegate, final Charset charsetOut, final int lCharBuffer)
        {
            super(lCharBuffer);
            this.delegate= delegate;
            // REPLACE on both errors means bad bytes never abort a write; they turn into the
            // charset's replacement character.
            decoder = charsetOut
                .newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
            // Sized so that a chunk of up to lCharBuffer bytes still fits next to leftover bytes
            // of an incomplete sequence from the previous chunk.
            inBuffer = ByteBuffer.allocate(lCharBuffer + MAX_BYTES_PER_CHAR);
            outBuffer = CharBuffer.allocate(lCharBuffer);
        }

        public void close() throws IOException
        {
            // Runs the parent close before the final decode, so whatever the parent hands over
            // while closing is decoded too.
            super.close();
        
            // Switches the buffer from filling to draining so the leftover bytes are visible to
            // the decoder.
            inBuffer.flip();
            // endOfInput true makes the decoder treat a truncated trailing sequence as malformed,
            // which REPLACE turns into a replacement character instead of dropping it.
            decoder.decode(inBuffer, outBuffer, true);
            decoder.flush(outBuffer);
            if(outBuffer.limit()>0) {
                write(outBuffer);
            }
        }

        protected void copy(final byte[] buff, final int offs, final int len) throws IOException
        {
            final boolean bDebug = LOGGER.isLogging(LOG_LEVEL);
            if (bDebug)
            {
                LOGGER.entry(LOG_LEVEL, "copy\n", new Object[]
                {
                    buff, new Integer(offs), new Integer(len)
                });
            }
            // New bytes go after any leftover bytes kept by the previous compact, so a split
            // sequence is rejoined here.
            inBuffer.put(buff, offs, len);
            inBuffer.flip();
            // endOfInput false lets the decoder stop before an incomplete sequence and leave those
            // bytes in the buffer rather than reporting them as malformed.
            decoder.decode(inBuffer, outBuffer, false);
            write(outBuffer);
            // write reads the character count from the position, so the buffer must be emptied
            // before the next decode.
            outBuffer.clear();
            // Moves undecoded bytes to the front and readies the buffer for the next put; for
            // example, a 3-byte character whose last byte has not arrived leaves 2 bytes here.
            inBuffer.compact();
            if (bDebug)
            {
                LOGGER.exit(LOG_LEVEL, "copy\n");
            }
        }

        public void reset() throws IOException
        {
            // Order matters only in that all local state is dropped before the parent resets, so
            // no stale bytes or characters survive into the next use.
            decoder.reset();
            inBuffer.clear();
            outBuffer.clear();
            super.reset();
        }

        private void write(final CharBuffer chars) throws IOException
        {
            final boolean bDebug = LOGGER.isLogging(LOG_LEVEL);
            if (bDebug)
            {
                LOGGER.entry(LOG_LEVEL, "write\n", new Object[]
                {
                    chars
                });
            }
            // The position, not the limit, counts the characters the decoder produced since the
            // last clear; at zero nothing is written.
            final int lChar = chars.position();
            if((lChar)>0) {
                // Reads straight from the backing array, offset by arrayOffset, without flipping
                // the buffer.
                delegate.write(chars.array(), chars.arrayOffset(), lChar);
            }
            if (bDebug)
            {
                LOGGER.exit(LOG_LEVEL, "write\n");
            }
        }

    }

    /**
     * The same writer is given to the adapter and to the Proxy, which writes the decoded
     * characters to it.
     */
    public CharsetOutputStream(ResettableWriter writer, final Charset charsetOut, final int lCharBuffer)
    {
        super(writer, new Proxy(writer, charsetOut, lCharBuffer));
    }
}
