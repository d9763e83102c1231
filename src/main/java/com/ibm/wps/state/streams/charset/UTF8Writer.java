package com.ibm.wps.state.streams.charset;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** The UTF8Writer converts UTF16 characters into UTF-8 bytes, but also
 *  performs buffering, and a reset(). The characters are encoded
 *  directly into a byte buffer, which is passed to the delegate
 *  when it is nearly full.
 */

public class UTF8Writer extends ResettableWriter implements DebugParser {
  /** Max bytes per char constant */
  private static final int MAX_BYTES_PER_CHAR = 4;
  
  /** Max 1-byte representable */
  private static final int MAX_1_BYTE = 0x07F;

  /** Max 2-byte representable */
  private static final int MAX_2_BYTE = 0x7FF;
  
  /** Max 3-byte representable */
  private static final int MAX_3_BYTE = 0xFFFF;

  /** The text data gets encoded into this buffer, and transferred to delegate as necessary.
   */
  private final byte[] buffer;
  
  /** The delegate, aka the byte stream below
   */
  private final ResettableOutputStream delegate;

  /** Pending high surrogate waiting for its low surrogate, or 0 if none.
   */
  private char highSurrogate = 0;
  
  /** Our position */
  private int pos;
  
  /** The position at which the buffer is flushed. It leaves room for
   *  one more 4-byte sequence.
   */
  private final int maxPos;
  
  /** Log class */
  private static final String LOG_CLASS = UTF8Writer.class.getName();

  /** Log level */
  private static final Level LOG_LEVEL = Level.FINER;

  /** Logger */
  private static final Logger LOGGER = Logger.getLogger(UTF8Writer.LOG_CLASS);

  /** Is logging. Refreshed by internalFlush() and reset(). */
  private boolean bIsLogging;
  
