package com.ibm.wps.state.delta;

import com.ibm.wps.state.dom.delta.Constants;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.misc.ResettableBufferedOutputStream;
import com.ibm.wps.state.utils.BitWriter;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.LeafOutputStream;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Version of the <code>DeltaWriter</code> interface suitable for
 * use with uncompressed delta streams.
 *
 */
public class UncompressedDeltaWriter
        implements DeltaWriter, Constants
{
    private static final String COPYRIGHT =
            "(C) Copyright Example Corp. - All Rights reserved.";

    protected final BitWriter bitStream;

    protected final ResettableOutputStream deflater;

    protected final ByteStream buffer;

    protected final ResettableWriter charEncoder;


    /**
     * Create a new instance.  The character sequences within the delta
     * are encoded using the UTF-8 character encoding scheme.
     */
    public UncompressedDeltaWriter()
            throws IOException
    {
        this(Charsets.UTF8);
    }

    /**
     * Create a new instance.
     *
     * @param charset the character encoding scheme to be used
     *        for encoding the character sequences within this
     *        delta.
     */
    protected UncompressedDeltaWriter(Charset charset)
            throws IOException
    {
        // By default, bytes pass through a 256-byte buffer into Base64 output over a LeafWriter.
        this(new ResettableBufferedOutputStream(new Base64OutputStream(new LeafWriter(),
                        DEFAULT_ALPHABET),
                256),
                charset);
    }

    /**
     * Create a new <code>UncompressedDeltaWriter</code> instance
     * that writes the delta to the given output stream.
     *
     * @param deflater the output stream the delta sequences are
     *        written to.
     *
     * @param charset the character encoding scheme used for the
     *        character sequences within this delta.
     */
    protected UncompressedDeltaWriter(ResettableOutputStream deflater,
                                      Charset charset)
    {
        this.buffer    = new ByteStream();
        this.deflater  = deflater;
        this.bitStream = new BitWriter(new LeafOutputStream(this.deflater));

        //
        // Obtain a character writer which encodes the data using the
        // given character encoding scheme.
        //

        this.charEncoder = CharsetWriter.newInstance(this.buffer,
                charset,
                256);
    }

    public void close()
            throws IOException
    {
        this.deflater.close();
    }

    /**
     * Writes end values starting at begin, so end is a count and not an exclusive index. The
     * format is a two-byte byte count, a one-byte bit width, then the packed bits.
     */
    public void write(int[] input, int begin, int end)
            throws IOException
    {
        // Because max starts at zero, negative values never widen the field, and an empty range
        // gets width 1.
        int max = 0;
        int stop = begin + end;

        for (int i = begin; i < stop; i++) {
            int value = input[i];

            if (value > max) {
                max = value;
            }
        }

        int size = getRequiredBits(max);
        // The byte count is rounded up: 10 values of 3 bits take 30 bits, so (30 + 7) / 8 = 4
        // bytes. It is sent as a signed short, so it must stay below 32768.
        writeShort((short)((end * size + 8 - 1) / 8));

        // The width fits in one byte, since getRequiredBits returns at most 31 for an int.
        this.deflater.write(size);

        // The bit writer emits through the deflater, so the packed bits follow the header bytes
        // just written.
        this.bitStream.reset(null);

        for (int i = begin; i < stop; i++) {
            this.bitStream.write(input[i], size);
        }

        // clean up any unused bits in the last byte
        this.bitStream.close();
    }

    /**
     * Writes the string count, then each string as a two-byte length of its encoded bytes followed
     * by those bytes. Here too, end is a count.
     */
    public void write(String[] input, int begin, int end)
            throws IOException
    {
        writeShort((short)end);
        int stop = begin + end;

        for (int i = begin; i < stop; i++) {
            String value = input[i];

            this.charEncoder.reset(null);
            this.charEncoder.write(value);
            // Closed before the size is taken, so the size covers every encoded byte.
            this.charEncoder.close();

            // The size is in bytes, not characters: in UTF-8, "é" counts as 2.
            int size = this.buffer.getSize();

            writeShort((short)size);
            this.deflater.write(this.buffer.getData(),
                    this.buffer.getBegin(),
                    size);
        }
    }

    /**
     * For example, 300 is written as 0x01 and then 0x2C.
     */
    protected void writeShort(short s)
            throws IOException
    {
        //Write most significant byte first.
        this.deflater.write((s >> 8) & 0xff);
        this.deflater.write(s & 0xff);
    }

    /**
     * Same format as the array version. Each element must be a String, or the cast throws
     * ClassCastException.
     */
    public void write(List input, int begin, int end)
            throws IOException
    {
        int stop = begin + end;

        writeShort((short)end);

        for (int i = begin; i < stop; i++) {
            String value = (String)input.get(i);

            this.charEncoder.reset(null);
            this.charEncoder.write(value);
            this.charEncoder.close();

            int size = this.buffer.getSize();

            writeShort((short)size);
            this.deflater.write(this.buffer.getData(),
                    this.buffer.getBegin(),
                    size);
        }
    }

    public Writer reset(Writer writer)
            throws IOException
    {
        return this.deflater.reset(writer);
    }

    /**
     * Returns the position of the highest set bit: 5 (101) needs 3 bits and 8 needs 4. Zero or a
     * negative value gives 1.
     */
    private static int getRequiredBits(int i)
    {
        if (i <= 0) {
            return 1;
        }

        else {
            int count = 0;

            for (int j = i; j > 0; j >>= 1) {
                count++;
            }

            return count;
        }
    }

}
