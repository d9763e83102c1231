package com.ibm.utilities.streams.charset;

import com.ibm.utilities.streams.ResettableOutputStream;
import com.ibm.utilities.streams.ResettableWriter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * A writer that encodes its characters in UTF-8 onto a resettable stream. Resetting it resets
 * the stream onto the target; closing it writes what is buffered and closes the stream.
 *
 * @param <T> the target the stream is reset onto
 */
public class ResettableUTF8Writer<T> extends ResettableWriter<T> {

    /** The buffer size of the constructors that take none. */
    public static final int DEFAULT_BUFFER_SIZE = 1024;

    private final ResettableOutputStream<T> out;

    private final CharsetEncoder encoder = Charset.forName("UTF-8").newEncoder()
            .onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);

    private final CharBuffer chars;

    private final ByteBuffer bytes;

    public ResettableUTF8Writer(final ResettableOutputStream<T> aDelegate, final int aBufferSize) {
        out = aDelegate;
        // room for a surrogate pair that waits for its second half
        chars = CharBuffer.allocate(Math.max(aBufferSize, 2));
        bytes = ByteBuffer.allocate(chars.capacity() * 4);
    }

    @Override
    public void reset(final T aTarget) throws IOException {
        encoder.reset();
        chars.clear();
        out.reset(aTarget);
    }

    @Override
    public void write(final int c) throws IOException {
        if (!chars.hasRemaining()) {
            encode(false);
        }
        chars.put((char) c);
    }

    @Override
    public void write(final char[] cbuf, final int off, final int len) throws IOException {
        for (int i = 0; i < len; ) {
            if (!chars.hasRemaining()) {
                encode(false);
            }
            final int n = Math.min(len - i, chars.remaining());
            chars.put(cbuf, off + i, n);
            i += n;
        }
    }

    @Override
    public void flush() throws IOException {
        encode(false);
        out.flush();
    }

    @Override
    public void close() throws IOException {
        encode(true);
        bytes.clear();
        encoder.flush(bytes);
        out.write(bytes.array(), 0, bytes.position());
        out.close();
    }

    /** Encodes the buffered characters onto the stream; an unpaired high surrogate stays unless at the end. */
    private void encode(final boolean endOfInput) throws IOException {
        chars.flip();
        bytes.clear();
        encoder.encode(chars, bytes, endOfInput);
        out.write(bytes.array(), 0, bytes.position());
        chars.compact();
    }
}
