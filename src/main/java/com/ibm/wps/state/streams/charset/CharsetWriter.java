package com.ibm.wps.state.streams.charset;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.BufferedStreamAdapter;
import com.ibm.wps.state.streams.misc.BufferedWriterProxy;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Writable character stream implementation relying on the JDK
 * {@link CharsetEncoder}.
 */
@Deprecated
public class CharsetWriter extends BufferedStreamAdapter implements DebugParser {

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

      final private OutputStream delegate;

      final private CharsetEncoder encoder;

      final private CharBuffer inBuffer;

      final private ByteBuffer outBuffer;

      public Proxy(OutputStream aOut, Charset aCharset, int aCapacity) {
         super(aCapacity);
         delegate  = aOut;
         // Unmappable or malformed input is encoded with the replacement bytes instead of raising
         // an error.
         encoder   = aCharset.newEncoder()
         .onMalformedInput(CodingErrorAction.REPLACE)
         .onUnmappableCharacter(CodingErrorAction.REPLACE);
         // One extra char holds a high surrogate carried over from the previous chunk.
         inBuffer  = CharBuffer.allocate(aCapacity + 1);
         // Enough room for aCapacity chars at the encoder's worst case, e.g. 1024 × 3.0 = 3072
         // bytes for the JDK UTF-8 encoder.
         outBuffer = ByteBuffer.allocate((int)(aCapacity * encoder.maxBytesPerChar()));
      }

      /* (non-Javadoc)
       * @see com.ibm.wps.state.streams.misc.BufferedWriterProxy#close()
       */
      public void close() throws IOException {
         // The final encode runs only after super.close().
         super.close();
         /*
          * Flushing the character buffer to the encoder
          */
         inBuffer.flip();
         // endOfInput true, so chars held back by earlier encode calls are encoded now.
         encoder.encode (inBuffer, outBuffer, true);
         /*
          * Flushing the Charset encoder 
          */
         encoder.flush(outBuffer);
         // The buffer is in write mode, so position is the number of encoded bytes.
         final int length = outBuffer.position();
         if (length > 0) {
            write(outBuffer, length);
         }
      }

      /* (non-Javadoc)
       * @see com.ibm.wps.state.streams.misc.BufferedWriterProxy#copy(char[], int, int)
       */
      protected void copy(char[] aBuffer, int aOffset, int aLength) throws IOException {
         // aLength must not exceed aCapacity, the room left in inBuffer beside any carried-over
         // char, or put throws BufferOverflowException.
         inBuffer.put(aBuffer, aOffset, aLength);
         inBuffer.flip();
         // If outBuffer fills, its bytes are written and it is cleared, and encoding continues
         // where it stopped.
         CoderResult result;
         do {
            result = encoder.encode(inBuffer, outBuffer, false);
            write(outBuffer);
            outBuffer.clear();
         } while (result.isOverflow());
         // Chars the encoder held back stay in inBuffer for the next chunk or close().
         inBuffer.compact();
      }
      
      public void reset() throws IOException {
         encoder.reset();
         inBuffer.clear();
         outBuffer.clear();
         super.reset();
      }

      /**
       * Writes the encoded bytes up to the buffer position to the delegate.
       * @param aBuffer
       * @throws IOException
       */
      private void write(final ByteBuffer aBuffer) throws IOException {
         // Writes bytes 0 to position; the buffer must still be in write mode.
         delegate.write(aBuffer.array(), aBuffer.arrayOffset(), aBuffer.position());
      }
      /**
       * Writes <code>aLength</code> encoded bytes to the delegate.
       * @param aBuffer
       * @throws IOException
       */
      private void write(final ByteBuffer aBuffer, final int aLength) throws IOException {
         delegate.write(aBuffer.array(), aBuffer.arrayOffset(), aLength);
      }
   }

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // C L A S S   M E M B E R S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   public static ResettableWriter newInstance(ResettableOutputStream aOut, Charset aCharset, int aCapacity) {
      // Matched by charset name; UTF-8 gets the dedicated writer and never a CharsetWriter.
      if (Charsets.UTF8.name().equals(aCharset.name())) {
         return UTF8WriterFactory.newInstance(aOut, aCapacity);
      } else {
         return new CharsetWriter(aOut, aCharset, aCapacity);
      }
   }

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // C O N S T R U C T O R S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   /**
    * Super constructor.
    * @param aOut
    * @param aCharset
    * @param aCapacity
    */
   public CharsetWriter(ResettableOutputStream aOut, Charset aCharset, int aCapacity) {
      super(aOut, new Proxy(aOut, aCharset, aCapacity));
   }

}
