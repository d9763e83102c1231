package com.ibm.wps.state.streams.compression;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.misc.ResettableByteArrayInputStream;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.channels.Channel;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.ZipException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A resettable version of {@link java.util.zip.GZIPInputStream}. Compared to GZIPInputStream, this stream offers the additional
 * feature of being reset-able. <br/>
 * 
 */
public class ResettableGZIPInputStream extends ResettableInputStream implements Channel, Compression, DebugParser
{

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * An empty input array for the inflater.
   */
  final private static byte[] EMPTY_ARRAY = new byte[0];

  /* GZIP header flags */
  private final static int FCOMMENT = 16;

  private final static int FEXTRA = 4;

  private final static int FHCRC = 2;

  private final static int FNAME = 8;

  private final static Level LOG_LEVEL = Level.FINER;

  private final static String LOG_CLASS = ResettableGZIPInputStream.class.getName();

  private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * Skip buffer for SKIP.
   */
  private final byte[] skipBuffer;

  /* Internal logging */
  private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

  /**
   * The input buffer for the inflater. Also, be warned that this is of type byte not char.
   */
  protected final byte[] buf;

  /**
   * Holds the bytes left over in the input buffer when the trailer is read.
   * 
   */
  protected final ResettableByteArrayInputStream byteBuffer = new ResettableByteArrayInputStream();

  /**
   * Crc-32 for uncompressed data
   */
  protected final CRC32 crc = new CRC32();

  /**
   * The input stream, the inflaters use as datasource.
   */
  protected final ResettableInputStream delegate;

  /**
   * Indicates end of stream.
   */
  protected boolean eos;

  /**
   * The inflater to be used for decompression.
   */
  protected Inflater inf;

  /**
   * Number of valid bytes in the input buffer.
   */
  protected int len;

  /**
   * The object pool from which to obtain and return the inflater.
   */
  protected final ObjectPool<Inflater> pool;

  /**
   * True if no more data can be read because the stream has been fully inflated.
   */
  private boolean reachEOF = false;

  /**
   * A buffer for the read method to process a single byte.
   */
  private final byte[] singleByteBuf = new byte[1];

  /**
   * A temporary array to hold bytes for skip operations
   */
  private final byte[] tmpbuf;

  /**
   * Creates a new gzip input stream with a default buffer size of 256 bytes.
   * 
   * @param in
   *            The underlying input stream to read from.
   * @exception IOException
   *                if an I/O error occurs.
   * @see {@link #reset(Reader)}.
   */
  public ResettableGZIPInputStream(ResettableInputStream in) throws IOException
  {
    // Default buffer size 256 gives a 256-byte input buffer, a 64-byte header skip buffer and a
    // 256-byte skip buffer.
    this(in, 256);
  }

  /**
   * Creates a new input stream with a specified buffer size.
   * 
   * @param in
   *            The underlying input stream to read from.
   * @param size
   *            The buffer size.
   * @exception IOException
   *                if an I/O error occurs.
   * @see {@link #reset(Reader)}.
   */
  public ResettableGZIPInputStream(ResettableInputStream in, int size) throws IOException
  {
    // The pool is only looked up here; an inflater is taken from it in reset(Reader). Until reset
    // has run, inf is null, isOpen() returns false and reading fails.
    pool = CompressionPool.SINGLETON.getInflaterPool();

    buf = new byte[size];
    // The header skip buffer is a quarter of size, so size 256 lets skipBytes read at most 64
    // header bytes per call.
    tmpbuf = new byte[size >> 2];
    skipBuffer = new byte[size];

    this.delegate = in;
  }

  /**
   * Returns 0 after EOF has been reached, otherwise always return 1 (Java doc: "although the next method call on the instance may or may not
   * be a success").
   * 
   * @see java.io.InputStream#available()
   */
  public int available() throws IOException
  {
    // This is 1 whenever end of data has not been reached, even if the next read would block. It
    // is not a byte count.
    return reachEOF ? 0 : 1;
  }

