package com.ibm.wps.state.streams.charset;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.BufferedOutputStreamProxy;
import com.ibm.wps.state.streams.misc.BufferedOutputStreamWriterAdapter;

import java.io.IOException;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * OutputStream implementation decoding the written bytes with a charset
 * decoder and passing the characters on to a writer. Besides the
 * direct implementation of the ResettableStream class, we offer a 
 * <code>newInstance</code> factory method to provide the outside world with
 * an method to get an instance.
 * 
 * <p><b>SPI Interface:</b></p><blockquote><code>java.nio.charset.Charset</code><br />
 * <code>com.ibm.wps.state.streams.ResettableWriter</code></blockquote>
 */
@Deprecated
public class CharsetOutputStream extends BufferedOutputStreamWriterAdapter implements DebugParser {

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // C O N S T A N T S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * The maximum number of bytes per char.
    */
   public static final int MAX_BYTES_PER_CHAR = 4;

   protected static final int LOG_LEVEL = 111;

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // I N N E R   C L A S S E S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   private static final class Proxy extends BufferedOutputStreamProxy {

      final private CharsetDecoder decoder;

      final private Writer        delegate;

      final private ByteBuffer    inBuffer;

      final private CharBuffer    outBuffer;

      /**
       * Super proxy.
       * @param   aOut      the super target
       * @param   aCharset  the character set
       * @param   aCapacity the capacity
       */
      public Proxy(Writer aOut, Charset aCharset, int aCapacity) {
         super(aCapacity);
         delegate  = aOut;
         // Malformed or unmappable bytes decode to the replacement character instead of raising an
         // error.
         decoder   = aCharset.newDecoder()
         .onMalformedInput(CodingErrorAction.REPLACE)
         .onUnmappableCharacter(CodingErrorAction.REPLACE);
         // The extra MAX_BYTES_PER_CHAR bytes leave room for an incomplete character carried over
         // from the previous copy, e.g. aCapacity 1024 gives 1028 bytes.
         inBuffer  = ByteBuffer.allocate(aCapacity + MAX_BYTES_PER_CHAR);
         outBuffer = CharBuffer.allocate(aCapacity);
      }

      /* (non-Javadoc)
       * @see com.ibm.wps.state.streams.misc.BufferedOutputStreamProxy#close()
       */
      public void close() throws IOException {
         // The final decode runs only after super.close().
         super.close();
         /*
          * Flushing the byte buffer to the decoder
          */
         inBuffer.flip();
         // endOfInput true, so trailing bytes of an incomplete sequence are decoded to replacement
         // characters rather than held back.
         decoder.decode (inBuffer, outBuffer, true);
         /*
          * Flushing the Charset decoder 
          */
         decoder.flush(outBuffer);
         if (outBuffer.limit() > 0) {
            write(outBuffer);
         }
      }

      /* (non-Javadoc)
       * @see com.ibm.wps.state.streams.misc.BufferedOutputStreamProxy#copy(byte[], int, int)
       */
      protected void copy(byte[] aBuffer, int aOffset, int aLength) throws IOException {
         // The log level is checked on every call, so changes apply at once.
         final boolean bDebug = LOGGER.isLogging(LOG_LEVEL);
         if (bDebug)LOGGER.entry(LOG_LEVEL, "copy\n", new Object[] {aBuffer, new Integer(aOffset), new Integer(aLength)});
         // After the previous compact, undecoded leftover bytes sit at the front and the new bytes
         // follow them.
         inBuffer.put(aBuffer, aOffset, aLength);
         inBuffer.flip();
         // endOfInput false: a multi-byte sequence cut off at the end stays in inBuffer for the
         // next call.
         decoder.decode (inBuffer, outBuffer, false);
         write(outBuffer);
         // clear puts outBuffer back in write mode; compact moves undecoded bytes to the front and
         // readies inBuffer for the next put.
         outBuffer.clear();
         inBuffer.compact();
         if (bDebug) LOGGER.exit(LOG_LEVEL, "copy\n");
      }

      public void reset() throws IOException {
         // Decoder state and both buffers are cleared so nothing from before the reset reaches the
         // writer.
         decoder.reset();
         inBuffer.clear();
         outBuffer.clear();
         super.reset();
      }

      /**
       * Writes the decoded characters to the delegate.
       * @param aBuffer
       * @throws IOException
       */
      private void write(final CharBuffer aBuffer) throws IOException {
         final boolean bDebug = LOGGER.isLogging(LOG_LEVEL);
         if (bDebug)LOGGER.entry(LOG_LEVEL, "write\n", new Object[] {aBuffer});
         // The buffer is still in write mode, so the decoded chars occupy 0 to position.
         final int lLength = aBuffer.position();
         if (lLength > 0) {
            delegate.write(aBuffer.array(), aBuffer.arrayOffset(), lLength);
         }
         if (bDebug) LOGGER.exit(LOG_LEVEL, "write\n");
      }

   }

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // C L A S S   M E M B E R S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   protected static final Logger LOGGER = LogManager.getLogManager().getLogger(CharsetOutputStream.class);

   public static ResettableOutputStream newInstance(ResettableWriter aOut, Charset aCharset, int aCapacity) {
      return new CharsetOutputStream(aOut, aCharset, aCapacity);
   }

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // C O N S T R U C T O R S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   /**
    * Default constructor.
    * @param   aOut      the super target
    * @param   aCharset  the character set
    * @param   aCapacity the capacity
    */
   public CharsetOutputStream(ResettableWriter aOut, Charset aCharset, int aCapacity) {
      super(aOut, new Proxy(aOut, aCharset, aCapacity));
   }

}
