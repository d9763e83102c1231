/*
 * Reads the characters of a resettable reader and returns them as the bytes of a charset, a chunk
 * at a time. fill() reads up to CHUNK characters into chars, encodes them into bytes, and the read
 * methods hand out what bytes holds. Characters the encoder leaves unconsumed stay in chars for
 * the next fill. reset(T) empties both buffers and the encoder state before the new source is
 * read.
 */
package com.ibm.utilities.streams.charset;

import com.ibm.utilities.streams.ResettableInputStream;
import com.ibm.utilities.streams.ResettableReader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * The characters of the delegate reader as the bytes of a charset. {@link #reset(Object)} points
 * the reader at a new source.
 */
public class ResettableCharsetInputStream<T> extends ResettableInputStream<T> {

    private static final int CHUNK = 1024;

    private final ResettableReader<? super T> in;

    private final CharsetEncoder encoder;

    private final CharBuffer chars = CharBuffer.allocate(CHUNK);

    private final ByteBuffer bytes;

    private boolean bEOF;

    public ResettableCharsetInputStream(final ResettableReader<? super T> in, final Charset charset) {
        this.in = in;
        encoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);
        // Room for a full chunk of characters at the charset's largest byte count per character,
        // plus 16 bytes; for UTF-8, at 3 bytes per character, that is 3088 bytes.
        bytes = ByteBuffer.allocate((int) (CHUNK * encoder.maxBytesPerChar()) + 16);
        // Flipped so the buffer starts empty for reading, and the first read goes through fill.
        bytes.flip();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    /** Encodes more characters when no byte is left; false at the end of the reader. */
    private boolean fill() throws IOException {
        // Loops because one pass can yield no bytes, for example when only a high surrogate was
        // read and it waits for its pair.
        while (!bytes.hasRemaining()) {
            if (bEOF) {
                return false;
            }
            bytes.clear();
            final int n = in.read(chars.array(), chars.position(), chars.remaining());
            if (n < 0) {
                bEOF = true;
            } else {
                chars.position(chars.position() + n);
            }
            chars.flip();
            encoder.encode(chars, bytes, bEOF);
            if (bEOF) {
                encoder.flush(bytes);
            }
            chars.compact();
            bytes.flip();
        }
        return true;
    }

    @Override
    public int read() throws IOException {
        // Masked to 0..255 so that a byte 0xFF is not mistaken for EOF.
        return fill() ? bytes.get() & 0xff : EOF;
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (!fill()) {
            return EOF;
        }
        final int n = Math.min(len, bytes.remaining());
        bytes.get(b, off, n);
        return n;
    }

    @Override
    public void reset(final T source) throws IOException {
        in.close();
        in.reset(source);
        // Clears any state the encoder kept from the previous source.
        encoder.reset();
        chars.clear();
        bytes.clear();
        bytes.flip();
        bEOF = false;
    }
}
