package com.ibm.wps.state.streams.charset;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.misc.BufferedStreamAdapter;
import com.ibm.wps.state.streams.misc.BufferedWriterProxy;

import java.io.IOException;

/** UTF8WriterLegacy is a character filter. It changes UTF-16 into UTF-8,
 *  encoding each char separately into 1, 2 or 3 bytes.
 *  
 * @see BufferedWriterProxy
 * @see BufferedStreamAdapter
 */

@Deprecated
public class UTF8WriterLegacy extends BufferedStreamAdapter {

  /** Proxy which encodes the buffered chars into a byte buffer of
   *  MAX_BYTES_PER_CHAR bytes per char and writes it to the delegate.
   */
  protected static class Proxy extends BufferedWriterProxy {
    /** Byte buffer holding the encoded chars */
    protected final byte[] buffer;
  
    /** Our delegate byte stream */
    protected final ResettableOutputStream delegate;
  
    public Proxy(ResettableOutputStream delegate, int capacity) {
      super(capacity);
      // Each char takes at most MAX_BYTES_PER_CHAR bytes, e.g. 256 chars need 768 bytes.
      this.buffer = new byte[capacity*MAX_BYTES_PER_CHAR];
      this.delegate = delegate;
    }
  
    /**
     * Output always starts at index 0, so len must not exceed the constructor capacity.
     */
    protected void copy(char[] src, int off, int len) throws IOException {
      int d = 0;
      for (int i = off, end = off+len; i < end; i++) {
        char ch = src[i];
        // Surrogate chars fall into the 3-byte branch one by one, so a surrogate pair becomes 6
        // bytes, not 4.
        if (ch <= MAX_LEVEL_1) {
          // 1 byte form, 7 bits for you
          this.buffer[d++] = (byte) ch;
        } else if (ch <= MAX_LEVEL_2) {
          // 2 byte form, 11 bits for you
          buffer[d++] = (byte)(0x0c0 | (ch >> 6));
          buffer[d++] = (byte)(0x000 | (ch & 0x03f) | 0x080);
        } else {
          // 3 byte form, 16 bits for you
          buffer[d++] = (byte)(0x0e0 | (ch >> 12));
          buffer[d++] = (byte)(0x000 | ((ch >> 6) & 0x03f) | 0x080);
          buffer[d++] = (byte)(0x000 | (ch & 0x03f) | 0x080);
        }
      }
      // One delegate write per copy call.
      delegate.write(this.buffer, 0, d);      
    }
  }

  /** Static logger */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(UTF8Writer.class);
  
  /** Maximum number of bytes per char
   */
  protected static final int MAX_BYTES_PER_CHAR = 3;
  
  /** Max 1 byte level */
  protected static final int MAX_LEVEL_1 = 0x07F;

  /** Max 2 byte level */
  protected static final int MAX_LEVEL_2 = 0x7FF;
  
  /** Constructor
   *  @param out     OutputStream that the buffer writes to
   *  @param bufsize Number of chars in the buffer
   */
  public UTF8WriterLegacy(ResettableOutputStream out, int bufsize) {
    super
      ( out
      , new UTF8WriterLegacy.Proxy(out, bufsize)
      );
  }
  
}