  /** Constructor
   * @param delegate UTF-8 out stream
   * @param aBufSize Buffer size for the first buffer
   */
  public UTF8Writer(ResettableOutputStream delegate, int aBufSize) {
    assert (delegate != null);
    // The flag is cached; a changed log level is seen only at the next internalFlush() or reset().
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS, "UTF8Writer(aDelegate, aBufSize)", new Object[] {delegate.getClass(), Integer.valueOf (aBufSize)});
    this.delegate = delegate;
    // The buffer is at least MAX_BYTES_PER_CHAR long so maxPos never goes negative; with aBufSize
    // 2 the buffer gets 4 bytes, maxPos is 0, and every code point is flushed right after it is
    // encoded.
    this.buffer = new byte[Math.max(MAX_BYTES_PER_CHAR, aBufSize)];
    // Since encodeCodePoint flushes once pos reaches maxPos, pos is below maxPos on entry, leaving
    // room for a 4-byte sequence; e.g. 1024 bytes gives maxPos 1020.
    this.maxPos = buffer.length - MAX_BYTES_PER_CHAR;
    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "UTF8Writer(aDelegate, aBufSize)");
  }

  @Override
  public Writer append (char aChar) throws IOException {
    encodeCodeUnit (aChar);
    return this;
  }

  @Override
  public Writer append (CharSequence aCseq) throws IOException {
    return append (aCseq, 0, aCseq.length());
  }

  @Override
  public Writer append (CharSequence aCseq, int aStart, int aEnd) throws IOException {
    if (aEnd > aStart) {
      // aEnd at or below aStart writes nothing.
      for (int theIndex = aStart; theIndex < aEnd; ++theIndex) {
        encodeCodeUnit (aCseq.charAt(theIndex));
      }
    }
    return this;
  }

  /** Closes the stream.
   *  @throws IOException IO error
   */
  public void close() throws IOException {
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS, "close()");
    // Buffered bytes must reach the delegate before it is closed.
    internalFlush(); // Make sure we have everything out
    this.delegate.close();
    assert (this.pos == 0);
    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "close()");
  }

  /** Encodes a code point into the buffer, flushing the buffer
   *  to the delegate when it is nearly full.
   *  @param aChar Code point
   *  @throws IOException IO error
   */
  private final void encodeCodePoint (int aChar) throws IOException {
    // Determine what to do
    if (aChar <= MAX_1_BYTE) {
      // 1 byte form, 7 bits for you
      this.buffer[this.pos++] = (byte) aChar;
    } else if (aChar <= MAX_2_BYTE) {
      // 2 byte form, 11 bits for you
      this.buffer[this.pos++] = (byte)(0x0c0 | (aChar >> 6));
      // Continuation bytes have the form 10xxxxxx; the 0x000 term has no effect. U+00E9 gives 0xC3
      // 0xA9.
      this.buffer[this.pos++] = (byte)(0x000 | (aChar & 0x03f) | 0x080);
    } else if (aChar <= MAX_3_BYTE) {
      // 3 byte form, 16 bits for you
      this.buffer[this.pos++] = (byte)(0x0e0 | (aChar >> 12));
      // U+20AC gives 0xE2 0x82 0xAC.
      this.buffer[this.pos++] = (byte)(0x000 | ((aChar >> 6) & 0x03f) | 0x080);
      this.buffer[this.pos++] = (byte)(0x000 | (aChar & 0x03f) | 0x080);
    } else {
      // 4 byte form, 21 bits for you
      this.buffer[this.pos++] = (byte)(0x0f0 | (aChar >> 18));
      // U+1F600 gives 0xF0 0x9F 0x98 0x80.
      this.buffer[this.pos++] = (byte)(0x000 | ((aChar >> 12) & 0x03f) | 0x080);
      this.buffer[this.pos++] = (byte)(0x000 | ((aChar >> 6) & 0x03f) | 0x080);
      this.buffer[this.pos++] = (byte)(0x000 | (aChar & 0x03f) | 0x080);
    }
    // Flushing after the encode keeps pos below maxPos for the next call.
    if (this.pos >= this.maxPos) {
      internalFlush();
    }
  }

  /** Encodes a UTF-16 code unit. A high surrogate is held back and
   *  combined with the following code unit into one code point.
   *  @param aChar Code unit
   *  @throws IOException IO error
   */
  private final void encodeCodeUnit (char aChar) throws IOException {
    // Translates a char into a code point, checking for surrogate char
    if (this.highSurrogate != 0) {
      // The unit after a held high surrogate is combined as given, e.g. 0xD83D then 0xDE00 gives
      // 0x1F600.
      encodeCodePoint (Character.toCodePoint (this.highSurrogate, aChar));
      this.highSurrogate = 0;
    } else {
      if (Character.isHighSurrogate (aChar)) {
        // Nothing is written for a high surrogate until the next code unit arrives.
        this.highSurrogate = aChar;
      } else {
        encodeCodePoint (aChar);
      }
    }    
  }
  
  /** Flush
   *  @throws IOException IO error
   */
  public void flush() throws IOException {
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS, "flush()");
    internalFlush();
    this.delegate.flush();
    assert (this.pos == 0);
    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "flush()");
  }

  /** Get an XML reader for dump purposes
   *  @return that a SAX reader  
   */
  public XMLReader getDumpReader(Map aStatelessParserPool) {
    return new DebugParserBase(this, aStatelessParserPool) {
      public void dump(Object theInstance) throws SAXException, IOException {
        // The dump reports only the buffer capacity and the delegate.
        dumpInt("bufferSize", UTF8Writer.this.buffer.length);
        dumpObject("delegate", UTF8Writer.this.delegate);
      }
    };
  }

  /** Write the buffered bytes to the delegate
   *  @throws IOException IO error
   */
  private final void internalFlush() throws IOException {
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS, "internalFlush()", Integer.valueOf (this.pos));
    if (this.pos > 0) {
      this.delegate.write(this.buffer, 0, this.pos);
      this.pos = 0;
    }
    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "internalFlush()");
  }

  /** Reset the stream. Throw away the buffer local content, and reset
   *  the underlying delegate.
   *  @param out The new writer
   *  @throws IOException IO error
   */
  public Writer reset(Writer out) throws IOException {
    assert (out != null);
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS, "reset(out)");
    // Buffered bytes and a held high surrogate are dropped, not written.
    this.pos = 0;
    this.highSurrogate = 0;
    Writer result = this.delegate.reset(out);
    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "reset(out)");
    return result;
  }
  
  /** Debugging stuff
   * @return A string display
   */
  public String toString() {
    return Helper.toString(this);
  }

  public void write(char[] src, int off, int len) throws IOException {
    if (len > 0) {
      for (int i = off, end = off+len; i < end; i++) {
        encodeCodeUnit (src[i]);
      }
    }
  }

  /** Writes the given value as a code point.
   *  @see Writer
   */
  public void write(int ch) throws IOException {
    // The int goes straight to encodeCodePoint, so a value above 0xFFFF becomes one 4-byte
    // sequence and no held high surrogate is combined with it.
    encodeCodePoint (ch);
  }

  /** Writes a part of a string.
   *  @see Writer
   */
  public void write(String str, int off, int len) throws IOException {
    if (len > 0) {
      for (int i = off, end = off+len; i < end; i++) {
        encodeCodeUnit (str.charAt(i));
      }
    }
  }
  
  /** Copyright */
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, "+
    "(C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. "+
    "US Government Users Restricted Rights - "+ 
    "Use, duplication or disclosure restricted by GSA ADP Schedule "+
    "Contract with Northwind Ltd.";
}
