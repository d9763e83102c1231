package com.ibm.wps.state.streams.compression;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.utils.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.util.pool.ObjectPool;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * GZIP-compatible ResettableOutputStream.
 */
public class ResettableGZIPOutputStream extends ResettableOutputStream implements Compression, DebugParser
{

    /** Copyright Statement. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The logger. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableGZIPOutputStream.class);

    /** GZIP header */
    private static final byte[] GZIP_HEADER = new byte[] { (byte) 0x1f, // Magic number
                    // (short)
                    (byte) 0x8b, // Magic number (short)
                    (byte) 8, // Compression method (CM)
                    0, // Flags (FLG)
                    0, // Modification time MTIME (int)
                    0, // Modification time MTIME (int)
                    0, // Modification time MTIME (int)
                    0, // Modification time MTIME (int)
                    0, // Extra flags (XFLG)
                    0 // Operating system (OS)
    };

    /** Size of GZIP trailer */
    private static final int TRAILER_SIZE = 8;

    /** Instance of Deflater use for compression */
    protected Deflater def;

    /** The delegate output stream uses to write the compressed data to the underlining output. */
    protected final ResettableOutputStream delegate;

    /** CRC-32 of uncompressed data. */
    protected final CRC32 crc = new CRC32();

    /** Output staging buffer. */
    protected final byte[] buf;

    /** A pool for Deflaters. */
    protected final ObjectPool pool;

    /** One byte buffer. */
    private final byte[] oneBuf = new byte[1];

    /** Trailer buffer. */
    private final byte[] trailer = new byte[TRAILER_SIZE];

    /**
     * Creates a new ResettableGZIPOutputStream over the specified output stream.
     * 
     * @param out
     *            the ResettableOutputStream to write the compressed data to
     * @throws IOException
     *             IOException
     */
    public ResettableGZIPOutputStream(ResettableOutputStream out) throws IOException
    {
        this(out, 256);
    }

    /**
     * Creates a new ResettableGZIPOutputStream over the specified output stream.
     * 
     * @param out
     *            the ResettableOutputStream to write the compressed data to
     * @param size
     *            the output buffer size
     * @throws IOException
     *             IOException
     */
    public ResettableGZIPOutputStream(ResettableOutputStream out, int size) throws IOException
    {
        // The Deflater is only borrowed in reset(Writer), so the stream must be reset before the
        // first write because def stays null until then.
        this.pool = CompressionPool.SINGLETON.getDeflaterPool();
        this.buf = new byte[size];
        this.delegate = out;
    }

    /**
     * Closes this output stream and releases any system resources associated with the stream.
     * 
     * @exception IOException
     *                if an I/O error has occurred
     */
    public void close() throws IOException
    {
        try
        {
            // finish writes the remaining compressed data and the trailer before the delegate
            // closes. The Deflater returns to the pool even if either step fails.
            finish();
            this.delegate.close();
        }
        finally
        {
            this.pool.put(this.def);
            this.def = null;
        }
    }

    /**
     * Write more data in the staging buffer to the underlying output stream.
     * 
     * @throws IOException
     *             IOException
     */
    protected void deflate() throws IOException
    {
        // deflate may return 0 when it needs more input, and nothing is written then.
        int len = this.def.deflate(this.buf, 0, this.buf.length);
        if (len > 0)
        {
            this.delegate.write(this.buf, 0, len);
        }
    }

    /**
     * Writes remaining compressed data and the trailer to the output stream without closing the
     * underlying stream.
     * 
     * @exception IOException
     *                if an I/O error has occurred
     */
    public void finish() throws IOException
    {
        // This stops a second trailer from being written when close follows an explicit finish.
        if (this.def.finished())
        {
            return;
        }

        def.finish();

        while (!this.def.finished())
        {
            int len = this.def.deflate(this.buf, 0, this.buf.length);

            // When the last chunk leaves at least 8 free bytes, the trailer goes into the same
            // buffer and both go out in one write. With the default 256-byte buffer this needs len
            // of 248 or less.
            if (this.def.finished() && len <= this.buf.length - TRAILER_SIZE)
            {
                // Write trailer if we can
                int trl = writeTrailer(this.buf, len);
                len += trl;
                this.delegate.write(this.buf, 0, len);
                return;
            }

            if (len > 0)
            {
                this.delegate.write(this.buf, 0, len);
            }
        }

        // This is reached only when the final chunk used more than buf.length - 8 bytes, so the
        // trailer goes out in a separate write.
        int trl = writeTrailer(this.trailer, 0);
        if (trl > 0)
        {
            this.delegate.write(this.trailer, 0, trl);
        }
    }

    public XMLReader getDumpReader(Map duplicates)
    {
        return new DebugParserBase(this, duplicates)
        {
            public void dump(Object obj) throws SAXException, IOException
            {
                dumpObject("delegate", delegate);
            }
        };
    }

