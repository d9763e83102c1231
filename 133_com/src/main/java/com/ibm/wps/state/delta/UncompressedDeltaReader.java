package com.ibm.wps.state.delta;

import com.ibm.wps.state.dom.delta.Constants;
import com.ibm.wps.state.streams.IntWriter;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.StringWriter;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.charset.CharsetReader;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.misc.ResettableByteArrayInputStream;
import com.ibm.wps.state.utils.BitReader;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafReader;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * Version of the <code>DeltaReader</code> interface suitable for
 * use with uncompressed delta streams.
 *
 */
public class UncompressedDeltaReader
        implements DeltaReader, Constants
{
    private static final String COPYRIGHT =
            "(C) Copyright Example Corp. - All Rights reserved.";

    protected final BitReader bitReader;

    protected ByteStream outBuffer;

    protected ResettableByteArrayInputStream inBuffer;

    protected final ResettableInputStream inflater;

    protected final ResettableReader charDecoder;

    protected final CharWriter charBuffer;


    /**
     * Create a new instance.
     */
    public UncompressedDeltaReader()
            throws IOException
    {
        this(Charsets.UTF8);
    }

    /**
     * Create a new instance.
     *
     * @param charset the character encoding scheme to be used
     *        for decoding the character data.
     */
    protected UncompressedDeltaReader(Charset charset)
            throws IOException
    {
        this(new Base64InputStream(new LeafReader()), charset);
    }

    /**
     * Create a new instance.
     *
     * @param inflater the <code>ResettableInputStream</code> from which
     *        the raw data is read.
     *
     * @param charset the character encoding scheme to be used
     *        for decoding the character data.
     */
    protected UncompressedDeltaReader(ResettableInputStream inflater,
                                      Charset charset)
    {
        this.outBuffer  = new ByteStream();
        this.inBuffer   = new ResettableByteArrayInputStream();
        this.inflater   = inflater;
        // The bit reader and the character decoder both read from inBuffer. Each read call
        // re-points inBuffer at the bytes just extracted, so inBuffer must be reset before either
        // of them.
        this.bitReader  = new BitReader(this.inBuffer);
        this.charBuffer = new CharWriter();

        this.charDecoder = CharsetReader.newInstance(this.inBuffer,
                charset,
                256);
    }

    public void read(IntWriter output)
            throws IOException
    {
        // Reads one integer delta in the format UncompressedDeltaWriter writes: a two-byte byte
        // count, a one-byte bit width, then that many bytes of packed values.
        short length = readShort();
        // The width byte follows the count. A width of zero, or -1 at end of stream, yields no
        // values below.
        int   size   = this.inflater.read();

        //
        // Extract all data from the current delta.
        //
        this.outBuffer.reset();
        this.outBuffer.read(length, this.inflater);

        //
        // Point the input buffer at the extracted bytes so that the
        // bit stream can be read from them.
        //
        this.inBuffer.reset(this.outBuffer.getData(),
                this.outBuffer.getBegin(),
                this.outBuffer.getSize());

        //
        // Reset the bit stream and read the integer values.
        //
        this.bitReader.reset(null);

        if (size > 0) {

            int value  = this.bitReader.read(size);

            // Reading stops at the first negative value returned by the bit reader.
            while (value >= 0) {
                output.write(value);

                value = this.bitReader.read(size);
            }
        }
    }

    public void read(StringWriter output)
            throws IOException
    {
        // Reads a string delta: a two-byte string count, then for each string a two-byte byte
        // length followed by its encoded bytes.
        short length = readShort();

        for (int i = 0; i < length; i++) {
            short size = readShort();

            //
            // Extract all data from the current delta.
            //
            this.outBuffer.reset();
            this.outBuffer.read(size, this.inflater);

            //
            // Point the input buffer at the extracted bytes so that
            // they can be decoded.
            //
            this.inBuffer.reset(this.outBuffer.getData(),
                    this.outBuffer.getBegin(),
                    this.outBuffer.getSize());

            //
            // Convert raw data to a character sequence.
            //
            this.charDecoder.reset(null);
            this.charBuffer.reset();
            this.charBuffer.read(this.charDecoder);

            output.write(this.charBuffer.toString());
        }
    }

    /**
     * Reset this instance so that a new document delta can be read
     * from the given <code>Reader</code>.
     *
     * @param reader the <code>Reader</code> from which to read characters.
     *
     * @return the given <code>Reader</code>.
     *
     * @exception IOException if some error occurs resetting the underlying
     *        stream.
     */
    public Reader reset(Reader reader)
            throws IOException
    {
        // Only the raw stream is rebound here. The per-delta buffers are reset at the start of
        // every read call.
        this.inflater.reset(reader);
        return reader;
    }

    private short readShort()
            throws IOException
    {
        // Big-endian, as writeShort writes it: bytes 0x01 and 0x2C give 300. Counts of 32768 or
        // more come back negative after the cast.
        return (short)((this.inflater.read() << 8) +
                this.inflater.read());
    }

}
