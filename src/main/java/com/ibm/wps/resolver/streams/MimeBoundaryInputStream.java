/*
 * Splits a MIME multipart byte stream into entries that are separated by a boundary token, parses
 * each entry's header lines and exposes its body decoded according to Content-Transfer-Encoding.
 * reset binds the underlying stream and builds the boundary pattern, getNextEntry discards the
 * rest of the current entry up to the next boundary, reads the header block into the one reusable
 * MimeEntry and picks a decoding stream over ContentInputStream, and the read methods then serve
 * that entry. All reading goes through one byte buffer whose contents bufferStart, bufferSafe and
 * bufferEnd split into consumed bytes, bytes scanned and known to hold no boundary, and unscanned
 * bytes. Only bytes before bufferSafe are ever handed out. Calls must run reset, then
 * getNextEntry, then reads, and close or dispose ends the cycle until the next reset.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.Disposable;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.exceptions.MessagingIOException;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.LeafInputStream;
import com.ibm.wps.state.streams.Resettable;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64AlphabetSieveReader;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.charset.CharsetReader;
import com.ibm.wps.state.streams.misc.ResettableBufferedReader;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.SafeByteStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

///CLOVER:OFF
public class MimeBoundaryInputStream extends MultipartInputStream implements Resettable, Disposable, DebugParser, Constants, MimeConstants 
{
  /**
   * Level passed to every logger call; bIsLogging caches whether it is enabled and is refreshed on
   * each reset.
   */
  protected static final int LOG_LEVEL = 111;
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(MimeBoundaryInputStream.class);
  
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  // CR LF
  private static final byte[] CLRLF = new byte[]{13, 10};
  /**
   * Tab and space at the start of a header line mark it as a folded continuation of the previous
   * line.
   */
  private static final byte LWSP_HTAB = 9;
  private static final byte LWSP_SPACE = 32;
  
  // "--"
  private static byte[] PADDING = new byte[]{45, 45};
  
  private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
  /**
   * No boundary has been found in the scanned buffer contents
   */
  private static final int NO_BOUNDARY = 0;
  /**
   * A boundary followed by CLRLF, another entry follows
   */
  private static final int INNER_BOUNDARY = 1;
  /**
   * Returned by internalRead when no content is left before the boundary, and tested by unfoldLine
   * against the result of peek.
   */
  private static final int EOF_MARKER = -1;
   
  /**
   * If the boundary is FINAL then the end of the stream has been reached
   */
  private static final int FINAL_BOUNDARY = 2;
  
  private boolean bEof;//True once the final boundary or the end of the underlying stream has been reached.
  
  /**
   * Capped at 1048576 by the constructor; getBufferSize substitutes 1024 when it is zero or
   * negative, but the entry write loop and the minimum buffer size use it directly.
   */
  private final int bufferSize;
  /**
   * Created lazily and reused for every header line; internalDispose drops it.
   */
  private ByteStream headerBuffer;
  /**
   * Holds CR LF, "--", the token and CR LF; after a reset with a shorter token only the first
   * boundaryLength bytes are meaningful.
   */
  private byte[] boundary;
  private int boundaryLength;
  /////////////////Buffer contents is organised around these values
  private InputStream delegate;
  /**
   * Result of the last scan; when it is not NO_BOUNDARY, bufferSafe points at the boundary's
   * leading CR and content reads stop there until nextEntry moves past it.
   */
  private int boundaryType;
  /**
   * At least max(boundaryLength, bufferSize) long so that a whole boundary always fits, and kept
   * across resets.
   */
  private byte[] buffer;
  /**
   * Set by getNextEntry when it returns an entry and cleared by internalCloseEntry; every
   * MimeEntry stream call checks it.
   */
  private boolean bOpenEntry;
  private int bufferStart;//Start of the buffer contents available for reading
  private int bufferSafe;//End of the buffer contents already scanned and free of the boundary
  private int bufferEnd;//End of the buffer contents read from the underlying stream
  ///////////////////
    
  /**
   * The actual entry stream taking into account the 
   * Content-Transfer-Encoding directive
   */
  private InputStream entryStream;
  
  /**
   * The base64 decoder chain reads the raw entry content through this wrapper instead of reading
   * proxyStream directly.
   */
  private final LeafInputStream leafIn;
  /**
   * Built once on first use and reset for each base64 entry.
   */
  private ResettableInputStream base64InputStream;
  /**
   * Stream reading the raw content of the current entry up to the next boundary
   */
  private final InputStream proxyStream;
    
  /**
   * The single entry object handed out by every getNextEntry call, so headers of an earlier entry
   * are replaced when the next one is read.
   */
  private final MimeEntry entryProxy = new MimeEntry();
  
  /**
   * View of the current entry: stream methods forward to the outer stream after checking that the
   * entry is still open, and header methods forward to the delegate that readEntry fills.
   */
  private final class MimeEntry extends Entry implements DebugParser
  {
    private final DefaultMultipartEntry delegate = new DefaultMultipartEntry();

    private void assertOpen() throws IOException
    {
      if (!isEntryOpen())
      {
        throw new StreamClosedException(this);
      }
    }

    public final int available() throws IOException
    {
      assertOpen();
      return MimeBoundaryInputStream.this.available();
    }

    /**
     * Ends only the entry, not the outer stream; closeEntry throws if the outer stream has already
     * been closed.
     */
    public final void close() throws IOException
    {
      MimeBoundaryInputStream.this.closeEntry();
    }

    public final String getContentType()
    {
      return delegate.getContentType();
    }

    public XMLReader getDumpReader(Map objectStack)
    {
      return new DebugParserBase(this, objectStack)
      {
        public void dump(Object obj) throws SAXException, IOException
        {
          dumpObject("delegate", MimeEntry.this.delegate);
        }
      };
    }

    public final Map<String, String> getHeaders()
    {
      return delegate.getHeaders();
    }

    public final IterableListModel<String> getNames()
    {
      return delegate.getNames();
    }

    public final String getValue(String name)
    {
      return delegate.getValue(name);
    }

    public final boolean isOpen()
    {
      return MimeBoundaryInputStream.this.isEntryOpen();
    }

    public final Iterator<Map.Entry<String, String>> iterator()
    {
      return delegate.iterator();
    }

    /**
     * Unlike the read methods this does not check that the entry is open; the outer mark ignores
     * the call when no entry stream exists.
     */
    public final void mark(int readlimit)
    {
      MimeBoundaryInputStream.this.mark(readlimit);
    }

    public final boolean markSupported()
    {
      return MimeBoundaryInputStream.this.markSupported();
    }

    public final int read() throws IOException
    {
      assertOpen();
      return MimeBoundaryInputStream.this.read();
    }

    /**
     * Writes the rest of the entry to the stream.
     */
    public final void write(OutputStream out) throws IOException
    {
      // Copies in chunks of bufferSize until the entry stream reports -1; read checks the entry is
      // open, so this throws once the entry has been closed.
      final byte[] buf = new byte[bufferSize];
      for (int n = read(buf, 0, buf.length); n >= 0; n = read(buf, 0, buf.length))
      {
        out.write(buf, 0, n);
      }
    }

    public final int read(byte[] buf) throws IOException
    {
      assertOpen();
      return MimeBoundaryInputStream.this.read(buf);
    }

    public final int read(byte[] buf, int off, int len) throws IOException
    {
      assertOpen();
      return MimeBoundaryInputStream.this.read(buf, off, len);
    }

    public final void reset() throws IOException
    {
      assertOpen();
      MimeBoundaryInputStream.this.reset();
    }

    public final long skip(long n) throws IOException
    {
      assertOpen();
      return MimeBoundaryInputStream.this.skip(n);
    }

    public String toString()
    {
      return Helper.toString(this);
    }
  } // MimeEntry
  
  
  /**
   * proxyStream and leafIn are created once here and reused for every entry and every later reset.
   */
  public MimeBoundaryInputStream(int bufferSizeIn)
  {
    if (bufferSizeIn >= 1048576)
    {
      bufferSize = 1048576;
    }
    else
    {
      bufferSize = bufferSizeIn;
    }
    proxyStream = new ContentInputStream();
    leafIn = new LeafInputStream(proxyStream);
  }
  
  /**
   * Raw body of the current entry, reading the buffer through internalRead; its own end flag makes
   * later reads return -1 once the boundary is reached, until nextEntry calls reset for the next
   * entry.
   */
  private final class ContentInputStream extends InputStream
  {
    private final byte[] byteBuffer = new byte[1];
    private boolean bEof = false;

    public int available() throws IOException
    {
      // Reports only the bytes already scanned and known to hold no boundary.
      return bEof ? 0 : bufferSafe - bufferStart;
    }

    public void close() throws IOException
    {
      bEof = true;
    }

    public int read() throws IOException
    {
      if (readBytes(byteBuffer, 0, 1) != 1)
      {
        return -1;
      }
      return byteBuffer[0] & 0xFF;
    }

    public int read(byte[] buf) throws IOException
    {
      return readBytes(buf, 0, buf.length);
    }

    public int read(byte[] buf, int off, int len) throws IOException
    {
      return readBytes(buf, off, len);
    }

    private int readBytes(byte[] buf, int offset, int length) throws IOException
    {
      if (bEof)
      {
        return -1;
      }
      int len = internalRead(buf, offset, length);
      // Latches the end so that no further call reaches internalRead for this entry.
      bEof = (len < 0);
      return len;
    }

    public void reset() throws IOException
    {
      bEof = false;
    }

    public long skip(long n) throws IOException
    {
      // A null buffer makes copyAvailableBytes advance bufferStart without copying, so the bytes
      // are discarded.
      return readBytes(null, 0, (int)Math.min(n, Integer.MAX_VALUE));
    }
  } // ContentInputStream
  
  /**
   * Moves the unread buffer contents to the start of the buffer
   * @return the end of the filled buffer contents
   */
  private int alignBuffer()
  {
    // Example: bufferStart 100, bufferSafe 120, bufferEnd 130 moves 30 bytes to index 0 and leaves
    // bufferSafe 20 and bufferEnd 30.
    if (bufferStart > 0)
    {
      final int remaining = bufferEnd - bufferStart;
      if (remaining > 0)
      {
        System.arraycopy(buffer, bufferStart, buffer, 0, remaining);
      }
      bufferSafe -= bufferStart;
      bufferStart = 0;
      bufferEnd = remaining;
    }
    return bufferEnd;
  }
  
  private void assertOpen() throws IOException
  {
    // delegate is null before the first reset and after close or dispose.
    if (delegate == null)
    {
      throw new StreamClosedException(this);
    }
  }
  
  public int available() throws IOException
  {
    assertOpen();
    return entryStream.available();
  }
  
  public void close() throws IOException
  {
    if (bIsLogging)
    {
      LOGGER.entry(LOG_LEVEL, "close()");
      CloseableLogger.logClose();
    }
    // The entry's decoder is closed before the underlying stream so that nothing reads from it
    // afterwards.
    internalCloseEntry();
    if (delegate != null)
    {
      delegate.close();
      delegate = null;
    }
    internalDispose();
    if (bIsLogging)
    {
      LOGGER.exit(LOG_LEVEL, "close()");
    }
  }
  
  public void closeEntry() throws IOException
  {
    assertOpen();
    internalCloseEntry();
  }
  
  /**
   * Compares the given number of bytes of buffer at offset with targetValue at bufferArrayOffset
   */
  private boolean matches(byte[] buffer, int offset, byte[] targetValue, int bufferArrayOffset, int checkLengthLessOne)
  {
    // Compares the last byte first, down to index 0, over the count given by the last argument;
    // callers must ensure that many bytes exist at both offsets.
    for (int bufferIndex = checkLengthLessOne - 1; bufferIndex >= 0; bufferIndex--)
    {
      if (buffer[offset + bufferIndex] != targetValue[bufferArrayOffset + bufferIndex])
      {
        return false;
      }
    }
    return true;
  }
  
  private int compareBoundary(int offset)
  {
    //Compare the boundary without its trailing CLRLF, then check whether
    //CLRLF or the closing padding follows.
    final int checkLengthLessOne = boundaryLength - CLRLF.length;
    // Example with token "abc": boundaryLength is 9, so seven bytes "\r\n--abc" are compared, then
    // the next two decide: "\r\n" is an inner boundary, "--" the final one, and anything else, as
    // in "abcd", is no boundary.
    if (matches(buffer, offset, boundary, 0, checkLengthLessOne))
    {
      offset += checkLengthLessOne;
      if (matches(buffer, offset, CLRLF, 0, CLRLF.length))
      {
        return INNER_BOUNDARY;
      }
      if (matches(buffer, offset, PADDING, 0, PADDING.length))
      {
        return FINAL_BOUNDARY;
      }
    }
    return NO_BOUNDARY;
  }
  
  private int copyAvailableBytes(byte[] buffer, int offset, int count)
  {
    // Only the scanned range up to bufferSafe may be copied, so boundary bytes never reach the
    // caller.
    int copiedBytes = Math.min(count, bufferSafe - bufferStart);
    if (copiedBytes > 0)
    {
      if (buffer != null)
      {
        System.arraycopy(this.buffer, bufferStart, buffer, offset, copiedBytes);
      }
      bufferStart += copiedBytes;
    }
    return copiedBytes;
  }

  
  /**
   * Drops references without closing the underlying stream, unlike close.
   */
  public void dispose()
  {
    delegate = null;
    entryStream = null;
    internalDispose();
  }
  
  private int fillBuffer() throws IOException
  {
    // Enough unscanned bytes to hold a whole boundary, so the buffer is scanned again without
    // reading more.
    if (bufferEnd - bufferSafe >= boundaryLength)
    {
      boundaryType = scanForBoundary();
    }
    else
    {
      // alignBuffer returns the filled length, so buffer.length minus it is the free space at the
      // end.
      final int availableSpace = alignBuffer();
      if (!bEof)
      {
        if (fillBuffer(buffer.length - availableSpace) > 0)
        {
          boundaryType = scanForBoundary();
        }
        else
        {
          // Encountered the end of the underlying byte stream ie ungraceful.
          bEof = true;
          // With no boundary coming, the unscanned tail is made readable as content.
          bufferSafe = bufferEnd;
        }
      }
    }
    // Number of bytes now readable as content.
    return bufferSafe - bufferStart;
  }
  
  private int fillBuffer(final int targetCount) throws IOException
  {
    int count; 
    if (delegate != null)
    {
      // Keeps reading until the requested count is filled or the stream ends; the result is the
      // number of bytes actually added at bufferEnd.
      count = targetCount;
      int remaining = targetCount;
      int len;
      while (remaining > 0)
      {
        len = delegate.read(buffer, bufferEnd, remaining);
        if (len < 0)
        {
          count = targetCount - remaining;
          break;
        }
        remaining -= len;
        bufferEnd += len;
      }
    }
    else
    {
      // No underlying stream, reported like an end of stream.
      count = -1;
    }
    return count;
  }

  protected InputStream getBase64InputStream(int bufferSize) throws IOException
  {
    if (base64InputStream == null)
    {
      base64InputStream = new Base64InputStream(
          new ResettableBufferedReader(
              new Base64AlphabetSieveReader(
                  CharsetReader.newInstance(leafIn, CHARSET_HEADER, bufferSize), 
                  Base64Alphabet.BASE64), 
              bufferSize), 
          Base64Alphabet.BASE64);
    }
    // Rearms the cached decoder before each base64 entry.
    base64InputStream.reset(null);
    return base64InputStream;
  }

  protected int getBufferSize()
  {
    return bufferSize <= 0 ? 1024 : bufferSize;
  }

  protected Entry getCurrentEntry()
  {
    return entryProxy;
  }
  
  public XMLReader getDumpReader(Map objectStack)
  {
    return new DebugParserBase(this, objectStack){
      public void dump(Object obj) throws SAXException, IOException
      {
        dumpBytes("boundary", boundary, 0, boundaryLength);
        dumpInt("bufferSize", bufferSize);
        // Dumps the readable scanned bytes and the unscanned tail separately.
        dumpBytes("safeRange", MimeBoundaryInputStream.this.buffer, bufferStart, bufferSafe - bufferStart);
        dumpBytes("unsafeRange", MimeBoundaryInputStream.this.buffer, bufferSafe, bufferEnd - bufferSafe);
        dumpInt("boundaryType", boundaryType);
        dumpObject("EOF", bEof);
      }};
  }

  protected ByteStream getHeaderBuffer()
  {
    // The header buffer is created on first use and then reused for every header line.
    if (headerBuffer == null)
    {
      headerBuffer = new SafeByteStream(16, 1048576);
      
    }
    return headerBuffer;
  }

  public Entry getNextEntry() throws IOException
  {
    if (bIsLogging)
    {
      LOGGER.entry(LOG_LEVEL, "getNextEntry");
    }
    assertOpen();
    Entry nextEntry;
    // nextEntry has already skipped to the boundary; on true the buffer starts at the entry's
    // first header byte.
    if (nextEntry())
    {
      // Afterwards bufferStart points at the first body byte, just after the blank line.
      nextEntry = readEntry(entryProxy);
      entryStream = getTransferEncodingStream(nextEntry);
      bOpenEntry = true;
    }
    else
    {
      // A final boundary or the end of the data yields null and leaves no readable entry.
      nextEntry = null;
      entryStream = null;
      bOpenEntry = false;
    }
    if (bIsLogging)
    {
      LOGGER.exit(LOG_LEVEL, "getNextEntry", nextEntry);
    }
    return nextEntry;
  }

  /**
   * @return An <code>InputStream</code> which is reading the entry content
   * decoded according to its Content-Transfer-Encoding
   */
  protected InputStream getTransferEncodingStream(Entry entry) throws IOException
  {
    InputStream decoder;
    final String encoding = entry.getValue("Content-Transfer-Encoding");
    // Without the header the raw bytes are served as they are.
    if (encoding == null)
    {
      decoder = proxyStream;
    }
    else
    {
      try
      {
        decoder = getTransferEncodingStream(encoding, getBufferSize());
      }
      catch (MessagingException e)
      {
        // Wrapped so that callers only deal with IOException.
        throw new MessagingIOException(e);
      }
    }
    return decoder;
  }

  
  
  /**
   * @return An <code>InputStream</code> which is reading the entry content
   * decoded according to the given encoding
   */
  protected InputStream getTransferEncodingStream(String encoding, int bufSize) throws IOException, MessagingException
  {
    InputStream result;
    // The comparison ignores case; any other value goes to JavaMail's MimeUtility.decode, which
    // handles the standard encodings such as quoted-printable and throws MessagingException for an
    // unknown one.
    if ("base64".equalsIgnoreCase(encoding))
    {
      result = getBase64InputStream(bufSize);
    }
    else
    {
      result = MimeUtility.decode(proxyStream, encoding);
    }
    return result;
  }

  protected void internalCloseEntry() throws IOException
  {
    if (entryStream != null)
    {
      // For raw content this only latches proxyStream's end flag; unread bytes stay in the buffer
      // and the next nextEntry skips them directly through internalRead.
      entryStream.close();
      entryStream = null;
    }
    bOpenEntry = false;
  }

  protected void internalDispose()
  {
    delegate = null;
    entryStream = null;
    headerBuffer = null;
  }
  
  private boolean internalIsAvailable()
  {
    // True when scanned, boundary-free bytes are waiting.
    return bufferSafe > bufferStart;
  }
  
  private byte internalPeek()
  {
    // Returns the signed byte at bufferStart; callers check internalIsAvailable first.
    return buffer[bufferStart];
  }
  
  /**
   * Returns len, fewer bytes when the boundary or the end of data comes first, or EOF_MARKER when
   * nothing could be read; a null buf discards the bytes.
   */
  private int internalRead(byte[] buf, int off, int len) throws IOException 
  {
    int remaining = len;
    do
    {
      // (off + len) - remaining is off plus the bytes already copied, so each pass appends after
      // the previous one.
      remaining -= copyAvailableBytes(buf, (off + len) - remaining, remaining);
      if (remaining > 0)
      {
        // Boundary reached: example len 10 with 4 safe bytes left returns 4, and the next call
        // returns EOF_MARKER.
        if (boundaryType != NO_BOUNDARY)
        {
          if (remaining < len)
          {
            return len - remaining;
          }
          return EOF_MARKER;
        }
        fillBuffer();
        // The underlying stream ended and no readable bytes remain, so the entry ends without a
        // boundary.
        if (bEof && !internalIsAvailable())
        {
          if (remaining < len)
          {
            return len - remaining;
          }
          return EOF_MARKER;
        }
      }
    }
    while (remaining > 0);
    return len;
  }

  private int internalSkip() throws IOException
  {
    // Reads with a null buffer until the boundary or the end of data, however much content is
    // left.
    return internalSkip(Integer.MAX_VALUE);
  }
  
  private int internalSkip(int maxSkip) throws IOException
  {
    return internalRead(null, 0, maxSkip);
  }
  
  private final boolean isEntryOpen()
  {
    return bOpenEntry;
  }

  public boolean isOpen()
  {
    return delegate != null;
  }
  
  public void mark(int readlimit)
  {
    if (entryStream != null)
    {
      entryStream.mark(readlimit);
    }
  }
  
  public boolean markSupported()
  {
    return entryStream != null ? entryStream.markSupported() : false;
  }
  
  /**
   * Moves past the current entry's boundary; returns false once the final boundary or the end of
   * data has been reached.
   */
  private boolean nextEntry() throws IOException
  {
    if (!bEof)
    {
      // Discards whatever content of the current entry is still unread, stopping at a boundary or
      // the end of data.
      internalSkip();
      final boolean result;
      if (boundaryType != INNER_BOUNDARY)
      {
        bEof = true;
        // A final boundary, or the end of the data without one, ends the stream; any bytes after
        // it are dropped.
        bufferStart = bufferSafe = bufferEnd;
        result = false;
      }
      else
      {
        // With token "abc" this skips the nine bytes "\r\n--abc\r\n", leaving bufferStart at the
        // first header byte of the next entry.
        bufferSafe += boundaryLength;
        bufferStart = bufferSafe;
        boundaryType = NO_BOUNDARY; 
        // Clears the raw stream's end flag so the new entry can be read.
        proxyStream.reset();
        result = true;
      }
      return result;
    }
    return false;
  }

  /**
   * Returns the next readable byte without consuming it, filling the buffer if needed, or -1 when
   * none is available.
   */
  private int peek() throws IOException
  {
    if (internalIsAvailable())
    {
      return internalPeek();
    }
    if (fillBuffer() > 0)
    {
      return internalPeek();
    }
    return -1;
  }
  
  public int read() throws IOException
  {
    assertOpen();
    // No entry has been opened, or it has been closed.
    if (entryStream == null)
    {
      throw new StreamClosedException(this);
    }
    return entryStream.read();
  }
  
  public int read(byte[] buf) throws IOException
  {
    assertOpen();
    if (entryStream == null)
    {
      throw new StreamClosedException(this);
    }
    return entryStream.read(buf);
  }
  
  public int read(byte[] buf, int offset, int len) throws IOException
  {
    assertOpen();
    if (entryStream == null)
    {
      throw new StreamClosedException(this);
    }
    return entryStream.read(buf, offset, len);
  }
  
  /**
   * Reads header lines until a blank line or the end of readable data, storing each as a trimmed
   * name and value.
   */
  private MultipartInputStream.Entry readEntry(MimeEntry result) throws IOException
  {
    final Map headers = result.getHeaders();
    // The map belongs to the shared entry object, so the previous entry's headers are removed
    // first.
    headers.clear();
    final ByteStream buffer = getHeaderBuffer();
    boolean unfolding = true;
    do
    {
      buffer.reset();
      // unfoldLine returns true when peek found no byte after the line, which ends the loop.
      unfolding = !unfoldLine(buffer);
      buffer.close();
      // A blank line ends the header block, and the body starts right after it.
      if (buffer.isEmpty())
      {
        break;
      }
      final String line = new String(buffer.getData(), buffer.getBegin(), buffer.getSize(), "UTF-8");
      final int colon = line.indexOf(':');
      // Lines without a colon or starting with one are ignored; a repeated name keeps the last
      // value, as Map.put replaces it.
      if (colon > 0)
      {
        headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
      }
    }
    while (unfolding);

    return result;
  }

  private boolean unfoldLine(OutputStream lineOut) throws IOException
  {
    OutputStream headerStream = lineOut;
    int peek;
    do
    {
      // The line ending is not written, so a continuation is joined directly with its leading
      // whitespace kept, as "text/plain;\r\n charset=x" becomes "text/plain; charset=x".
      headerStream = readLine(headerStream);
      peek = peek();
    }
    while (isLWSP(peek));
    // Reports whether peek found no byte after this line.
    return peek == EOF_MARKER;
  }
  
  private static boolean isLWSP(int b)
  {
   return b == LWSP_HTAB || b == LWSP_SPACE;
  }
  
  private OutputStream readLine(OutputStream headerBuffer) throws IOException
  {
    final byte markerValue = CLRLF[0];
    while (!bEof)
    {
      int endLine = bufferStart;
      // Looks for CR only within the scanned range, so a line never runs into a boundary.
      while (endLine < bufferSafe)
      {
        if (buffer[endLine] == markerValue)
        {
          break;
        }
        endLine++;
      }
      if (endLine > bufferStart)
      {
        headerBuffer.write(buffer, bufferStart, endLine - bufferStart);
        bufferStart = endLine;
      }
      // Two readable bytes are needed to tell CR LF from a lone CR.
      if (bufferSafe - bufferStart >= CLRLF.length)
      {
        if (matches(buffer, bufferStart, CLRLF, 0, CLRLF.length))
        {
          bufferStart += CLRLF.length;
          break;
        }
        // A CR not followed by LF is dropped and the scan goes on.
        bufferStart++;
      }
      else if (fillBuffer() < CLRLF.length && boundaryType != NO_BOUNDARY)
      {
        // The line runs into the next boundary.
        break;
      }
    }
    return headerBuffer;
  }

  public void reset() throws IOException
  {
    assertOpen();
    // Forwards to the current entry's stream without checking that an entry exists.
    entryStream.reset();
  }
  
  
  /**
   * @param _delegate The incoming <em>HTTP entity</em>
   * @param boundaryToken The bytes of the multipart boundary
   */
  public void reset(final InputStream _delegate, final byte[] boundaryToken)
  {
    // The asserts run only when assertions are enabled; the stream must not be open, so it has to
    // be new, closed or disposed.
    assert boundaryToken != null;
    assert _delegate != null;
    assert delegate == null;
    bIsLogging = LOGGER.isLogging(LOG_LEVEL);
    if (bIsLogging)
    {
      LOGGER.entry(LOG_LEVEL, "reset", new Object[] { boundaryToken });
    }
    this.delegate = _delegate;
    // Example: a three-byte token gives 3 + 2 + 2 + 2 = 9, enough for CR LF, "--", the token and
    // the two bytes that tell an inner from a final boundary.
    final int boundaryLength = boundaryToken.length + CLRLF.length + PADDING.length + CLRLF.length;
    this.boundaryLength = boundaryLength;
    final int boundaryBufferSize = Math.max(boundaryLength, bufferSize);
    // The arrays are reused when large enough, so repeated resets allocate nothing.
    if (boundary == null || boundary.length < boundaryLength)
    {
      boundary = new byte[boundaryLength];
    }
    if (buffer == null || buffer.length < boundaryBufferSize)
    {
      buffer = new byte[boundaryBufferSize];
    }
    int arrayOffset = 0;
    System.arraycopy(CLRLF, 0, boundary, arrayOffset, CLRLF.length);
    arrayOffset += CLRLF.length;
    System.arraycopy(PADDING, 0, boundary, arrayOffset, PADDING.length);
    arrayOffset += PADDING.length;
    System.arraycopy(boundaryToken, 0, boundary, arrayOffset, boundaryToken.length);
    arrayOffset += boundaryToken.length;
    System.arraycopy(CLRLF, 0, boundary, arrayOffset, CLRLF.length);
    arrayOffset += CLRLF.length;
    bufferStart = 0;
    bufferEnd = 0;
    bufferSafe = 0;
    boundaryType = NO_BOUNDARY; 
    bEof = false;
    //Following initialisation makes the Header reading the same as Content reading .
    System.arraycopy(CLRLF, 0, buffer, 0, CLRLF.length);
    // The first boundary starts the stream with no CR LF before it; with the prefix it matches the
    // same pattern, and any preamble before it is skipped as content by the first nextEntry.
    bufferEnd += CLRLF.length;
    entryStream = null;
    if (bIsLogging)
    {
      LOGGER.exit(LOG_LEVEL, "reset");
    }
  }
  
  /**
   * Advances bufferSafe over bytes that cannot start a boundary and returns the kind found at
   * bufferSafe, or NO_BOUNDARY.
   */
  private int scanForBoundary()
  {
    int boundaryType = NO_BOUNDARY;
    final int signatureByteIndex = 0;
    final byte signatureByte = boundary[signatureByteIndex];
    while (bufferSafe < bufferEnd)
    {
      //Fast scan for the first byte of the boundary string
      while (bufferSafe < bufferEnd && buffer[bufferSafe] != signatureByte)
      {
        bufferSafe++;
      }
      //Validate candidate boundary token
      if (bufferEnd - bufferSafe >= boundaryLength)
      {
        // A whole boundary fits after this CR, so it can be decided now.
        boundaryType = compareBoundary(bufferSafe);
        if (boundaryType != NO_BOUNDARY)
        {
          break; 
        }
        // A false candidate: step past its CR and keep scanning.
        bufferSafe++;
      }
      else
      {
        // Too few bytes to decide, so the candidate and everything after it stay unscanned until
        // more data arrives.
        break; 
      }
    }
    return boundaryType;
  }
  
  public long skip(long n) throws IOException
  {
    assertOpen();
    // Forwards to the current entry's stream without checking that an entry exists.
    return entryStream.skip(n);
  }
    
  public String toString()
  {
    return Helper.toString(this);
  }

}
///CLOVER:ON