    /**
     * Write uncompressed data to the buffer and possible write compressed data out to the
     * underlining output stream.
     * 
     * @param buffer
     *            buffer
     * @param off
     *            off
     * @param len
     *            len
     * @throws IOException
     *             IOException
     */
    private void internalWrite(byte[] buffer, int off, int len) throws IOException
    {
        if (len == 0)
        {
            return;
        }
        // The Deflater keeps a reference to the caller's array, so it is drained until it needs
        // input again. Only after that may the caller reuse the array.
        this.def.setInput(buffer, off, len);
        while (!this.def.needsInput())
        {
            deflate();
        }
    }

    /**
     * Resets this output stream to write to the specified Writer.
     * 
     * @param out
     *            the new Writer
     * @return the old Writer of the delegate
     * @throws IOException
     *             IOException
     */
    public Writer reset(Writer out) throws IOException
    {
        try
        {
            // A pooled Deflater and the CRC may carry state from an earlier stream, so both are
            // reset before the header is written.
            this.def = (Deflater) this.pool.get();
            this.def.reset();
            this.crc.reset();

            // reset the delegate
            Writer old = this.delegate.reset(out);

            // The header has flags 0, so no name, comment, extra field or header CRC follows, and
            // MTIME is 0.
            writeHeader();

            return old;
        }
        catch (ObjectInstantiationException ex)
        {
            throw new NlsStateIOException(ex, ex);
        }
    }

    /**
     * toString override.
     * 
     * @return a String representation of this object.
     */
    public String toString()
    {
        return Helper.toString(getClass().getName(), this);
    }

    /**
     * Writes uncompressed array of bytes to the compressed output stream.
     * 
     * @param buffer
     *            the data to be written
     * @param off
     *            the start offset of the data
     * @param len
     *            the length of the data
     * @exception IOException
     *                if an I/O error has occurred
     */
    public void write(byte[] buffer, int off, int len) throws IOException
    {
        internalWrite(buffer, off, len);
        // The CRC covers the same uncompressed bytes that the Deflater counts in getTotalIn. It is
        // not updated if the write throws.
        this.crc.update(buffer, off, len);
    }

    /**
     * Writes a byte to the compressed output stream.
     * 
     * @param value
     *            value
     * @exception IOException
     *                if an I/O error has occurred
     */
    public void write(int value) throws IOException
    {
        // Only the low 8 bits of value are written.
        this.oneBuf[0] = (byte) (value & 0xff);
        write(this.oneBuf, 0, 1);
    }

    /**
     * Writes GZIP member header.
     * 
     * @return number of bytes written.
     * @exception IOException
     *                IOException
     */
    protected int writeHeader() throws IOException
    {
        this.delegate.write(GZIP_HEADER);
        return GZIP_HEADER.length;
    }

    /**
     * Write 32bits of intel-endian integer value.
     * 
     * @param i
     *            the integer
     * @param buffer
     *            the output buffer
     * @param offset
     *            the offset of the output buffer to put the integer
     * @return the number of bytes written
     * @throws IOException
     *             IOException
     */
    protected final int writeInt(int i, byte[] buffer, int offset) throws IOException
    {
        // Low half first: 0x12345678 is stored as 78 56 34 12. The mask keeps the sign bits of a
        // negative int out of the high half.
        return writeShort(i & 0xffff, buffer, offset) + writeShort(i >> 16 & 0xffff, buffer, offset + 2);
    }

    /**
     * Write 16bits of intel-endian short value.
     * 
     * @param s
     *            the short
     * @param buffer
     *            the output buffer
     * @param offset
     *            the offset of the output buffer to put the short
     * @return the number of bytes written (2 bytes)
     * @throws IOException
     *             IOException
     */
    protected final int writeShort(int s, byte[] buffer, int offset) throws IOException
    {
        buffer[offset] = (byte) (s & 0xff);
        buffer[offset + 1] = (byte) (s >> 8 & 0xff);
        return 2;
    }

    /**
     * Writes GZIP member trailer to the data buffer.
     * 
     * @param buffer
     *            the output buffer
     * @param offset
     *            the offset of the output buffer to put the trailer
     * @return number of bytes written
     * @exception IOException
     *                IOException
     */
    protected int writeTrailer(byte[] buffer, int offset) throws IOException
    {
        // The cast keeps the low 32 bits of the CRC, and the size is the Deflater's int input
        // count. The buffer must have 8 free bytes from offset.
        writeInt((int) this.crc.getValue(), buffer, offset); // uncompressed
                                                                // data CRC-32
                                                                // value
        writeInt(this.def.getTotalIn(), buffer, offset + 4); // number of bytes
                                                                // originally input
        return TRAILER_SIZE;
    }
}
