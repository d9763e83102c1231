package com.ibm.wps.state.streams.compression;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.misc.ResettableByteArrayInputStream;
import com.ibm.wps.state.utils.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.util.pool.ObjectPool;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * GZIP-compatible ResettableInputStream.
 */
public class ResettableGZIPInputStream extends ResettableInputStream implements Compression, DebugParser
{

    /** Copyright Statement. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The logger. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableGZIPInputStream.class);

    /** GZIP header magic number. */
    private static final int GZIP_MAGIC = 0x8b1f;

    /** File is probably text. */
    private static final int FTEXT = 1;

    /** CRC16 for gzip header present. */
    private static final int FHCRC = 2;

    /** Extra field present. */
    private static final int FEXTRA = 4;

    /** File name present. */
    private static final int FNAME = 8;

    /** File comment present. */
    private static final int FCOMMENT = 16;

    /** Inflater used to decompress data. */
    protected Inflater inf;

    /** The delegate input stream uses to read the compressed data from the underlying input. */
    protected final ResettableInputStream delegate;

    /** CRC-32 for uncompressed data */
    protected final CRC32 crc = new CRC32();

    /** Indicates end of the compressed stream */
    protected boolean eos;

    /** The staging buffer. */
    protected final byte[] buf;

    /** The byte buffer over the staging buffer. */
    protected final ResettableByteArrayInputStream byteBuffer = new ResettableByteArrayInputStream();

    /** The number of bytes last read into the staging buffer. */
    protected int len;

    /** The pool for Inflaters. */
    protected final ObjectPool pool;

    /**
     * A flag to indicate we have reached the end of the input stream.
     */
    private boolean reachEOF = false;

    /** A single byte buffer. */
    private final byte[] singleByteBuf = new byte[1];

    /** Scratch buffer used when skipping header bytes. */
    private final byte[] tmpbuf;

    /** Scratch buffer used when skipping uncompressed data. */
    private final byte[] b;

    /**
     * Creates a new ResettableGZIPInputStream over the specified input stream.
     * 
     * @param in
     *            the ResettableInputStream to read from
     * @throws IOException
     *             the IOException occur when reading stream
     */
    public ResettableGZIPInputStream(ResettableInputStream in) throws IOException
    {
        this(in, 256);
    }

    /**
     * Creates a new ResettableGZIPInputStream over the specified input stream.
     * 
     * @param in
     *            the ResettableInputStream to read from
     * @param size
     *            the input buffer size
     * @throws IOException
     *             the IOException occur when reading stream
     */
    public ResettableGZIPInputStream(ResettableInputStream in, int size) throws IOException
    {
        // The Inflater is only borrowed in reset(Reader), so the stream must be reset before its
        // first read because inf stays null until then.
        this.pool = CompressionPool.SINGLETON.getInflaterPool();
        this.buf = new byte[size];
        // The header scratch buffer is a quarter of size, e.g. 64 bytes for the default 256; it is
        // used only to skip header fields in chunks.
        this.tmpbuf = new byte[size >> 2];
        this.b = new byte[size];

        this.delegate = in;
    }

    /**
     * Returns 0 after EOF has reached, otherwise always return 1.
     * <p>
     * Programs should not count on this method to return the actual number of bytes that could be
     * read without blocking.
     * 
     * @return 1 before EOF and 0 after EOF.
     * @throws IOException
     *             should not be thrown
     */
    public int available() throws IOException
    {
        // This is only a hint. reachEOF is set once the inflater reports the end of the data or
        // skip runs out, so 1 does not promise a byte is ready.
        if (this.reachEOF)
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }

    /**
     * Closes this input stream and releases any system resources associated with the stream.
     * 
     * @throws IOException
     *             IOException
     */
    public void close() throws IOException
    {
        // eos is set after the Inflater has gone back to the pool and been cleared, so later reads
        // return -1 instead of touching the null inf.
        internalClose();
        this.eos = true;
    }