  /**
   * Closes this input stream and the underlying input stream, and returns the inflater to the pool.
   * 
   * @exception IOException
   *                if an I/O error occurs.
   */
  public void close() throws IOException
  {
    if (bIsLogging)
    {
      LOGGER.entering(LOG_CLASS, "close()");
      CloseableLogger.logClose();
    }

    // Set only after internalClose, so later reads return -1 instead of reaching the inflater that
    // was just returned to the pool.
    internalClose();
    eos = true;

    if (bIsLogging)
    {
      LOGGER.exiting(LOG_CLASS, "close()");
    }
  }

  /**
   * Fills input buffer with more data to decompress.
   */
  protected void fill() throws IOException
  {
    // len is kept because readTrailer and the debug dump find the unconsumed tail at buf[len -
    // remaining, len). A -1 here means the delegate ended inside the deflate data.
    len = delegate.read(buf, 0, buf.length);
    if (len == -1)
    {
      throw new EOFException("Unexpected end of ZLIB input stream");
    }
    inf.setInput(buf, 0, len);
  }

  /**
   * Returns the debug XML reader for this object.
   * 
   * @param parameters
   *            The stream debgging parameters.
   */
  public XMLReader getDumpReader(Map parameters)
  {
    final ResettableGZIPInputStream that = this;
    return new DebugParserBase(this, parameters)
    {
      /**
       * Performs SAX event handling for dumping this object's contents.
       * 
       * @throws SAXException
       *             SAX Exception constructed with enclosed IOException
       */
      public void dump(Object self) throws SAXException, IOException
      {
        dumpObject("delegate", that.delegate);
        dumpObject("inflater", that.inf);
        dumpObject("crc", new Long(that.crc.getValue()));
        dumpObject("EOS", that.eos);
        dumpObject("EOF", that.reachEOF);

        if (that.inf != null)
        {
          dumpObject("finished", that.inf.finished());

          // Bytes the inflater has not consumed are always the last ones that fill() put into buf.
          int remaining = that.inf.getRemaining();

          // dump the content of the buffer...
          dumpBytes("buffer", that.buf, 0, that.len);

          // ... and the remaining bytes that need to be read...
          dumpBytes("remaining", that.buf, that.len - remaining, remaining);
        }
      }
    };
  }

  /**
   * Closes the underlying input stream and returns the inflater to the pool.
   * 
   * @exception IOException
   *                if an I/O error occurs.
   */
  private void internalClose() throws IOException
  {
    // The finally block returns the inflater even if closing the delegate throws. Clearing inf
    // afterwards makes isOpen() false and stops a second close from putting the same inflater
    // back.
    try
    {
      // Always close the delegate.
      delegate.close();
    } finally
    {
      // Returns the inflater to the pool.
      if (inf != null)
      {
        if (bIsLogging)
        {
          LOGGER.log(LOG_LEVEL, "Returning inflater to pool [{0}].", Integer.valueOf(System.identityHashCode(pool)));
        }
        pool.put(inf);
        inf = null;
      }
    }
  }

