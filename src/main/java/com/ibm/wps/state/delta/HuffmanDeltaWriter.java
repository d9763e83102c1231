package com.ibm.wps.state.delta;

import com.ibm.wps.state.dom.delta.Constants;
import com.ibm.wps.state.streams.ResettableIntWriter;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.compression.ResettableDeflaterStream;
import com.ibm.wps.state.streams.huffman.HuffmanIntTable;
import com.ibm.wps.state.streams.huffman.ResettableHuffmanIntWriter;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.LeafOutputStream;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;

public class HuffmanDeltaWriter implements DeltaWriter, Constants {

    private static final String               COPYRIGHT         = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    /** Attribute delegate */
    protected final ResettableOutputStream   delegate;
    /** Attribute charEncoder */
    protected final ResettableWriter         charEncoder;
    /** Attribute buffer */
    protected final ByteStream               buffer            = new ByteStream();
    /** Attribute huffmanEncoders */
    protected final ResettableIntWriter[]    huffmanEncoders;
    /** Attribute deflater */
    protected final ResettableOutputStream   deflater;
    /** Attribute index */
    protected int                            index;

    /**
     * @param charset character encoding
     * @param index Huffman table for the first encoder
     * @param class_ Huffman table for the second encoder
     * @param selector Huffman table for the third encoder
     * @param writer delegate to flush to
     * @throws IOException if the stream chain cannot be created
     */
    public HuffmanDeltaWriter(final Charset charset, final HuffmanIntTable index, final HuffmanIntTable class_,
                              final HuffmanIntTable selector, final ResettableOutputStream writer) throws IOException {
        super();
        this.delegate = writer;
        this.huffmanEncoders = new ResettableIntWriter[3];
        // All three Huffman encoders and the charset encoder fill the one shared buffer. Its
        // contents go to the delegate before the next encoder uses it.
        this.huffmanEncoders[0] = new ResettableHuffmanIntWriter(index, false, this.buffer, 256);
        this.huffmanEncoders[1] = new ResettableShortWriter(new ResettableHuffmanIntWriter(class_, false,
                                                                           this.buffer, 256));
        this.huffmanEncoders[2] = new ResettableShortWriter(new ResettableHuffmanIntWriter(selector, false,
                                                                           this.buffer, 256));
        // Compressed string bytes reach the same delegate as the length prefixes, so the order of
        // writes defines the stream layout.
        this.deflater = new ResettableDeflaterStream(new LeafOutputStream(this.delegate));
        this.charEncoder = CharsetWriter.newInstance(this.buffer, charset, 256);
    }

    /**
     * Uses UTF-8 and a Base64 delegate.
     * @param index Huffman table for the first encoder
     * @param class_ Huffman table for the second encoder
     * @param selector Huffman table for the third encoder
     * @throws IOException if the stream chain cannot be created
     */
    public HuffmanDeltaWriter(final HuffmanIntTable index, final HuffmanIntTable class_, final HuffmanIntTable selector)
                                                                                                                       throws IOException {
        this(Charsets.UTF8, index, class_, selector, new Base64OutputStream(
                                       new LeafWriter(), Constants.DEFAULT_ALPHABET));
    }

    /**
     * @return the next IntWriter
     */
    protected ResettableIntWriter nextIntWriter() {
        // Rotation 0, 1, 2, 0, ...: the n-th int array of a delta uses encoder n mod 3.
        final ResettableIntWriter result = this.huffmanEncoders[this.index++];
        if (this.index >= this.huffmanEncoders.length) {
            this.index = 0;
        }
        return result;
    }

    /**
     * Closes the delegate.
     * {@inheritDoc}
     */
    public void close() throws IOException {
        // Only the delegate is closed; the deflater and the encoders are closed within each write.
        this.delegate.close();
    }

    /**
     * {@inheritDoc}
     */
    public void write(final int data[], final int offset, final int size) throws IOException {
        final ResettableIntWriter writer = this.nextIntWriter();
        writer.reset();
        writer.write(data, offset, size);
        // Closing finishes the Huffman code in the buffer, so the buffer size is final only after
        // this.
        writer.close();
        // The length prefix precedes the data. Only its low 16 bits are written: 40000 goes out as
        // 0x9C40.
        this.writeShort((short) this.buffer.getSize());
        this.delegate.write(this.buffer.getData(), this.buffer.getBegin(), this.buffer.getSize());
    }

    /**
     * {@inheritDoc}
     */
    public void write(final List input, final int offset, final int size) throws IOException {
        final int count = size;
        // The count is written before the deflater is reset, so it is not compressed.
        this.writeShort((short) count);
        this.deflater.reset(null);
        final int max = offset + size;
        for (int i = offset; i < max; i++) {
            final String s = (String) input.get(i);
            // Each string is encoded alone into the shared buffer. Its byte length, not its char
            // count, is written next: in UTF-8 "é" gives 2.
            this.charEncoder.reset(null);
            this.charEncoder.write(s);
            this.charEncoder.close();
            final int capacity = this.buffer.getSize();
            // The length goes to the delegate directly, while the string bytes pass through the
            // deflater.
            this.writeShort((short) capacity);
            this.deflater.write(this.buffer.getData(), this.buffer.getBegin(), capacity);
        }
        // Ends the compressed data for this list. The next list resets the deflater again before
        // writing.
        this.deflater.close();
    }

    /**
     * {@inheritDoc}
     */
    public void write(final String[] input, final int offset, final int size) throws IOException {
        final int count = size;
        // Same layout as the List overload: count, then per string a length and deflated bytes.
        this.writeShort((short) count);
        this.deflater.reset(null);
        final int max = offset + size;
        for (int i = offset; i < max; i++) {
            final String s = input[i];
            this.charEncoder.reset(null);
            this.charEncoder.write(s);
            this.charEncoder.close();
            final int capacity = this.buffer.getSize();
            this.writeShort((short) capacity);
            this.deflater.write(this.buffer.getData(), this.buffer.getBegin(), capacity);
        }
        this.deflater.close();
    }

    /**
     * {@inheritDoc}
     */
    public Writer reset(final Writer writer) throws IOException {
        // Restarting the rotation puts each delta's first int array on encoder 0.
        this.index = 0;
        return this.delegate.reset(writer);
    }

    /**
     * Writes the argument to the <code>OutputStream</code>.
     *
     * @param s a <code>short</code> value
     * @throws IOException from a write call
     */
    protected void writeShort(final short s) throws IOException {
        // High byte first, as readShort expects: 300 goes out as 0x01, 0x2C.
        this.delegate.write((s >> 8) & 0xFF);
        this.delegate.write(s & 0xFF);
    }

}