    /**
     * Fills the buffer with more data. If no more input can be read from the underlying input
     * stream, throws <code>EOFException</code>.
     * 
     * @throws IOException
     *             IOException
     */
    protected void fill() throws IOException
    {
        // len is kept because readTrailer uses it to find the unconsumed tail of buf once the
        // deflate data ends.
        this.len = this.delegate.read(this.buf, 0, this.buf.length);
        if (this.len == -1)
        {
            throw new EOFException("Unexpected end of ZLIB input stream");
        }
        this.inf.setInput(this.buf, 0, this.len);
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
     * Cleans up the state of this input stream by releasing all the instance fields back into their
     * pools.
     * 
     * @throws IOException
     *             IOException
     */
    private void internalClose() throws IOException
    {
        try
        {
            this.delegate.close();
        }
        finally
        {
            // The Inflater goes back to the pool even if closing the delegate fails, and the field
            // is cleared so this stream no longer holds the pooled instance.
            this.pool.put(this.inf);
            this.inf = null;
        }
    }

    /**
     * Reads uncompressed data into the specified buffer region.
     * 
     * @param buffer
     *            buffer
     * @param off
     *            off
     * @param length
     *            length
     * @return the number of bytes just read
     * @throws IOException
     *             IOException
     */
    private int internalRead(byte[] buffer, int off, int length) throws IOException
    {
        // Inflating into zero bytes always yields 0, so without this return the loop below could
        // repeat without progress.
        if (length == 0)
        {
            return 0;
        }

        try
        {
            int n;
            // inflate returns 0 both when input runs dry and when the deflate data has ended, so
            // the loop tells these apart before fetching more input.
            while ((n = this.inf.inflate(buffer, off, length)) == 0)
            {
                // The end of the deflate data, or a preset dictionary that this stream never
                // supplies, both count as end of stream.
                if (this.inf.finished() || this.inf.needsDictionary())
                {
                    this.reachEOF = true;
                    return -1;
                }
                if (this.inf.needsInput())
                {
                    fill();
                }
            }
            return n;
        }
        catch (DataFormatException e)
        {
            String s = e.getMessage();
            // The format error is rethrown as a ZipException, which is an IOException, and keeps
            // the inflater's message when there is one.
            throw new ZipException(s != null ? s : "Invalid ZLIB data format");
        }
    }

    /**
     * Reads uncompressed data from the input stream.
     * 
     * @return -1 on EOF
     * @throws IOException
     *             IOException
     */
    public int read() throws IOException
    {
        // Masking keeps byte 0xff as 255 so it cannot be mistaken for -1.
        return ((read(this.singleByteBuf, 0, 1) == -1) ? -1 : (this.singleByteBuf[0] & 0xff));
    }

    /**
     * Reads uncompressed data from the input stream into an array of bytes. If <code>len</code> is
     * not zero, the method blocks until some input is available; otherwise, no bytes are read and
     * <code>0</code> is returned.
     * 
     * @param buffer
     *            the buffer into which the data is read
     * @param off
     *            the start offset of the data
     * @param length
     *            the maximum number of bytes to read
     * @return the actual number of bytes read, or -1 if the end of the compressed input stream is
     *         reached
     * @throws IOException
     *             if an I/O error has occurred or the compressed input data is corrupt
     */
    public int read(byte[] buffer, int off, int length) throws IOException
    {
        // Once eos is set, every read returns -1 without touching the Inflater, which may already
        // be back in the pool.
        if (this.eos)
        {
            return -1;
        }
        int read = internalRead(buffer, off, length);
        if (read == -1)
        {
            // The trailer is checked exactly once, on the first read that hits the end, and eos
            // prevents a second check.
            readTrailer();
            this.eos = true;
        }
        else
        {
            // Only inflated bytes go into the CRC, so it matches the trailer's CRC-32 of the
            // uncompressed data.
            this.crc.update(buffer, off, read);
        }
        return read;
    }

    /**
     * Reads GZIP member header.
     * 
     * @throws IOException
     *             IOException
     */
    protected void readHeader() throws IOException
    {
        // Every byte read through this wrapper, including skipped ones, is added to crc, and the
        // FHCRC check below relies on that. reset(Reader) clears crc again afterwards.
        CheckedInputStream in = new CheckedInputStream(this.delegate, this.crc);
        // crc starts empty so that the header CRC covers only this header. The magic bytes 0x1f
        // 0x8b, read low byte first, form 0x8b1f.
        this.crc.reset();

        // Check header magic
        if (readUShort(in) != GZIP_MAGIC)
        {
            throw new IOException("Not in GZIP format");
        }

        // Check compression method
        if (readUByte(in) != 8)
        {
            // Method 8 is deflate, the only method accepted.
            throw new IOException("Unsupported compression method");
        }

        // Read flags
        int flg = readUByte(in);

        // Skip MTIME, XFL, and OS fields
        skipBytes(in, 6);

        // Skip optional extra field
        if ((flg & FEXTRA) == FEXTRA)
        {
            // The extra field is preceded by its own two-byte little-endian length.
            skipBytes(in, readUShort(in));
        }

        // Skip optional file name
        if ((flg & FNAME) == FNAME)
        {
            // The file name is zero-terminated, and the loop consumes bytes up to and including
            // the 0.
            do
            {
            }
            while (readUByte(in) != 0);
        }

        // Skip optional file comment
        if ((flg & FCOMMENT) == FCOMMENT)
        {
            // The comment is zero-terminated like the file name.
            do
            {
            }
            while (readUByte(in) != 0);
        }

        // Check optional header CRC
        if ((flg & FHCRC) == FHCRC)
        {
            // The value is captured before the two stored CRC bytes are read, because reading them
            // through the checked stream also updates crc. Only the low 16 bits of the CRC-32 are
            // compared.
            int v = (int) this.crc.getValue() & 0xffff;
            if (readUShort(in) != v)
            {
                throw new IOException("Corrupt GZIP header");
            }
        }
    }

    /**
     * Reads GZIP member trailer.
     * 
     * @throws IOException
     *             IOException
     */
    protected void readTrailer() throws IOException
    {
        InputStream left;
        InputStream right;

        // The Inflater may have taken more bytes from the delegate than the deflate data needed.
        // Those leftover bytes sit at the end of buf and begin the trailer.
        int n = this.inf.getRemaining();

        if (n > 0)
        {
            // For example, with len 200 and 3 remaining, the trailer starts at buf[197]: its first
            // 3 bytes come from buf and the other 5 from the delegate.
            this.byteBuffer.reset(this.buf, this.len - n, n);
            left = this.byteBuffer;
            right = this.delegate;
        }
        else
        {
            // With nothing left over, the trailer comes from the delegate alone and the empty
            // byteBuffer is only the fallback.
            this.byteBuffer.reset(null, 0, 0);
            left = this.delegate;
            right = this.byteBuffer;
        }

        // Uses left-to-right evaluation order
        long v = this.crc.getValue();
        // The first word is the CRC-32 and the second the uncompressed size, so the CRC read must
        // come first. If the CRC mismatches, the size is not read.
        if ((readUInt(left, right) != v) || (readUInt(left, right) != this.inf.getTotalOut()))
        {
            throw new IOException("Corrupt GZIP trailer");
        }
    }

    /**
     * Reads unsigned value from <code>in1</code> and <code>in2</code>.
     * 
     * @param in1
     *            the first input stream
     * @param in2
     *            the second input stream
     * @return the data just read
     * @throws IOException
     *             IOException
     */
    private int readUByte(InputStream in1, InputStream in2) throws IOException
    {
        // in2 is used only once in1 is exhausted, so a value split across the two streams is read
        // in order.
        int single1 = in1.read();
        if (single1 < 0)
        {
            int single2 = in2.read();
            if (single2 < 0)
            {
                throw new EOFException();
            }
            return single2;
        }

        return single1;
    }

    /**
     * Reads unsigned value from <code>in</code>.
     * 
     * @param in
     *            the input stream
     * @return the data just read
     * @throws IOException
     *             IOException
     */
    private int readUByte(InputStream in) throws IOException
    {
        int single = in.read();
        if (single == -1)
        {
            throw new EOFException();
        }
        return single;
    }

    /**
     * Reads unsigned integer in Intel byte order.
     * <p>
     * The operation could virtually split into 2 stages:
     * <ol>
     * <li>first, read and split as two short values from the stream,
     * <li>second, assemble two short values into a long integer.
     * </ol>
     * 
     * @param in
     *            the input stream
     * @return the unsigned integer just read
     * @throws IOException
     *             IOException
     */
    protected final long readUInt(InputStream in) throws IOException
    {
        // Little-endian: bytes 78 56 34 12 give 0x12345678. The result is a long so values at or
        // above 2^31 stay positive when compared with CRC32.getValue().
        long s = readUShort(in);
        return ((long) readUShort(in) << 16) | s;
    }

    /**
     * Reads unsigned integer in Intel byte order.
     * <p>
     * The operation could virtually split into 2 stages:
     * <ol>
     * <li>first, read and split as two short values from the stream,
     * <li>second, assemble two short values into a long integer.
     * </ol>
     * 
     * @param in1
     *            the first input stream
     * @param in2
     *            the second input stream
     * @return the unsigned integer just read
     * @throws IOException
     *             IOException
     */
    protected final long readUInt(InputStream in1, InputStream in2) throws IOException
    {
        long s = readUShort(in1, in2);
        // The cast before the shift keeps a high half of 0x8000 or more from making the result
        // negative.
        return ((long) readUShort(in1, in2) << 16) | s;
    }

    /**
     * Reads unsigned short in Intel byte order.
     * 
     * @param in
     *            the input stream
     * @return the unsigned integer just read
     * @throws IOException
     *             IOException
     */
    protected final int readUShort(InputStream in) throws IOException
    {
        // Low byte first: bytes 0x1f then 0x8b give 0x8b1f.
        int single = readUByte(in);
        return (readUByte(in) << 8) | single;
    }

    /**
     * Reads unsigned short in Intel byte order.
     * 
     * @param in1
     *            the first input stream
     * @param in2
     *            the second input stream
     * @return the unsigned integer just read
     * @throws IOException
     *             IOException
     */
    protected final int readUShort(InputStream in1, InputStream in2) throws IOException
    {
        int single = readUByte(in1, in2);
        return (readUByte(in1, in2) << 8) | single;
    }

    /**
     * Resets this input stream to read from the specified Reader.
     * 
     * @param in
     *            the new Reader
     * @return the old Reader of the delegate
     * @throws IOException
     *             IOException
     */
    public Reader reset(Reader in) throws IOException
    {
        try
        {
            // The delegate is switched before the header is read, so the header comes from the new
            // input.
            Reader old = this.delegate.reset(in);
            // A pooled Inflater may hold state from an earlier use, so it is reset before any
            // input is set.
            this.inf = (Inflater) this.pool.get();
            this.inf.reset();

            readHeader();

            // crc now holds the header bytes read through the checked stream and must start empty
            // for the uncompressed data.
            this.crc.reset();
            this.eos = false;
            this.reachEOF = false;
            // len 0 matches the empty staging buffer until the first fill.
            this.len = 0;
            return old;
        }
        catch (ObjectInstantiationException ex)
        {
            // A pool failure surfaces as an IOException.
            throw new NlsStateIOException(ex, ex);
        }
    }

    /**
     * Skips bytes of uncompressed data.
     * 
     * @param n
     *            the number of uncompressed bytes to skip
     * @return the exact number of bytes skipped
     * @exception IOException
     *                if an I/O error has occurred
     * @exception IllegalArgumentException
     *                if <code>n &lt; 0</code>
     */
    public long skip(long n) throws IOException
    {
        if (n < 0)
        {
            throw new IllegalArgumentException("negative skip length");
        }

        // At most Integer.MAX_VALUE bytes are skipped per call, so a larger n returns a smaller
        // count.
        int max = (int) Math.min(n, Integer.MAX_VALUE);

        int total = 0;
        while (total < max)
        {
            int len = max - total;
            if (len > this.b.length)
            {
                len = this.b.length;
            }
            // Skipping goes through read, so skipped bytes still update the CRC and reaching the
            // end still checks the trailer.
            len = read(this.b, 0, len);

            if (len == -1)
            {
                this.reachEOF = true;
                break;
            }

            total += len;
        }

        return total;
    }

    /**
     * Skips specified number of bytes of input stream.
     * 
     * @param in
     *            the input stream
     * @param m
     *            The number of bytes to be skipped
     * @throws IOException
     *             IOException
     */
    private void skipBytes(InputStream in, int m) throws IOException
    {
        int n = m;
        while (n > 0)
        {
            // Each read is capped at tmpbuf.length bytes, and a short read simply loops again.
            int len = in.read(this.tmpbuf, 0, n < this.tmpbuf.length ? n : this.tmpbuf.length);
            if (len == -1)
            {
                throw new EOFException();
            }
            n -= len;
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
}
