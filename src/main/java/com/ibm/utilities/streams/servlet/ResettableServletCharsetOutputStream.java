/*
 * Turns bytes written to a servlet output stream back into characters and hands them to a
 * resettable writer. reset(T) must come before any write, since it resets the writer and builds
 * the decoder from the current charset. write(byte[]) copies bytes into a buffer and decodes after
 * each copy. close() decodes with end of input, then closes the writer and the target.
 */
package com.ibm.utilities.streams.servlet;

import com.ibm.utilities.streams.ResettableOutput;
import com.ibm.utilities.streams.ResettableWriter;

import java.io.IOException;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

/**
 * Servlet output stream that decodes the bytes written to it in its character set and writes the
 * characters to the writer it was last reset with; closing it closes that writer.
 */
public class ResettableServletCharsetOutputStream<T extends Writer> extends ServletOutputStream implements ResettableOutput<T>
{
    private final ResettableWriter<T> writer;

    private final ByteBuffer bytes = ByteBuffer.allocate(1024);

    private final CharBuffer chars = CharBuffer.allocate(1024);

    private Charset charset;

    private CharsetDecoder decoder;

    private T out;

    public ResettableServletCharsetOutputStream(final ResettableWriter<T> writer, final Charset charset)
    {
        this.writer = writer;
        this.charset = charset;
    }

    public void setCharset(final Charset charset)
    {
        // Takes effect only at the next reset, where the decoder is made.
        this.charset = charset;
    }

    public void reset(final T out) throws IOException
    {
        this.writer.reset(out);
        this.out = out;
        this.decoder = this.charset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);
        // Drops undecoded bytes left from the previous target.
        this.bytes.clear();
    }

    @Override
    public void write(final int b) throws IOException
    {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(final byte[] b, int off, int len) throws IOException
    {
        // Copies at most the free space of the buffer per pass, so a write of more than 1024 bytes
        // is decoded in pieces.
        while (len > 0) {
            final int n = Math.min(len, this.bytes.remaining());
            this.bytes.put(b, off, n);
            off += n;
            len -= n;
            decode(false);
        }
    }

    private void decode(final boolean endOfInput) throws IOException
    {
        this.bytes.flip();
        // Each overflow means chars is full, and draining it lets decoding go on. An incomplete
        // multi-byte sequence at the end, such as two of the three bytes of a UTF-8 character,
        // stays in bytes and is kept by compact for the next write.
        while (this.decoder.decode(this.bytes, this.chars, endOfInput).isOverflow()) {
            drain();
        }
        if (endOfInput) {
            while (this.decoder.flush(this.chars).isOverflow()) {
                drain();
            }
        }
        drain();
        this.bytes.compact();
    }

    private void drain() throws IOException
    {
        this.chars.flip();
        this.writer.write(this.chars.array(), this.chars.arrayOffset() + this.chars.position(), this.chars.remaining());
        this.chars.clear();
    }

    @Override
    public void flush() throws IOException
    {
        // Only decoded characters are flushed; bytes of an incomplete sequence stay buffered.
        this.writer.flush();
    }

    @Override
    public void close() throws IOException
    {
        // With end of input, leftover incomplete bytes are replaced instead of kept.
        decode(true);
        this.writer.close();
        this.out.close();
        this.out = null;
    }

    @Override
    public boolean isReady()
    {
        return true;
    }

    @Override
    public void setWriteListener(final WriteListener writeListener)
    {
        throw new UnsupportedOperationException();
    }
}