  /**
   * Reads uncompressed data into an array of bytes and sets the internal EOF flag once the inflater is finished. If <code>len</code> is not
   * zero, the method will block until some input can be decompressed; otherwise, no bytes are read and <code>0</code> is returned.
   * 
   * @param b
   *            the buffer into which the data is read.
   * @param off
   *            the start offset of the data.
   * @param len
   *            the maximum number of bytes to read.
   * @return the actual number of bytes read, or -1 if the end of the compressed input stream is reached.
   * @exception ZipException
   *                if {@link Inflater#inflate(byte[], int, int) inflate} produced a {@link DataFormatException}.
   * @exception IOException
   *                if an I/O error occurs.
   * @exception NullPointerException
   *                if input buffer is null.
   */
  private int internalRead(byte[] b, int off, int len) throws IOException
  {
    // A zero length returns before the inflater is touched, so it does not count as end of data.
    if (len == 0)
    {
      return 0;
    }

    try
    {
      for (;;)
      {
        int n;

        // inflate returns 0 both when it needs more input and when it has finished, so the checks
        // below tell these cases apart.
        if ((n = inf.inflate(b, off, len)) != 0)
        {
          return n;
        }
        // A stream that asks for a preset dictionary is treated as ended, not as an error.
        if (inf.finished() || inf.needsDictionary())
        {
          reachEOF = true;
          return -1;
        }
        if (inf.needsInput())
        {
          fill();
        }
      }
    } catch (DataFormatException e)
    {
      String s = e.getMessage();
      throw new ZipException(s != null ? s : "Invalid ZLIB data format");
    }
  }

  /**
   * Returns whether the stream is open. {@link Channel}
   * 
   */
  public boolean isOpen()
  {
    return inf != null;
  }

  /**
   * Reads an unsigned byte from the underlying source.
   * 
   * @return The byte read (0 to 255) or -1 if the eos has been reached.
   * @exception ZipException
   *                if the compressed input data is corrupt
   * @exception IOException
   *                if an I/O error has occured.
   * @see {@link #read(byte[], int, int)}.
   */
  public int read() throws IOException
  {
    // The mask turns the signed byte into 0..255. For example, byte -1 becomes 255, which cannot
    // be confused with the -1 end marker.
    return read(singleByteBuf, 0, 1) == -1 ? -1 : singleByteBuf[0] & 0xff;
  }

  /**
   * Reads uncompressed data into an array of bytes. If <code>len</code> is not zero, the method will block until some input can be
   * decompressed; otherwise, no bytes are read and <code>0</code> is returned.
   * 
   * @param b
   *            the buffer into which the data is read.
   * @param off
   *            the start offset of the data.
   * @param len
   *            the maximum number of bytes to read.
   * @return the actual number of bytes read, or -1 if the end of the compressed input stream is reached.
   * @exception ZipException
   *                if {@link Inflater#inflate(byte[], int, int) inflate} produced a {@link DataFormatException}.
   * @exception NullPointerException
   *                if input buffer is null.
   * @exception IOException
   *                if an I/O error occurs or the trailer is corrupt.
   * @see java.util.zip.InflaterInputStream#read(byte[], int, int)
   */
  public int read(byte[] b, int off, int len) throws IOException
  {
    if (eos)
    {
      return -1;
    }

    // The CRC covers only bytes actually handed to the caller. When the inflater finishes, the
    // trailer is checked once and eos then makes every later read return -1 without reading it
    // again.
    int c = internalRead(b, off, len);

    if (c == -1)
    {
      readTrailer();
      eos = true;
    } else
    {
      crc.update(b, off, c);
    }

    return c;
  }

