/*
 * Adapts a character writer onto an OutputStream by encoding each buffered chunk of chars with the
 * package's own CharsetEncoder into one reusable byte array and writing the bytes produced
 * straight to the stream. The nested Proxy receives chunks through copy, encodes them at offset
 * zero and hands the returned byte count to flush. Close and reset run the superclass step first,
 * then write whatever bytes the encoder returns for finishing or resetting.
 */
package com.ibm.wps.state.streams.charset;

import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.charset.encoder.CharsetEncoder;
import com.ibm.wps.state.streams.misc.BufferedStreamAdapter;
import com.ibm.wps.state.streams.misc.BufferedWriterProxy;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Buffered writer implementation leveraging a {@link CharsetEncoder}.
 */
public class BufferedCharsetEncoderWriter extends BufferedStreamAdapter {

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // C O N S T A N T S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // I N N E R   C L A S S E S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   private static final class Proxy extends BufferedWriterProxy {

      /**
       * Scratch space for one encoded chunk. Every encode, finish and reset call fills it from
       * index zero, so its contents hold only until the next flush.
       */
      private final byte [] buffer;
      
      final private OutputStream delegate;

      final private CharsetEncoder encoder;

      /**
       * Cached at construction and refreshed only in reset, so a change of log level takes effect
       * after the next reset.
       */
      private boolean bIsLogging        = LOGGER.isLoggable(LOG_LEVEL);

      final private int externalBufferSize;

      private Proxy(final OutputStream aOut, final CharsetEncoder aEncoder, final int aBufferSize) {
         super(aBufferSize);
         assert aBufferSize > 0;
         assert aEncoder != null;
         assert aOut     != null;         
         encoder            = aEncoder;
         delegate           = aOut;
         externalBufferSize = aBufferSize;
         // Sized by the encoder for a chunk of externalBufferSize chars, the same limit copy
         // asserts on each call.
         buffer             = new byte[encoder.getMaxBufferSize(externalBufferSize)];
      }

      public void close() throws IOException {
         if (bIsLogging) LOGGER.entering(LOG_CLASS, "close()");
         // The superclass close runs first, then finish adds whatever bytes the encoder still
         // holds.
         super.close();
         flush(encoder.finish(buffer, 0));
         if (bIsLogging) LOGGER.exiting(LOG_CLASS, "close()");
      }

      protected void copy(final char[] aBuffer, final int aOffset, final int aLength) throws IOException {
         assert aBuffer  != null;
         assert aOffset  >= 0;
         assert aOffset + aLength <= aBuffer.length;
         assert aLength  <= externalBufferSize;                  
         if (bIsLogging) LOGGER.entering(LOG_CLASS, "copy(cbuf, off, len)", new Object[]{Integer.valueOf(aOffset), Integer.valueOf(aLength)});
         // The encoder returns the number of bytes it put in buffer, and flush writes out exactly
         // that many.
         flush(encoder.encode(buffer, 0, aBuffer, aOffset, aLength));
         if (bIsLogging) LOGGER.exiting(LOG_CLASS, "copy(cbuf, off, len)");
      }

      /**
       * Writes the first <code>aSize</code> encoded bytes to the delegate.
       */
      private final void flush(int aSize) throws IOException {
         if (bIsLogging) LOGGER.entering(LOG_CLASS, "flush(size)", Integer.valueOf(aSize));
         // A count of zero or less writes nothing, so an encoder step that yields no bytes causes
         // no write on the delegate.
         if (aSize > 0) {
            delegate.write(buffer, 0, aSize);
         }
         if (bIsLogging) LOGGER.exiting(LOG_CLASS, "flush(size)");
      }

      public void reset() throws IOException {
         bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
         if (bIsLogging) LOGGER.entering(LOG_CLASS, "reset()");
         super.reset();
         // Bytes returned by encoder.reset are written to the stream before the writer is reused.
         flush(encoder.reset(buffer, 0));
         if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset()");
      }
   }

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // C L A S S   M E M B E R S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   private final static String LOG_CLASS = BufferedCharsetEncoderWriter.class.getName();
   private final static Level  LOG_LEVEL = Level.FINER;
   private final static Logger LOGGER    = Logger.getLogger(LOG_CLASS);

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // C O N S T R U C T O R S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   public BufferedCharsetEncoderWriter(final CharsetEncoder aEncoder, final ResettableOutputStream aOut, final int aBufferSize) {
      // aOut is both the base adapter's stream and the Proxy's delegate.
      super(aOut, new Proxy(aOut, aEncoder, aBufferSize));
   }
}
