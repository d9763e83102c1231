package com.ibm.wps.state.streams.charset;

import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.encoder.CharsetEncoder;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Converts UTF-16 characters into a target character set, without buffering. Make sure the
 *  delegate stream buffers. Otherwise, your buffering strategy is not going to perform well.
 */

public class UnbufferedCharsetEncoderWriter extends ResettableWriter {

  /** The buffer gets filled by the encoder */
  private final byte[] buffer;
  
  /** Size of the external buffer */
  private final int externalBufferSize;
  
  /** Encoder strategy
   */
  private final CharsetEncoder encoder;
  
  /** The delegate, aka our second level of buffering */
  private final ResettableOutputStream delegate;

  /** Log class constant */
  private static final String LOG_CLASS = UnbufferedCharsetEncoderWriter.class.getName();

  /** Log level */
  private static final Level LOG_LEVEL = Level.FINER;

  /** Logger */
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /** Is logging flag. Refreshed by reset().
   */
  private boolean bIsLogging = LOGGER.isLoggable (LOG_LEVEL);
  
  /** Constructor
   * @param encoder Encoding engine
   * @param delegate Intermediate byte stream
   * @param bufferSize Intermediate buffer size
   */
  public UnbufferedCharsetEncoderWriter
    ( CharsetEncoder         encoder
    , ResettableOutputStream delegate
    , int                    bufferSize
    ) {
    assert (encoder != null);
    assert (delegate != null);
    assert (bufferSize > 0);
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS, "UnbufferedCharsetEncoderWriter(aEncoder, aDelegate, aSize)", new Object[] {encoder, delegate, Integer.valueOf (bufferSize)});
    this.encoder = encoder;
    this.delegate = delegate;
    this.externalBufferSize = bufferSize;
    // The encoder sizes the buffer for externalBufferSize chars, so each chunk in write() fits in
    // one encode.
    this.buffer = new byte[this.encoder.getMaxBufferSize(this.externalBufferSize)];
    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "UnbufferedCharsetEncoderWriter(aEncoder, aDelegate, aSize)");
  }

  /** Closes the stream.
   * @throws IOException IO error
   */
  public void close() throws IOException {
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS, "close()");
    // Whatever the encoder emits on finish is written before the delegate is closed.
    flush (this.encoder.finish(this.buffer, 0));
    this.delegate.close();
    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "close()");
  }

  /** Flush. Since we will not buffer anything, we really don't have anything to do
   * @throws IOException IO error
   */
  public void flush() throws IOException {
    // Do nothing, as we have nothing to do!
  }
  
  /** Intermediate flush
   * @throws IOException IO error
   */
  private final void flush(int aSize) throws IOException {
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS, "flush(size)", Integer.valueOf(aSize));
    // A size of zero or less writes nothing.
    if (aSize > 0) {
      this.delegate.write (this.buffer, 0, aSize);
    }
    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "flush(size)");
  }

  /** Reset the stream. Reset the underlying delegate and the encoder,
   *  writing out whatever the encoder produces on reset.
   *  @param out The new writer
   *  @throws IOException IO error
   */
  public Writer reset(Writer out) throws IOException {
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS, "reset(out)");
    // The delegate is reset first so the bytes the encoder emits on reset go to the new target.
    Writer result = this.delegate.reset(out);
    flush (this.encoder.reset(this.buffer, 0));
    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "reset(out)");
    return result;
  }

  public void write(char[] src, int off, int len) throws IOException {
    // Sanity check
    assert (src != null);
    assert (off >= 0);
    assert (off+len <= src.length);
    // A local flag, checked on every call, unlike close() and flush(size), which use the field
    // refreshed only by reset().
    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS, "write(cbuf, off, len)", new Object[] {Integer.valueOf(off), Integer.valueOf(len)});
    int end = (off+len);
    // Input is encoded in chunks of at most externalBufferSize chars, each written at once; e.g.
    // len 2500 with size 1024 gives 1024, 1024 and 452. A len of zero or less writes nothing.
    for (int i = off; i < end; i+=externalBufferSize) {
      int lim = Math.min(externalBufferSize, end-i);
      assert (lim > 0);
      flush (this.encoder.encode(this.buffer, 0, src, i, lim));
    }
    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "write(cbuf, off, len)");
  }

  public void write(String str, int off, int len) throws IOException {
    // Sanity check
    assert (str != null);
    assert (off >= 0);
    assert (off+len <= str.length());
    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS, "write(str, off, len)", new Object[] {Integer.valueOf(off), Integer.valueOf(len)});
    int end = (off+len);
    // Same chunking as write(char[], int, int), taking chars from the string.
    for (int i = off; i < end; i+=externalBufferSize) {
      int lim = Math.min(externalBufferSize, end-i);
      assert (lim > 0);
      flush (this.encoder.encode(this.buffer, 0, str, i, lim));
    }
    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "write(str, off, len)");
  }

  protected static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, "+
    "(C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. "+
    "US Government Users Restricted Rights - "+ 
    "Use, duplication or disclosure restricted by GSA ADP Schedule "+
    "Contract with Northwind Ltd.";
}