  /**
   * Reads GZIP member header.
   * 
   * @throws IOException
   *             -- hmm, should be ZipException
   */
  protected void readHeader() throws IOException
  {
    // Every byte read through this wrapper, including skipped ones, is added to crc. That is what
    // the FHCRC check below relies on.
    CheckedInputStream in = new CheckedInputStream(delegate, crc);
    // Reset first so the header CRC covers only this member's header bytes.
    crc.reset();
    // Check header magic
    if (readUShort(in) != GZIPInputStream.GZIP_MAGIC)
    {
      throw new IOException("Not in GZIP format");
    }

    // Check compression method
    if (readUByte(in) != 8)
    {
      throw new IOException("Unsupported compression method");
    }
    // Read flags
    int flg = readUByte(in);
    // Skip MTIME, XFL, and OS fields
    skipBytes(in, 6);
    // Skip optional extra field
    if ((flg & FEXTRA) == FEXTRA)
    {
      // The extra field length is a little-endian 16-bit count that precedes the field.
      skipBytes(in, readUShort(in));
    }
    // Skip optional file name
    if ((flg & FNAME) == FNAME)
    {
      // The file name is zero-terminated, and a missing terminator ends in EOFException.
      while (readUByte(in) != 0)
      {
        // empty loop
      }
    }
    // Skip optional file comment
    if ((flg & FCOMMENT) == FCOMMENT)
    {
      while (readUByte(in) != 0)
      {
        // empty loop
      }
    }
    // Check optional header CRC
    if ((flg & FHCRC) == FHCRC)
    {
      // Taken before the header CRC field is read, so it covers exactly the header bytes that come
      // before that field.
      int v = (int) crc.getValue() & 0xffff;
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
   *             -- hmm, should be a ZipException
   */
  protected void readTrailer() throws IOException
  {
    // Loan the extra bytes back to ourselves so we can repeat on them.
    // We process the trailer here since there is no other way we will
    // eat it, and the bytes could be anywhere in the pipeline...even
    // within other repeat object...ick. But it is needed for
    // back-compat.
    int n = inf.getRemaining();
    ResettableInputStream left;
    ResettableInputStream right;
    if (n > 0)
    {
      // The inflater may already have pulled trailer bytes from the delegate into buf. For
      // example, len 256 with 10 remaining means the trailer starts at buf[246], and 2 bytes are
      // left over after it. Any bytes read past the trailer are left in byteBuffer.
      byteBuffer.reset(buf, len - n, n);
      left = byteBuffer;
      right = delegate;
    } else
    {
      // With nothing left over, the trailer comes straight from the delegate, and the emptied
      // byteBuffer only serves as the fallback stream.
      byteBuffer.reset(null, 0, 0);
      left = delegate;
      right = byteBuffer;
    }

    // Read crc and uncompressed size and verify integrity.
    long c = crc.getValue();
    // The trailer holds CRC-32 first, then the uncompressed size, both little-endian.
    // Short-circuiting means the size is read only when the CRC matches.
    if (readUInt(left, right) != c || readUInt(left, right) != inf.getTotalOut())
    {
      throw new IOException("Corrupt GZIP trailer");
    }
  }

  /**
   * Reads unsigned byte.
   * 
   * @param in
   * @throws IOException
   */
  private int readUByte(InputStream in) throws IOException
  {
    int b = in.read();
    if (b == -1)
    {
      throw new java.io.EOFException();
    }
    return b;
  }

  /**
   * Reads unsigned byte from the input streams and advances both streams. Stream left has preference.
   * 
   */
  private int readUByte(InputStream left, InputStream right) throws IOException
  {
    // Bytes come from left until it is exhausted, then from right. A value can therefore span both
    // streams, and EOFException is thrown only when both are empty.
    int b = left.read();
    if (b < 0)
    {
      b = right.read();
      if (b < 0)
      {
        throw new java.io.EOFException();
      }
    }
    return b;
  }

  /**
   * Reads an unsigned integer in intel byte order.
   * 
   * @param in
   * @throws IOException
   */
  final protected long readUInt(InputStream in) throws IOException
  {
    long s = readUShort(in);
    // Little-endian: bytes 78 56 34 12 give 0x12345678. A long is used so values at or above 2^31
    // stay positive.
    return ((long) readUShort(in) << 16) | s;
  }

  /**
   * Reads an unsigned integer from the input stream and advances both input streams. Left has preference. Used to process the GZIP trailer
   * when delegate data contains extra bytes and needs to be loaned back out of the pipeline. The left stream should be the extra bytes from
   * the delegate.
   * 
   * NOT PUBLIC!!! LOCAL FOR NOW.
   */
  final protected long readUInt(InputStream left, InputStream right) throws IOException
  {
    long s = readUShort(left, right);
    return ((long) readUShort(left, right) << 16) | s;
  }

  /**
   * Reads unsigned short in intel byte order.
   * 
   * @param in
   * @throws IOException
   */
  final protected int readUShort(InputStream in) throws IOException
  {
    int b = readUByte(in);
    // Little-endian: the GZIP magic bytes 1f 8b read as 0x8b1f, the value compared with
    // GZIPInputStream.GZIP_MAGIC.
    return (readUByte(in) << 8) | b;
  }

  /**
   * Reads unsigned short in intel byte order from the input stream and advances both input streams. Left has preference. Used to process the
   * GZIP trailer when delegate data contains extra bytes and needs to be loaned back out of the pipeline.
   * 
   * NOT PUBLIC!!! LOCAL FOR NOW.
   */
  final protected int readUShort(InputStream left, InputStream right) throws IOException
  {
    int b = readUByte(left, right);
    return (readUByte(left, right) << 8) | b;
  }

  /**
   * Resets the decompressing gzip input stream for reuse. The delegate is reset with the given reader, an inflater is obtained from the
   * pool and the GZIP header is read.
   * 
   * @param in
   *            The reader from which data will be read.
   * @return the reader returned by the reset of the delegate.
   * @exception IOException
   *                thrown by wrapped stream, or if no inflater could be obtained from the pool.
   */
  public Reader reset(Reader in) throws IOException
  {
    try
    {
      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging)
      {
        LOGGER.entering(LOG_CLASS, "reset(in)", new Object[]
          {in});
      }

      // The delegate is reset first, because readHeader reads the header straight from it.
      Reader writer = delegate.reset(in);

      inf = pool.get();
      if (bIsLogging)
      {
        LOGGER.log(LOG_LEVEL, "Getting inflater from pool [{0}].", Integer.valueOf(System.identityHashCode(pool)));
      }
      inf.reset();
      // This drops any input left over from the inflater's previous use, so the first inflate
      // reports needsInput and fill() reads from this delegate.
      inf.setInput(EMPTY_ARRAY);

      readHeader();

      // Clears the header bytes that readHeader added, so the trailer check covers only
      // uncompressed data.
      crc.reset();
      eos = false;
      reachEOF = false;
      len = 0;

      if (bIsLogging)
      {
        LOGGER.exiting(LOG_CLASS, "reset(in)");
      }

      return writer;
    } catch (ObjectInstantiationException e)
    {
      // Thrown when the pool fails to get or create an inflater.
      throw new NlsStateIOException(e, e);
    }
  }

  public long skip(long n) throws IOException
  {
    if (n < 0)
    {
      throw new IllegalArgumentException("negative skip length");
    }
    // Capped at Integer.MAX_VALUE. Skipped bytes pass through read, so they still count toward the
    // CRC and the trailer is still verified. Fewer than n bytes are returned only at end of data.
    int max = (int) Math.min(n, Integer.MAX_VALUE);
    int total = 0;
    while (total < max)
    {
      int len = max - total;
      if (len > skipBuffer.length)
      {
        len = skipBuffer.length;
      }
      len = read(skipBuffer, 0, len);
      if (len == -1)
      {
        reachEOF = true;
        break;
      }
      total += len;
    }
    return total;
  }

  /**
   * Skips over and discards <code>n</code> bytes of data from the input stream.
   * 
   * @param in
   *            the input stream.
   * @param n
   *            the number of bytes to be skipped.
   * @exception IOException
   *                if an I/O error has occured.
   */
  private void skipBytes(InputStream in, int n) throws IOException
  {
    while (n > 0)
    {
      // Reads in chunks no larger than the header skip buffer. A premature end of the header
      // raises EOFException.
      int len = in.read(tmpbuf, 0, n < tmpbuf.length ? n : tmpbuf.length);
      if (len == -1)
      {
        throw new EOFException();
      }
      n -= len;
    }
  }

  /**
   * Returns a string representation of this stream.
   * 
   * @return string representation.
   * 
   */
  public String toString()
  {
    return Helper.toString(this);
  }

}
