package com.ibm.wps.state.delta;

import com.ibm.wps.state.dom.delta.Constants;
import com.ibm.wps.state.streams.IntWriter;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableIntReader;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.StringWriter;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.charset.CharsetReader;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.compression.ResettableInflaterStream;
import com.ibm.wps.state.streams.huffman.HuffmanIntTable;
import com.ibm.wps.state.streams.huffman.ResettableHuffmanIntReader;
import com.ibm.wps.state.streams.misc.ResettableByteArrayInputStream;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafReader;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * Int arrays are read as a 16-bit count plus Huffman-coded values. String lists are read as a
 * 16-bit count, then per string a 16-bit byte length and inflated, charset-decoded bytes.
 */
public class HuffmanDeltaReader implements DeltaReader, Constants {
    private static final String              COPYRIGHT        = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    protected final ResettableReader         charDecoder;

    /** Attribute huffmanDecoders */
    protected final ResettableIntReader[]    huffmanDecoders;

    /** Attribute inflater */
    protected final ResettableInputStream    inflater;

    /** Attribute outBuffer */
    protected ByteStream                     outBuffer        = new ByteStream();

    /** Attribute inBuffer */
    protected ResettableByteArrayInputStream inBuffer         = new ResettableByteArrayInputStream();

    /** Attribute index */
    protected int                            index;

    /** Attribute charBuffer */
    protected final CharWriter               charBuffer       = new CharWriter();

    /** Attribute buffer */
    private final int                        buffer[]         = new int[256];

    /**
     * @throws IOException if the stream chain cannot be created
     */
    public HuffmanDeltaReader(final HuffmanIntTable index, final HuffmanIntTable class_, final HuffmanIntTable selector)
                                                                                                                        throws IOException {
        this(Charsets.UTF8, index, class_, selector, new Base64InputStream(new LeafReader(), Constants.DEFAULT_ALPHABET));
    }

    /**
     * @param charset character encoding
     * @throws IOException if the stream chain cannot be created
     */
    public HuffmanDeltaReader(final Charset charset, final HuffmanIntTable index, final HuffmanIntTable class_,
                              final HuffmanIntTable selector, final ResettableInputStream reader) throws IOException {
        super();
        this.huffmanDecoders = new ResettableIntReader[3];
        // All three decoders and the inflater read from the same stream, so they consume input
        // strictly in call order.
        this.huffmanDecoders[0] = new ResettableHuffmanIntReader(index, reader, 256);
        this.huffmanDecoders[1] = new ResettableShortReader(new ResettableHuffmanIntReader(class_, reader, 256));
        this.huffmanDecoders[2] = new ResettableShortReader(new ResettableHuffmanIntReader(selector, reader, 256));
        this.inflater = new ResettableInflaterStream(reader, 256);
        this.charDecoder = CharsetReader.newInstance(this.inBuffer, charset, 256);
    }

    /**
     * @return the next IntReader
     */
    protected ResettableIntReader nextIntReader() {
        // Decoders are used in rotation 0, 1, 2, 0, ...; each int array takes the next one.
        final ResettableIntReader result = this.huffmanDecoders[this.index++];
        if (this.index >= this.huffmanDecoders.length) {
            this.index = 0;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public void read(final IntWriter writer) throws IOException {
        final ResettableIntReader reader = this.nextIntReader();
        reader.reset();
        // A zero or negative count ends the array with nothing written. End of input (-1, -1)
        // gives -257 and is treated the same way.
        int size = this.readShort();
        if (size <= 0) {
            return;
        }

        while (size > 0) {
            // Never asks for more than the remaining count or the buffer holds. A negative return
            // stops the loop even if values are still outstanding.
            final int unit = reader.read(this.buffer, 0, Math.min(size, this.buffer.length));
            if (unit < 0) {
                break;
            }
            size -= unit;
            writer.write(this.buffer, 0, unit);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void read(final StringWriter writer) throws IOException {
        final int count = this.readShort();
        for (int i = 0; i < count; i++) {
            final int size = this.readShort();
            // The byte buffer, array stream, charset decoder and char buffer are reused for every
            // string, so each is reset before the next string.
            this.outBuffer.reset();
            // Takes exactly size bytes of inflated data for this string.
            this.outBuffer.read(size, this.inflater);
            this.inBuffer.reset(this.outBuffer.getData(), this.outBuffer.getBegin(), this.outBuffer.getSize());
            this.charDecoder.reset(null);
            this.charBuffer.reset();
            this.charBuffer.read(this.charDecoder);
            writer.write(this.charBuffer.toString());
        }
    }

    /**
     * {@inheritDoc}
     */
    public Reader reset(final Reader reader) throws IOException {
        // Only the inflater gets the new source; the decoder rotation restarts at the first decoder.
        this.inflater.reset(reader);
        this.index = 0;
        return reader;
    }

    /**
     * Reads two bytes, presumably residing on the input stream,
     * and combines them into a short word.
     * @return short
     * @throws IOException from a read call
     */
    private short readShort() throws IOException {
        // High byte first: bytes 0x01 and 0x2C give 0x012C = 300. The cast keeps 16 bits, so 0xFF,
        // 0xFF gives -1.
        return (short) ((this.inflater.read() << 8) + this.inflater.read());
    }
}
